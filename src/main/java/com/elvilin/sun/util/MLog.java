/*
 * Writes log lines to standard output, a file, or both. The targets, level and append mode live in
 * static fields that callers set before logging. isFirstLoadOutFile must be called before
 * setLogOutFile, because the writer reads isFirstLoad only when it is opened. Every level goes
 * through one synchronized write, which formats time, level, tag and message and flushes the file
 * after each line.
 */
package com.elvilin.sun.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 日志工具，每行写出时间、级别、标签和内容；debug 只在 DEBUG 级别写出
 */
public class MLog {

    public enum Level {
        DEBUG, INFO
    }

    /**
     * Starts at INFO, so debug calls are dropped until setLogLevel(DEBUG).
     */
    private static Level logLevel = Level.INFO;
    private static boolean isOutConsole;
    private static boolean isOutFile;
    /**
     * Defaults to true, so unless told otherwise setLogOutFile truncates the file.
     */
    private static boolean isFirstLoad = true;
    private static Writer outFileWriter;

    /**
     * 输出到控制台和/或文件
     */
    public static void setLogOutTarget(boolean isConsole, boolean isFile) {
        isOutConsole = isConsole;
        isOutFile = isFile;
    }

    /**
     * false 表示日志文件已存在，保留其内容并追加
     */
    public static void isFirstLoadOutFile(boolean isFirst) {
        isFirstLoad = isFirst;
    }

    public static void setLogOutFile(File file) throws IOException {
        // The append flag is the inverse of isFirstLoad: true starts the file empty, false keeps
        // earlier lines.
        outFileWriter = new OutputStreamWriter(new FileOutputStream(file, !isFirstLoad), StandardCharsets.UTF_8);
    }

    public static void setLogLevel(Level level) {
        logLevel = level;
    }

    public static void debug(String tag, String msg) {
        if (logLevel == Level.DEBUG) {
            write("DEBUG", tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        write("INFO", tag, msg);
    }

    public static void warn(String tag, String msg) {
        write("WARN", tag, msg);
    }

    public static void error(String tag, String msg) {
        write("ERROR", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        // StartJobsTest matches this layout as date and time, level, tag, a colon and the message.
        String line = TimeUtils.ts2String(System.currentTimeMillis()) + " " + level + " " + tag + ": " + msg;
        if (isOutConsole) {
            System.out.println(line);
        }
        // File output needs both the flag and an opened writer; with the flag set but no
        // setLogOutFile call, lines reach only the console, and only if that target is on.
        if (isOutFile && outFileWriter != null) {
            try {
                outFileWriter.write(line + System.lineSeparator());
                outFileWriter.flush();
            } catch (IOException e) {
                // A write failure is printed to standard error; logging it through this method
                // would come straight back here.
                e.printStackTrace();
            }
        }
    }
}
