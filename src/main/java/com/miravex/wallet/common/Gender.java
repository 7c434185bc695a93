/*
 * Maps gender codes 1 and 2 to enum constants and Chinese labels; both static lookups return null
 * for any other code.
 */
package com.miravex.wallet.common;

/**
 * @ClassName: Gender
 * @Description: 性别
 */
public enum Gender {
    MALE(1),
    FEMALE(2);
    private int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Both constants have their own case, so this default label is reached only by a constant
        // added without one.
        String ret = "未定义";
        switch (this) {
            case MALE:
                ret = "男";
                break;
            case FEMALE:
                ret = "女";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Returns the label for a code, e.g. 2 gives FEMALE's label; 0 or 3 gives null, so callers
     * must check before display.
     */
    public static String strOf(int value) {
        String ret = null;
        switch (value) {
            case 1:
                ret = MALE.toString();
                break;
            case 2:
                ret = FEMALE.toString();
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Uses the same codes as getValue, so createGender(g.getValue()) returns g; unknown codes give
     * null.
     */
    public static Gender createGender(int value) {
        Gender ret = null;
        switch (value) {
            case 1:
                ret = MALE;
                break;
            case 2:
                ret = FEMALE;
                break;
            default:
                break;
        }
        return ret;
    }
}
