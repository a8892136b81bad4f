/*
 * Drives the running application's main-window menu end to end to check health mode and the import
 * and export of settings. start writes a settings file holding LOG_STATUS1, launches Main and
 * waits for the window. The three tests then run in the given Order against that one frame.
 * Presses go through the Ui helpers, which post them to the event queue and then settle or poll
 * until the expected window or menu text appears.
 */
package com.elvilin.sun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.window2.IndexShow;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Issue 4: health mode and the import and export of settings, from the main window's menu.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuJobsTest {
    /**
     * The file the application reads its settings from; start writes it before launch, and the
     * import test reads it back.
     */
    private static final Path SETTING = Paths.get(Constants.DEFAULT_SETTING_FILE_PATH);
    private static IndexShow frame;

    @BeforeAll
    static void start() throws IOException {
        // LOG_STATUS1 before launch makes the program start with debug logging on, and the export
        // test expects exactly this line back.
        Files.write(SETTING, Collections.singletonList("LOG_STATUS1"));
        Main.main(new String[0]);
        frame = IndexShow.getInstance();
        Ui.await("main window", frame::isShowing);
    }

    /**
     * Fills the dialog's first text field and presses its ok.png button; settle then waits until
     * that queued click has been handled.
     */
    private static void typeAndOk(Window dialog, String minutes) {
        Ui.all(dialog, JTextField.class).get(0).setText(minutes);
        Ui.click(dialog, "ok.png");
        Ui.settle();
    }

    @Test
    @Order(1)
    void healthModeStartsOnlyWhenConfirmedRemindsAndStops() throws InterruptedException {
        Ui.menu(frame, "打开健康模式");
        Ui.click(Ui.window("提醒我喝水、休息"), "cancel.png");
        Ui.settle();
        assertNotNull(Ui.menuItem(frame, "打开健康模式"), "cancel leaves it closed");

        Ui.menu(frame, "打开健康模式");
        Window dialog = Ui.window("提醒我喝水、休息");
        // An empty entry must raise the 请输入时间 prompt.
        typeAndOk(dialog, "");
        Ui.window("请输入时间");
        typeAndOk(dialog, "半小时");
        Ui.window("请输入数字");
        assertTrue(dialog.isShowing());
        typeAndOk(dialog, "1");
        Ui.window("time.gif");
        Ui.await("menu reads 关闭健康模式", () -> Ui.menuItem(frame, "关闭健康模式") != null);
        // Polls up to 150 × 500 ms = 75 seconds, which leaves some margin over the one-minute
        // interval entered above.
        for (int i = 0; i < 150 && Ui.showing("time_over.gif") == null; i++) {
            Thread.sleep(500);
        }
        assertNotNull(Ui.showing("time_over.gif"), "reminder after a minute");
        Ui.menu(frame, "关闭健康模式");
        Ui.await("menu reads 打开健康模式", () -> Ui.menuItem(frame, "打开健康模式") != null);
    }

    /**
     * Looks through every window for a showing one that holds a JFileChooser, and returns null if
     * none does yet.
     */
    private static JFileChooser showingChooser() {
        for (Window w : Window.getWindows()) {
            List<JFileChooser> found = Ui.all(w, JFileChooser.class);
            if (w.isShowing() && !found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private static JFileChooser chooser() {
        Ui.await("file chooser", () -> showingChooser() != null);
        return showingChooser();
    }

    private static void choose(JFileChooser chooser, File file) {
        // Selecting and approving run on the event thread, as a user's choice would; settle then
        // waits until the queued approval has been handled.
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file.getAbsoluteFile());
            chooser.approveSelection();
        });
        Ui.settle();
    }

    @Test
    @Order(2)
    void exportWritesTheCurrentSettingsAndCancelWritesNothing() throws IOException {
        File exported = new File("exported-setting.txt");
        exported.delete();
        Ui.menu(frame, "导出设置");
        // Cancelling goes through the event queue like a user's press; afterwards the target file
        // must still not exist.
        SwingUtilities.invokeLater(chooser()::cancelSelection);
        Ui.settle();
        assertFalse(exported.exists());
        Ui.menu(frame, "导出设置");
        choose(chooser(), exported);
        // The export must be a copy of the settings file as start wrote it: the single line
        // LOG_STATUS1.
        assertEquals(Collections.singletonList("LOG_STATUS1"), Files.readAllLines(exported.toPath()));
    }

    @Test
    @Order(3)
    void importMakesTheChosenSettingsCurrent() throws IOException {
        Path imported = Paths.get("imported-setting.txt");
        Files.write(imported, Collections.singletonList("LOG_STATUS0"));
        Path log = Paths.get(Constants.DEFAULT_LOG_FILE_PATH);
        Ui.menu(frame, "导入设置");
        JFileChooser chooser = chooser();
        // The log size is taken after the chooser opens, so only lines written from the import
        // onward are checked for DEBUG.
        int before = Files.readAllLines(log, StandardCharsets.UTF_8).size();
        choose(chooser, imported.toFile());
        assertEquals(Collections.singletonList("LOG_STATUS0"), Files.readAllLines(SETTING));
        // After LOG_STATUS0 the menu offers 打开log, which shows debug logging is now off.
        Ui.await("menu reads 打开log", () -> Ui.menuItem(frame, "打开log") != null);
        List<String> after = Files.readAllLines(log, StandardCharsets.UTF_8);
        // Importing LOG_STATUS0 must set the level to INFO, so no log line after the import may
        // carry DEBUG.
        assertTrue(after.subList(before, after.size()).stream().noneMatch(l -> l.contains(" DEBUG ")), "INFO level");
    }
}
