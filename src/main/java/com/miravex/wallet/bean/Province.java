/*
 * Top of the region tree: each Province holds its cities and each City holds its counties. Every
 * level is Serializable, so the whole tree can be passed as one object.
 */
package com.miravex.wallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省份，读自china_city.json：{"code":"..","name":"..","cities":[City...]}
 */
public class Province implements Serializable {

    private String code;
    private String name;
    private List<City> cities;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * The wheel pickers show items by toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
