package com.elvilin.sun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvilin.sun.data.DataService;
import com.elvilin.sun.data.DataService.InnerBean;
import com.elvilin.sun.util.ExcelUtils;
import com.elvilin.sun.view.ScrollView;
import com.elvilin.sun.window2.IndexShow;

import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Issue 3: add, start, stop, the 时间到 window and quit, from the main window as a user runs them.
 * Each test goes on from the day the one before left.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlanJobsTest {
    /**
     * The live list, so the tests see and change exactly what the window shows.
     */
    private static final List<InnerBean> PLANS = DataService.getInstance().getList();
    private static IndexShow frame;

    @BeforeAll
    static void start() {
        Main.main(new String[0]);
        frame = IndexShow.getInstance();
        Ui.await("main window", frame::isShowing);
    }

    /**
     * Fills the add dialog of this title and presses its button with this icon.
     */
    private static void fillAdd(String title, String minutes, String plan, String button) {
        // Requires a JDialog because a window that merely holds this text also matches; the 时间到
        // window has a 新增并开始 button.
        Ui.await("dialog " + title, () -> Ui.showing(title) instanceof JDialog);
        Window dialog = Ui.showing(title);
        List<JTextField> fields = Ui.all(dialog, JTextField.class);
        // Field 0 is taken as the minutes field and field 1 as the plan text.
        fields.get(0).setText(minutes);
        fields.get(1).setText(plan);
        Ui.click(dialog, button);
        Ui.settle();
    }

    /**
     * The 时间到 window of this plan (its second label), with the remark typed in.
     */
    private static Window timeUp(String plan, String remark) {
        // Checks the plan name in the second label so that a 时间到 window left over from the
        // previous plan is not taken for this one.
        Ui.await("时间到 for " + plan, () -> Ui.showing("时间到") != null
                && plan.equals(Ui.all(Ui.showing("时间到"), JLabel.class).get(1).getText()));
        Window window = Ui.showing("时间到");
        // This is an AWT TextArea, not a Swing text component.
        Ui.all(window, TextArea.class).get(0).setText(remark);
        return window;
    }

    private static void assertDone(InnerBean bean, String remark) {
        assertEquals(DataService.ScheduleStatus.ACCOMPLISH, bean.getStatus());
        assertEquals(remark, bean.getRemark());
        assertNotNull(bean.getStopTime());
        // Every plan here is added with "0" minutes, so the recorded duration is "0".
        assertEquals("0", bean.getDuration());
    }

    /**
     * Adds straight to the list, bypassing the dialog; the row appears only once the window's list
     * is rebuilt.
     */
    private static InnerBean plan(String minutes, String text) {
        InnerBean bean = new InnerBean();
        bean.setTimer(minutes);
        bean.setSchedule(text);
        PLANS.add(bean);
        return bean;
    }

    @Test
    @Order(1)
    void addKeepsTheDialogOnBadInputCancelAddsNothingOkShowsTheRow() {
        Ui.click(frame, "add.png");
        Window add = Ui.window("新增");
        // Empty and non-numeric minutes must both keep the dialog open.
        for (String minutes : Arrays.asList("", "abc")) {
            fillAdd("新增", minutes, "写代码", "ok.png");
            assertTrue(add.isShowing());
        }
        // Empty plan text is also refused.
        fillAdd("新增", "0", "", "ok.png");
        assertTrue(add.isShowing());
        assertTrue(PLANS.isEmpty());
        fillAdd("新增", "0", "写代码", "cancel.png");
        Ui.await("add closed", () -> !add.isShowing());
        assertTrue(PLANS.isEmpty());

        Ui.click(frame, "add.png");
        fillAdd("新增", "0", "写代码", "ok.png");
        assertEquals(1, PLANS.size());
        Ui.await("row 写代码", () -> Ui.find(frame, JLabel.class, "写代码") != null);
        assertNotNull(Ui.find(frame, JLabel.class, "not_accomplish.png"));
        // This "0" label is the planned minutes of the new row.
        assertNotNull(Ui.find(frame, JLabel.class, "0"));
    }

    @Test
    @Order(2)
    void startRunsTheFirstUnfinishedPlanAndCancelSavesTheRemark() {
        Ui.click(frame, "start.png");
        Ui.window("计划开始...");
        // The main window hides while a plan runs.
        assertFalse(frame.isShowing());
        Window window = timeUp("写代码", "顺利");
        // Only one plan exists, so there is no next one.
        assertNotNull(Ui.find(window, JLabel.class, "没有下一个任务了"));
        Ui.click(window, "cancel.png");
        Ui.await("main window again", frame::isShowing);
        assertDone(PLANS.get(0), "顺利");
        Ui.await("row done", () -> Ui.find(frame, JLabel.class, "顺利") != null);
        assertNotNull(Ui.find(frame, JLabel.class, "accomplish.png"));
    }

    @Test
    @Order(3)
    void startWithNothingUnfinishedOffersToAdd() {
        Ui.click(frame, "start.png");
        Window prompt = Ui.window("不存在要开始的任务，是否新增?");
        Ui.settle();
        // The first button is taken to be the one that confirms adding.
        SwingUtilities.invokeLater(Ui.all(prompt, JButton.class).get(0)::doClick);
        fillAdd("新增", "0", "看书", "ok.png");
        // Index 1, because plan 0 was finished by the previous test.
        assertEquals("看书", PLANS.get(1).getSchedule());
    }

    @Test
    @Order(4)
    void nextStartsTheFollowingPlanAndTheLastOffersAddAndAddAndStart() {
        // Queued behind 看书 so that next has a plan to move on to.
        plan("0", "跑步");
        Ui.click(frame, "start.png");
        Ui.click(timeUp("看书", "累"), "next.png");
        assertNotNull(Ui.find(timeUp("跑步", "快"), JLabel.class, "没有下一个任务了"));
        assertDone(PLANS.get(1), "累");

        // add_small from the last plan's window finishes 跑步 and adds 游泳 without starting it.
        Ui.click(Ui.showing("时间到"), "add_small.png");
        fillAdd("新增", "0", "游泳", "ok.png");
        assertDone(PLANS.get(2), "快");
        assertEquals("游泳", PLANS.get(3).getSchedule());

        Ui.await("main window again", frame::isShowing);
        Ui.click(frame, "start.png");
        // This button opens a dialog with the same title; its next.png adds 睡觉 and starts it.
        Ui.click(timeUp("游泳", "冷"), "新增并开始");
        fillAdd("新增并开始", "0", "睡觉", "next.png");
        Ui.click(timeUp("睡觉", "香"), "cancel.png");
        Ui.settle();
        assertDone(PLANS.get(3), "冷");
        assertDone(PLANS.get(4), "香");
    }

    /**
     * Counts any run method of an IndexShow nested or anonymous class on any thread's stack as the
     * plan timer.
     */
    private static boolean timerRuns() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack).anyMatch(
                f -> f.getClassName().startsWith(IndexShow.class.getName() + "$") && f.getMethodName().equals("run")));
    }

    @Test
    @Order(5)
    void stopEndsTheTimerAndLeavesThePlanUnfinished() {
        // One minute, so the plan is still running when stop is pressed.
        InnerBean bean = plan("1", "长计划");
        Ui.await("main window", frame::isShowing);
        Ui.click(frame, "start.png");
        Ui.await("hidden", () -> !frame.isShowing());
        assertTrue(timerRuns());
        Ui.tray("open");
        Ui.await("stop button", () -> frame.isShowing() && Ui.find(frame, JButton.class, "stop.png") != null);
        Ui.click(frame, "stop.png");
        Ui.window("计划结束...");
        Ui.await("timer ended", () -> !timerRuns());
        // Stopping does not finish the plan; its status stays null.
        assertNull(bean.getStatus());
        assertNull(Ui.showing("时间到"));
        assertNotNull(Ui.find(frame, JButton.class, "start.png"));
    }

    @Test
    @Order(6)
    void quitOffersTheThreeChoicesAndCancelKeepsRunning() {
        Ui.click(frame, "quit.png");
        Window prompt = Ui.window("尚未导出表格，是否退出");
        for (String choice : Arrays.asList("导出并退出", "直接退出", "取消")) {
            assertNotNull(Ui.find(prompt, JButton.class, choice), choice);
        }
        Ui.click(prompt, "取消");
        Ui.await("prompt closed", () -> !prompt.isShowing());
        assertTrue(frame.isShowing());
    }

    private static List<String> cells(HSSFRow row) {
        List<String> cells = new ArrayList<>();
        // Exactly seven columns, matching the header row.
        for (int i = 0; i < 7; i++) {
            cells.add(row.getCell(i).getStringCellValue());
        }
        return cells;
    }

    @Test
    @Order(7)
    void exportKeepsAnUnreadableFileWritesTheDaySheetAndASecondExportAppends() throws IOException {
        LocalDate today = LocalDate.now();
        String month = String.format("%02d", today.getMonthValue());
        // The sheet is named month.day, for example "03.07" for 7 March.
        String sheetName = month + "." + String.format("%02d", today.getDayOfMonth());
        // A Windows drive path under the name the export uses for this month, so the export finds
        // the unreadable file.
        File file = new File("D:\\" + today.getYear() + "年" + month + "月任务表.xls");
        List<String> unreadable = Collections.singletonList("not a workbook");
        Files.write(file.toPath(), unreadable);
        Ui.click(frame, "quit.png");
        Ui.click(Ui.window("尚未导出表格，是否退出"), "导出并退出");
        Ui.window("导出失败");
        // A failed export leaves the file's contents unchanged and keeps the window open.
        assertEquals(unreadable, Files.readAllLines(file.toPath()));
        assertTrue(frame.isShowing());
        file.delete();
        ExcelUtils.createOrAppendExcel(file.getPath(), sheetName, PLANS);
        // The second export appends to the same sheet instead of replacing it.
        ExcelUtils.createOrAppendExcel(file.getPath(), sheetName, PLANS);
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = wb.getSheet(sheetName);
            assertEquals(Arrays.asList("开始时间", "结束时间", "任务", "备注", "状态", "持续时间(分钟)", "预定时间(分钟)"),
                    cells(sheet.getRow(0)));
            InnerBean done = PLANS.get(0);
            assertEquals(Arrays.asList(done.getStartTime(), done.getStopTime(), "写代码", "顺利", "完成", "0", "0"),
                    cells(sheet.getRow(1)));
            // Row 0 is the header, so row PLANS.size() is the last row of the first export, 长计划,
            // which was never finished.
            assertEquals("未完成", sheet.getRow(PLANS.size()).getCell(4).getStringCellValue());
            int rows = 0;
            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                rows += sheet.getRow(i) == null ? 0 : 1;
            }
            // Null rows are skipped; two exports of, say, 6 plans give 12 rows.
            assertEquals(2 * PLANS.size(), rows);
            assertEquals("长计划", sheet.getRow(sheet.getLastRowNum()).getCell(2).getStringCellValue());
        }
    }

    @Test
    @Order(8)
    void theListScrollsToEveryRow() {
        // Fills the list up to 30 plans, named 计划5 to 计划29 if five exist already.
        for (int i = PLANS.size(); i < 30; i++) {
            plan("5", "计划" + i);
        }
        JScrollPane pane = ScrollView.getInstance(10, 10, DataService.getInstance());
        JPanel rows = (JPanel) pane.getViewport().getView();
        JLabel last = Ui.find(rows, JLabel.class, "计划29");
        Rectangle bounds = last.getParent().getBounds();
        // The panel's preferred height must reach the bottom of the last row, or the scroll pane
        // cannot show it.
        assertTrue(rows.getPreferredSize().height >= bounds.y + bounds.height);
    }
}
