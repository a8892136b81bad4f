/*
 * Starts the application in a fixed order: logging is configured first in loadLog, then a start
 * entry is logged, the DataService instance is obtained, and finally init(true) is called on the
 * IndexShow instance. The settings file is read here only to decide whether the log level becomes
 * DEBUG.
 */
package com.elvilin.sun;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.data.DataService;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.util.SettingUtils;
import com.elvilin.sun.window2.IndexShow;

import java.io.File;
import java.io.IOException;

/**
 * app start
 */
public class Main {
    private static final String TAG = "Main";

    public static void main(String[] args) {
        loadLog();
        MLog.info(TAG, "application start ...");
        DataService.getInstance();
        MLog.debug(TAG, "data init ...");
        IndexShow.getInstance().init(true);
    }

    /**
     * load log module
     */
    private static void loadLog() {
        // Set to true only once a log file has been attached; an IOException or a false from
        // createNewFile leaves it false, and the error is then logged.
        boolean isInitLogSuccess = false;
        MLog.setLogOutTarget(true, true);
        File putLogFile = new File(Constants.DEFAULT_LOG_FILE_PATH);
        if (putLogFile.exists()) {
            MLog.isFirstLoadOutFile(false);
            try {
                MLog.setLogOutFile(putLogFile);
                isInitLogSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // createNewFile returns false when the file already exists by then, in which case
                // no log file is attached.
                if (putLogFile.createNewFile()) {
                    MLog.setLogOutFile(putLogFile);
                    isInitLogSuccess = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!isInitLogSuccess) {
            MLog.error(TAG, "Log module init failed ...");
        }
        if (SettingUtils.isDebugMode()) {
            MLog.info(TAG, "debug mode ...");
            MLog.setLogLevel(MLog.Level.DEBUG);
        }
    }
}
