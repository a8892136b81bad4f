/*
 * Reads and writes whole text files as lists of UTF-8 lines, logging any IOException through MLog
 * instead of throwing it.
 */
package com.elvilin.sun.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * 文本文件读写工具
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * 按行读取，文件不存在或读取失败时返回 null
     */
    public static List<String> readFile(String path) {
        File file = new File(path);
        // A missing file and a failed read both give null rather than an empty list.
        if (!file.exists()) {
            return null;
        }
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            MLog.error(TAG, "read file failed " + e.getMessage());
            return null;
        }
    }

    /**
     * 用这些行替换文件内容
     */
    public static void writeFile(List<String> lines, String path) {
        try {
            // Files.write with no options creates the file or truncates an existing one; on
            // failure the caller gets no signal beyond the log line.
            Files.write(new File(path).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            MLog.error(TAG, "write file failed " + e.getMessage());
        }
    }
}
