/*
 * Holds an installed app's display label, set once in the constructor.
 */
package com.miravex.wallet.base.util;

/**
 * 已安装应用的信息
 */
public class MyAppInfo {

    private String appName;

    public MyAppInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
