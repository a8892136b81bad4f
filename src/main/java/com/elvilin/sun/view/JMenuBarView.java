/*
 * Menu bar for the main frame with three menus: window (hide), settings (log toggle, import,
 * export) and components (health mode toggle). The current Setting is read once into bean when the
 * bar is built; the log toggle changes and saves it, and export writes it out. Item labels and the
 * log item's branch are fixed when each item is built. They match the current state again only
 * after the bar is created anew. Several actions end by calling
 * IndexShow.getInstance().init(false) to rebuild the main view.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.data.Setting;
import com.elvilin.sun.plugin.health.HealthMode;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.util.SettingUtils;
import com.elvilin.sun.util.UrlUtils;
import com.elvilin.sun.window2.IndexShow;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class JMenuBarView extends JMenuBar {
    private static final String TAG = "JMenuBarView";
    /**
     * One Font instance shared by every menu and item.
     */
    private Font font = new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE);
    /**
     * Snapshot taken at construction; import saves a new setting but does not replace this field.
     */
    private Setting bean = null;

    public JMenuBarView(final JFrame frame) {
        this.bean = SettingUtils.getCurrentSetting();
        JMenu menu = new JMenu("窗口");
        menu.setFont(font);
        JMenu set = new JMenu("设置");
        set.setFont(font);
        JMenu module = new JMenu("组件");
        module.setFont(font);

        add(menu);
        add(set);
        add(module);

        menu.add(setMinWindow(frame));
        set.add(setLogItem());
        set.add(setImportSettingItem(bean));
        set.add(setExportSettingItem(bean));
        module.add(getHealthModeModule(frame));
    }

    private JMenuItem getHealthModeModule(final JFrame frame) {
        // The label follows the static flag as it stood when the item was built.
        final JMenuItem healthModeItem = new JMenuItem(IndexShow.IS_OPEN_HEALTH_MODE ? "关闭健康模式" : "打开健康模式");
        healthModeItem.setFont(font);
        healthModeItem.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                ImageIcon icon = new ImageIcon(UrlUtils.getRootUrl("res/time_over.gif"));
                // Fetched before the branch, so both stopping and starting act on the same
                // HealthMode instance.
                final HealthMode healthMode = HealthMode.getInstance(2, icon, frame);
                if (IndexShow.IS_OPEN_HEALTH_MODE) {
                    MLog.warn(TAG, "close health mode");
                    // Closing stops at once; opening waits for the user to enter a time in the
                    // dialog.
                    healthMode.stop();
                    IndexShow.IS_OPEN_HEALTH_MODE = false;
                } else {
                    MLog.warn(TAG, "open health mode");
                    ImageIcon tipIcon = new ImageIcon(UrlUtils.getRootUrl("res/time.gif"));
                    // The callback gets the entered number, sets it as the health mode time and
                    // only then starts the mode.
                    new JDialogOneTextFieldView("提示", true, tipIcon, new Notify() {
                        @Override
                        public boolean notifyMsg(int msg) {
                            HealthMode.getInstance().setTime(msg);
                            healthMode.start();
                            // The flag changes only once the mode really starts, so a cancelled
                            // dialog leaves it closed.
                            IndexShow.IS_OPEN_HEALTH_MODE = true;
                            return false;
                        }
                    });

                }
                //刷新
                IndexShow.getInstance().init(false);
            }
        });
        return healthModeItem;
    }

    private JMenuItem setMinWindow(final JFrame frame) {
        final JMenuItem minWindowItem = new JMenuItem("最小化");
        minWindowItem.setFont(font);
        minWindowItem.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                MLog.debug(TAG, "click min window");
                // Hides the frame rather than iconifying it; nothing in this class shows it again.
                frame.setVisible(false);
            }
        });
        return minWindowItem;
    }

    private JMenuItem setImportSettingItem(Setting bean) {
        final JMenuItem importItem = new JMenuItem("导入设置");
        importItem.setFont(font);
        importItem.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                MLog.debug(TAG, "click import setting");
                System.out.println("导入设置");
                JFileChooser chooser = new JFileChooser();
                // Cancelling the chooser changes nothing.
                if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                    // The chosen file is loaded as a Setting and saved as current, then the log
                    // level is recomputed from the saved setting.
                    SettingUtils.saveSetting(SettingUtils.getCurrentSetting(chooser.getSelectedFile().getPath()));
                    MLog.setLogLevel(SettingUtils.isDebugMode() ? MLog.Level.DEBUG : MLog.Level.INFO);
                    //刷新
                    IndexShow.getInstance().init(false);
                }
            }
        });
        return importItem;
    }

    /**
     * The parameter shadows the field but is the same snapshot object.
     */
    private JMenuItem setExportSettingItem(Setting bean) {
        final JMenuItem exportItem = new JMenuItem("导出设置");
        exportItem.setFont(font);
        exportItem.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                MLog.debug(TAG, "click export setting");
                JFileChooser chooser = new JFileChooser();
                if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
                    // Writes the construction-time snapshot to the chosen path.
                    SettingUtils.saveSetting(bean, chooser.getSelectedFile().getPath());
                }
            }
        });
        return exportItem;
    }

    private JMenuItem setLogItem() {
        // Captured once: "1" means debug logging is on, and any other value, null included, counts
        // as off. With "1" the label reads 关闭log and a click stores "0" and sets INFO. Until the
        // bar is rebuilt, a second click takes the same branch again.
        final String logStatus = bean.getLogStatus();
        final JMenuItem jMenuLog = new JMenuItem("1".equals(logStatus) ? "关闭log" : "打开log");
        jMenuLog.setFont(font);
        jMenuLog.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                if ("1".equals(logStatus)) {
                    MLog.warn(TAG, "close debug log");
                    bean.setLogStatus("0");
                    MLog.setLogLevel(MLog.Level.INFO);
                } else {
                    MLog.warn(TAG, "open debug log");
                    bean.setLogStatus("1");
                    MLog.setLogLevel(MLog.Level.DEBUG);
                }
                // Persisted before the view is rebuilt, so the rebuilt view reads the new status.
                SettingUtils.saveSetting(bean);
                //刷新
                IndexShow.getInstance().init(false);
            }
        });
        return jMenuLog;
    }
}
