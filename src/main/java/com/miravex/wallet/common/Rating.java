/*
 * Pairs five rating levels with string codes 1 to 5 and Chinese labels, plus ALL, whose code is
 * null.
 */
package com.miravex.wallet.common;

/**
 * @ClassName: Rating
 * @Description: 评分
 */
public enum Rating {

    /**
     * getValue on ALL returns null, so callers must check before calling methods on the result.
     */
    ALL(null),
    ONE("1"),
    TWO("2"),
    THREE("3"),
    FOUR("4"),
    FIVE("5");
    private String value;

    Rating(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Every constant has a case, so the empty default is kept only by a constant added without
        // one.
        String ret = "";
        switch (this) {
            case ALL:
                ret = "全部";
                break;
            case ONE:
                ret = "差";
                break;
            case TWO:
                ret = "一般";
                break;
            case THREE:
                ret = "好";
                break;
            case FOUR:
                ret = "很好";
                break;
            case FIVE:
                ret = "非常好";
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Maps 0 to 5 to a constant, e.g. 0 gives ALL and 3 gives THREE; anything else, such as 6 or
     * -1, returns null.
     */
    public static Rating create(int rating) {
        Rating ret = null;
        switch (rating) {
            case 0:
                ret = ALL;
                break;
            case 1:
                ret = ONE;
                break;
            case 2:
                ret = TWO;
                break;
            case 3:
                ret = THREE;
                break;
            case 4:
                ret = FOUR;
                break;
            case 5:
                ret = FIVE;
                break;
            default:
                break;
        }
        return ret;
    }

}
