/*
 * Leaf of the province, city and county tree, with only a code and a name.
 */
package com.miravex.wallet.bean;

import java.io.Serializable;

/**
 * 区县：{"code":"..","name":".."}
 */
public class County implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Returns the name so a list or picker can show it directly.
        return name;
    }
}
