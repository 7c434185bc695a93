/*
 * Lists the certificate types, each with a fixed int code from 0 to 5 and a Chinese label returned
 * by toString.
 */
package com.miravex.wallet.common;

/**
 * @ClassName: CertType
 * @Description: 证件类型
 */
public enum CertType {

    UNDEFINED(0),
    ID_CARD(1),
    PASSPORT(2),
    OFFICER(3),
    OTHER(4),
    BIRTH(5);
    private int value;

    CertType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // UNDEFINED has no case and falls through to default, keeping this label; a constant added
        // later without its own case gets the same label.
        String ret = "未定义";
        switch (this) {
            case ID_CARD:
                ret = "身份证";
                break;
            case PASSPORT:
                ret = "护照";
                break;
            case OFFICER:
                ret = "军官证";
                break;
            case OTHER:
                ret = "其他";
                break;
            case BIRTH:
                ret = "出生证";
                break;
            default:
                break;
        }
        return ret;
    }

}
