/*
 * Holds shared layout numbers, font settings and fixed file paths used by the windows, the log
 * setup and the settings code.
 */
package com.elvilin.sun.data;

import java.awt.Font;

/**
 * 基线数据
 */
public class Constants {
    //竖直偏移量1
    public static final int VERTICAL_OFFSET_100 = 100;
    //竖直偏移量2
    public static final int VERTICAL_OFFSET_10 = 10;
    //水平偏移量1
    public static final int HORIZONTAL_OFFSET_100 = 100;
    //水平偏移量2
    public static final int HORIZONTAL_OFFSET_10 = 10;
    //基本组件坐位置(top,left)
    public static final int BASE_LOCATION_X = VERTICAL_OFFSET_100;
    /**
     * Both base coordinates are 100; dialogs use them multiplied, for example x * 6 = 600 and y *
     * 4 = 400.
     */
    public static final int BASE_LOCATION_Y = HORIZONTAL_OFFSET_100;
    //程序尺寸
    public static final int APP_WIDTH = BASE_LOCATION_X * 13;
    /**
     * Derived from the base location: 100 * 13 = 1300 wide and 100 * 7 = 700 high.
     */
    public static final int APP_HEIGHT = BASE_LOCATION_Y * 7;
    //基本组件大小
    public static final int BASE_MODULE_WIDTH = 80;
    public static final int BASE_MODULE_HEIGHT = 30;
    //大组件大小
    public static final int BIG_MODULE_WIDTH = 160;
    public static final int BIG_MODULE_HEIGHT = 60;
    //表格面板大小
    public static final int TABLE_PANEL_WIDTH = 500;
    public static final int TABLE_PANEL_HEIGHT = 800;
    //基本文字
    public static final String BASE_TEXT_STYLE = "楷体";
    //基本文字加粗
    public static final int BASE_TEXT_STRONG = Font.BOLD;
    //基本文字大小
    public static final int BASE_TEXT_SIZE = 20;
    /**
     * Larger text size, used by ButtonBig.
     */
    public static final int BIG_TEXT_SIZE = 40;
    //日志输出文件路径
    public static final String DEBUG_LOG_FILE_PATH = "D:\\alarm-debug-log.txt";
    /**
     * Absolute Windows paths on drive D; Main creates the default log file there when it is
     * missing.
     */
    public static final String DEFAULT_LOG_FILE_PATH = "D:\\alarm-log.txt";
    //设置文件路径
    public static final String DEFAULT_SETTING_FILE_PATH = "D:\\alarm-setting.txt";
}
