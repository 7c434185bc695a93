/*
 * Holds the text codes of six display modes, from plain view to date and text input; the values
 * contain hyphens and must match exactly.
 */
package com.miravex.wallet.common;

/**
 * @Summary: 展示类型
 */
public class ShowType {

    public static final String TYPE_1 = "view"; //直接显示

    public static final String TYPE_2 = "view-fixed"; //固定值

    public static final String TYPE_3 = "single-option"; //下拉列表
	
    public static final String TYPE_4 = "single-tiled"; //单行平铺

    public static final String TYPE_5 = "input-date"; //input输入日期

    public static final String TYPE_6 = "input-text"; //input输入文本
}
