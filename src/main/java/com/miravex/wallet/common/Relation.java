/*
 * Maps relation codes 1 to 4 to enum constants and Chinese labels, with lookups by code in both
 * directions; other codes give null.
 */
package com.miravex.wallet.common;

/**
 * @ClassName: Relation
 * @Description: 亲属关系
 */
public enum Relation {
    /**
     * 1-本人，2-父母，3-子女，4-配偶
     */
    SELF(1),
    PARENT(2),
    CHILDREN(3),
    SPOUSE(4);
    private int value;

    Relation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // All four constants have a case, so this default label appears only for a constant added
        // without one.
        String ret = "未定义";
        switch (this) {
            case SELF:
                ret = "本人";
                break;
            case PARENT:
                ret = "父母";
                break;
            case CHILDREN:
                ret = "子女";
                break;
            case SPOUSE:
                ret = "配偶";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Returns the label for a code, e.g. 4 gives SPOUSE's label; 0 or 5 gives null, so display
     * code must check.
     */
    public static String strOf(int value) {
        String ret = null;
        switch (value) {
            case 1:
                ret = SELF.toString();
                break;
            case 2:
                ret = PARENT.toString();
                break;
            case 3:
                ret = CHILDREN.toString();
                break;
            case 4:
                ret = SPOUSE.toString();
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Inverse of getValue for the four codes, so createRelation(r.getValue()) returns r. A new
     * constant needs a case here and in strOf, or its code maps to null.
     */
    public static Relation createRelation(int value) {
        Relation ret = null;
        switch (value) {
            case 1:
                ret = SELF;
                break;
            case 2:
                ret = PARENT;
                break;
            case 3:
                ret = CHILDREN;
                break;
            case 4:
                ret = SPOUSE;
                break;
            default:
                break;
        }
        return ret;
    }
}
