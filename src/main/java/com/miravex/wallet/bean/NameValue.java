/*
 * A selectable item pairing a shown name with the value to submit; both can be changed through
 * setters.
 */
package com.miravex.wallet.bean;

import java.io.Serializable;

/**
 * 选择项：显示名称和提交的值
 */
public class NameValue implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Only the name appears in toString, so the submitted value stays out of the displayed
        // text.
        return name;
    }
}
