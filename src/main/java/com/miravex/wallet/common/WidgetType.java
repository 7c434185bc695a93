package com.miravex.wallet.common;

/**
 * @Summary: 控件类型
 */
public class WidgetType {

    /**
     * The numeric part does not follow field order; CALENDAR_2 is "_04" while RADIO_BUTTON is
     * "_02".
     */
    public static final String CALENDAR = "_01"; //日历月份

    public static final String CALENDAR_2 = "_04"; //日历天

    public static final String EDIT_TEXT = "_05"; //可编辑文本

    public static final String RADIO_BUTTON = "_02"; //单选框

    public static final String SELECT_LIST = "_03"; //下拉列表
}
