/*
 * Reads and writes the settings file as lines, where a line starting with LOG_STATUS followed
 * directly by a value sets the log status.
 */
package com.elvilin.sun.util;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.data.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置文件加载工具
 */
public class SettingUtils {

    public static Setting getCurrentSetting() {
        return getCurrentSetting(Constants.DEFAULT_SETTING_FILE_PATH);
    }

    /**
     * 读取该路径下的设置文件
     */
    public static Setting getCurrentSetting(String path) {
        List<String> fileContents = FileUtils.readFile(path);
        Setting setting = new Setting();
        if (fileContents == null) {
            return setting;
        } else {
            for (String fileContent : fileContents) {
                if (fileContent.contains("LOG_STATUS")) {
                    // LOG_STATUS is 10 characters, so a line LOG_STATUS1 yields "1"; a later
                    // matching line overwrites an earlier one.
                    setting.setLogStatus(fileContent.substring(10));
                }
            }
            return setting;
        }
    }

    /**
     * Rereads the settings file on every call; only a log status of exactly "1" counts, and null
     * file contents give false.
     */
    public static boolean isDebugMode() {
        Setting setting = getCurrentSetting();
        if (!"1".equals(setting.getLogStatus())) {
            return false;
        }
        return true;
    }

    public static void saveSetting(Setting setting) {
        saveSetting(setting, Constants.DEFAULT_SETTING_FILE_PATH);
    }

    /**
     * 按设置文件的格式写到该路径
     */
    public static void saveSetting(Setting setting, String path) {
        List<String> fileContents = new ArrayList<>();
        if (setting.getLogStatus() != null) {
            // No separator is written, matching the substring(10) used when reading.
            fileContents.add("LOG_STATUS" + setting.getLogStatus());
        }
        FileUtils.writeFile(fileContents, path);
    }
}
