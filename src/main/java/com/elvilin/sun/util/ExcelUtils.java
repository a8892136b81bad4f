/*
 * Writes schedule records into a sheet of a legacy .xls workbook. createOrAppendExcel opens the
 * existing file through readExcel or starts an empty workbook. appendSheet then adds a header row
 * when the sheet is new, plus one row per InnerBean. The whole workbook is then written back over
 * the same file. It returns false when an existing file cannot be opened or the write throws.
 */
package com.elvilin.sun.util;

import com.elvilin.sun.data.DataService;
import com.elvilin.sun.data.DataService.InnerBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 一些excel工具方法
 */
public class ExcelUtils {

    /**
     * 生成或者追加写excel，文件读不了或写不了时返回false
     */
    public static boolean createOrAppendExcel(String filePath, String sheetName, List<InnerBean> list) {
        HSSFWorkbook wb = null;
        File excel = new File(filePath);
        if (!excel.exists()) {
            wb = new HSSFWorkbook();
        } else {
            wb = readExcel(excel);
        }
        // A file that cannot be read or parsed is left as it is.
        if (wb == null) {
            return false;
        }
        appendSheet(sheetName, wb, list);

        FileOutputStream fileOut = null;
        try {
            // Opening the stream truncates the file, so every sheet in the workbook is rewritten,
            // not just the appended rows.
            fileOut = new FileOutputStream(excel);

            wb.write(fileOut);

            fileOut.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * sheet追加写
     */
    private static void appendSheet(String sheetName, HSSFWorkbook wb, List<InnerBean> list) {
        // A null list adds nothing; the caller never passes a null workbook.
        if (list == null) {
            return;
        }
        // A new wrap-text style is created on each call and applied only to the remark cells.
        HSSFCellStyle style = wb.createCellStyle();
        style.setWrapText(true);
        HSSFSheet sheet = wb.getSheet(sheetName);
        int currentRowNum = 0;
        if (sheet == null) {
            sheet = wb.createSheet(sheetName);
            HSSFRow row0 = sheet.createRow(0);

            row0.createCell(0).setCellValue("开始时间");
            // Widths are in 1/256 of a character, so 20 * 256 is about 20 characters; the status
            // column keeps the default width.
            sheet.setColumnWidth(0, 20 * 256);

            row0.createCell(1).setCellValue("结束时间");
            sheet.setColumnWidth(1, 20 * 256);

            row0.createCell(2).setCellValue("任务");
            sheet.setColumnWidth(2, 100 * 256);

            row0.createCell(3).setCellValue("备注");
            sheet.setColumnWidth(3, 100 * 256);

            row0.createCell(4).setCellValue("状态");

            row0.createCell(5).setCellValue("持续时间(分钟)");
            sheet.setColumnWidth(5, 20 * 256);

            row0.createCell(6).setCellValue("预定时间(分钟)");
            sheet.setColumnWidth(6, 20 * 256);
        } else {
            // For an existing sheet whose last row index is 5, this gives 7, and the loop starts
            // writing at row 8. A new sheet starts at 0, and its first record goes to row 1,
            // directly under the header.
            currentRowNum = sheet.getLastRowNum() + 2;
        }

        //开始生成表单值
        for (int i = 0; i < list.size(); i++) {
            InnerBean bean = list.get(i);
            HSSFRow row = sheet.createRow(currentRowNum + 1);
            currentRowNum++;
            // Height is in twentieths of a point, so 20 * 30 = 600 means 30 points.
            row.setHeight((short) (20 * 30));
            row.createCell(0).setCellValue(bean.getStartTime());
            row.createCell(1).setCellValue(bean.getStopTime());
            row.createCell(2).setCellValue(bean.getSchedule());
            HSSFRichTextString richString = new HSSFRichTextString(bean.getRemark());
            row.createCell(3).setCellValue(richString);
            row.getCell(3).setCellStyle(style);
            // Any status other than ACCOMPLISH, null included, is written as the unfinished text.
            row.createCell(4).setCellValue(bean.getStatus() == DataService.ScheduleStatus.ACCOMPLISH ? "完成" : "未完成");
            row.createCell(5).setCellValue(bean.getDuration());
            row.createCell(6).setCellValue(bean.getTimer());
        }
    }

    /**
     * 读取文件
     */
    private static HSSFWorkbook readExcel(File excel) {
        //根据给定的输入流，创建一个excel的抽象操作点
        HSSFWorkbook wb = null;
        InputStream is = null;
        if (excel == null) {
            throw new NullPointerException("文件不存在");
        }
        try {
            is = new FileInputStream(excel);
            wb = new HSSFWorkbook(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wb;
    }
}
