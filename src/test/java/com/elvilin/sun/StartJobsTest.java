/*
 * Launches Main once against a prepared log file and settings file. In the given Order it then
 * checks the start-up state, hiding and showing through the menu and the tray, and the debug-log
 * switch. start seeds the log with one earlier line and the settings with LOG_STATUS1, so the
 * first test can prove the log is appended to and the debug level was applied. The tests share the
 * one frame and log, so each depends on what the earlier ones leave; the second ends with the
 * window hidden.
 */
package com.elvilin.sun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.data.DataService;
import com.elvilin.sun.window2.IndexShow;

import java.awt.SystemTray;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Issue 2: start, hide and show, the debug log switch, from Main as a user runs it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartJobsTest {
    private static final Path LOG = Paths.get(Constants.DEFAULT_LOG_FILE_PATH);
    private static final Path SETTING = Paths.get(Constants.DEFAULT_SETTING_FILE_PATH);
    private static IndexShow frame;

    @BeforeAll
    static void start() throws IOException {
        // A known first line lets the first test check that the program appends to the log instead
        // of truncating it.
        Files.write(LOG, Collections.singletonList("line of an earlier run"), StandardCharsets.UTF_8);
        Files.write(SETTING, Collections.singletonList("LOG_STATUS1"), StandardCharsets.UTF_8);
        Main.main(new String[0]);
        frame = IndexShow.getInstance();
    }

    private static List<String> log() throws IOException {
        return Files.readAllLines(LOG, StandardCharsets.UTF_8);
    }

    @Test
    @Order(1)
    void startAppendsTheLogFollowsTheSettingAndOpensTheWindowAndTray() throws IOException {
        List<String> log = log();
        assertEquals("line of an earlier run", log.get(0));
        // The regex fixes the line layout: four-digit year, date and time, then level, tag, a
        // colon and the message.
        assertTrue(log.stream().anyMatch(l -> l.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d INFO Main: application start \\.\\.\\.")));
        // data init is logged at debug level, so finding it proves that LOG_STATUS1 set DEBUG.
        assertTrue(log.stream().anyMatch(l -> l.endsWith("DEBUG Main: data init ...")), "debug level from LOG_STATUS1");
        Ui.await("main window", frame::isShowing);
        // With an empty plan list, the window shows the 今日无计划 prompt label.
        assertNotNull(Ui.find(frame, JLabel.class, "今日无计划，去新增"));
        for (String icon : Arrays.asList("add.png", "start.png", "quit.png")) {
            assertNotNull(Ui.find(frame, JButton.class, icon), icon);
        }
        JMenuBar bar = frame.getJMenuBar();
        assertEquals(3, bar.getMenuCount());
        assertEquals(Arrays.asList("窗口", "设置", "组件"), Arrays.asList(bar.getMenu(0).getText(),
                bar.getMenu(1).getText(), bar.getMenu(2).getText()));
        // Exactly one tray icon is expected, and Ui.tray always uses the one at index 0.
        assertEquals(1, SystemTray.getSystemTray().getTrayIcons().length);
    }

    @Test
    @Order(2)
    void minimiseAndTrayHideShowOpenRebuildsAndExitPrompts() {
        Ui.menu(frame, "最小化");
        Ui.await("hidden by the menu", () -> !frame.isShowing());
        // The plan goes straight into the shared list while the window is hidden; 读书 showing up
        // after the tray's open proves that opening rebuilds the view from the list.
        DataService.InnerBean bean = new DataService.InnerBean();
        bean.setSchedule("读书");
        bean.setTimer("30");
        DataService.getInstance().getList().add(bean);
        Ui.tray("open");
        Ui.await("shown by the tray", frame::isShowing);
        Ui.await("rebuilt list", () -> Ui.find(frame, JLabel.class, "读书") != null);
        Ui.tray("hide");
        Ui.await("hidden by the tray", () -> !frame.isShowing());
        // With a plan present and no table exported, exit must ask first; pressing 取消 closes the
        // prompt and leaves the window hidden.
        Ui.tray("exit");
        Ui.click(Ui.window("尚未导出表格，是否退出"), "取消");
        Ui.await("prompt closed", () -> Ui.showing("尚未导出表格，是否退出") == null);
        assertFalse(frame.isShowing());
    }

    @Test
    @Order(3)
    void logSwitchSavesTheSettingAndSetsTheLevel() throws IOException {
        // The previous test left the window hidden, so it is reopened from the tray before its
        // menu is used.
        Ui.tray("open");
        Ui.await("menu reads 关闭log", () -> Ui.menuItem(frame, "关闭log") != null);
        Ui.menu(frame, "关闭log");
        Ui.await("menu reads 打开log", () -> Ui.menuItem(frame, "打开log") != null);
        // Each toggle rewrites the settings file as one line: LOG_STATUS0 for off, LOG_STATUS1 for
        // on.
        assertEquals(Collections.singletonList("LOG_STATUS0"), Files.readAllLines(SETTING));
        Ui.menu(frame, "打开log");
        Ui.await("menu reads 关闭log", () -> Ui.menuItem(frame, "关闭log") != null);
        assertEquals(Collections.singletonList("LOG_STATUS1"), Files.readAllLines(SETTING));
        List<String> log = log();
        // The two WARN lines bound the span that was logged while debug was off.
        int closed = indexOfEnd(log, "WARN JMenuBarView: close debug log");
        int opened = indexOfEnd(log, "WARN JMenuBarView: open debug log");
        // 0 < closed rules out both -1 and the seeded earlier-run line at index 0.
        assertTrue(0 < closed && closed < opened);
        assertTrue(log.subList(closed, opened).stream().noneMatch(l -> l.contains(" DEBUG ")), "no debug lines at INFO");
        // After debug is switched back on, IndexShow debug lines must appear again.
        assertTrue(log.subList(opened, log.size()).stream().anyMatch(l -> l.contains(" DEBUG IndexShow: ")));
    }

    /**
     * Returns the index of the first line ending with the text, or -1 when none does, so a
     * repeated message counts only at its earliest occurrence.
     */
    private static int indexOfEnd(List<String> lines, String end) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).endsWith(end)) {
                return i;
            }
        }
        return -1;
    }
}
