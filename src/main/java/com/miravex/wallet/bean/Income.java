/*
 * One monthly income choice, read from the JSON key incomeDesc.
 */
package com.miravex.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 月收入选项
 */
public class Income implements Serializable {

    @SerializedName("incomeDesc")
    private String incomeDesc;

    public String getIncomeDesc() {
        return incomeDesc;
    }

    @Override
    public String toString() {
        // The description is what a list or picker shows for this item.
        return incomeDesc;
    }
}
