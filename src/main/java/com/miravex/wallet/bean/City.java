/*
 * Middle level of the province, city and county tree. It exposes only getters, so it cannot be
 * changed after being filled.
 */
package com.miravex.wallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市：{"code":"..","name":"..","counties":[County...]}
 */
public class City implements Serializable {

    private String code;
    private String name;
    private List<County> counties;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<County> getCounties() {
        return counties;
    }

    @Override
    public String toString() {
        // Views that show items by toString display the city name; this is null when the name is
        // absent.
        return name;
    }
}
