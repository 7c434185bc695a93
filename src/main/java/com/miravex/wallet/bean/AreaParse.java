/*
 * Reads the china_city.json asset through the application instance, decodes its bytes as UTF-8 and
 * maps each element of the top-level JSON array to a Province, returning them in file order. Any
 * IOException from opening or reading the asset is rethrown wrapped in a RuntimeException, so
 * callers never get a partial list back.
 */
package com.miravex.wallet.bean;

import com.miravex.wallet.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AreaParse {


    public static List<Province> parse() {
        List<Province> provinces =new ArrayList<>();
        InputStream is = null;
        try {
            is = MyApplication.getInstance().getAssets().open("china_city.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String jArrString = new String(buffer, "UTF-8");
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            JsonParser parser = new JsonParser();
            // getAsJsonArray throws if the top-level JSON value is an object or primitive instead
            // of an array.
            JsonArray jsonArray = parser.parse(jArrString).getAsJsonArray();
            for (JsonElement element : jsonArray) {
                Province province = gson.fromJson(element, Province.class);
                provinces.add(province);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return provinces;


    }

}
