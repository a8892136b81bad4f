/*
 * Holds the log status text that SettingUtils reads from and writes to the settings file.
 */
package com.elvilin.sun.data;

/**
 * 系统设置
 */
public class Setting {
    private String logStatus;

    public String getLogStatus() {
        return logStatus;
    }

    public void setLogStatus(String logStatus) {
        this.logStatus = logStatus;
    }
}
