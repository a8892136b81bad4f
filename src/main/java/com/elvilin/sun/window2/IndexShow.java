/*
 * Singleton main window that lists scheduled items, runs a countdown for the first unfinished one
 * and offers a spreadsheet export on quit. init builds or rebuilds the view: the first call also
 * adds the quit button and a tray icon, while later calls swap out the list, the start/stop button
 * and the menu bar. startAlarm scans the shared DataService list, hides the given frame and starts
 * a background thread that sleeps for the item's minutes before opening AlwaysTop, whose buttons
 * call back into init or startAlarm. The static timerThread and the instance's isStart flag carry
 * the running state between those calls.
 */
package com.elvilin.sun.window2;

import com.elvilin.sun.data.DataService;
import com.elvilin.sun.util.ExcelUtils;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.util.TimeUtils;
import com.elvilin.sun.util.UrlUtils;
import com.elvilin.sun.view.ButtonBig;
import com.elvilin.sun.view.JDialogTipView;
import com.elvilin.sun.view.JDialogView;
import com.elvilin.sun.view.JMenuBarView;
import com.elvilin.sun.view.ScrollView;

import java.awt.AWTException;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class IndexShow extends JFrame {

    private static final String TAG = "IndexShow";

    private DataService dataService;

    /**
     * True while a countdown thread is pending. It is set by startAlarm and cleared when the
     * thread wakes or the stop button is pressed, and it also picks the icon whenever the
     * start/stop button is rebuilt.
     */
    private boolean isStart = false;

    private final ImageIcon startIcon = new ImageIcon(UrlUtils.getRootUrl("res/start.png"));
    private final ImageIcon stopIcon = new ImageIcon(UrlUtils.getRootUrl("res/stop.png"));
    private Font font = new Font("楷体", Font.BOLD, 14);
    /**
     * Holds only the most recently started countdown; each startAlarm call overwrites it, and the
     * stop button acts on this one.
     */
    private static Thread timerThread;
    private static IndexShow instance;
    private boolean isFirst;

    /**
     * The instance is created lazily with no UI built, so init must be called before the frame
     * shows anything.
     */
    public static IndexShow getInstance() {
        if (instance == null) {
            instance = new IndexShow();
        }
        return instance;
    }

    /**
     * Pass true exactly once at startup, because later calls with false rely on the component
     * fields filled by that first call.
     */
    public void init(boolean isFirst) {
        this.isFirst = isFirst;
        MLog.debug(TAG, "check whether it is the first startup : " + isFirst);
        dataService = DataService.getInstance();
        createView();
    }

    private void createView() {
        if (isFirst) {
            setBounds(1200, 30, 600, 900);
            setLayout(null);
            add(getBtnQuit());
            // setUndecorated is allowed only before the frame becomes displayable, so it sits in
            // the first-call branch ahead of setVisible(true).
            setUndecorated(true);
            setTray();
        } else {
            // Removes the components added by the previous call so that repeated rebuilds replace
            // them rather than stack them. The three fields are still unset before the first call,
            // which is why this branch is reserved for later calls.
            remove(tempScrollView);
            remove(tempBtnStartOrStop);
            remove(tempJMenuBarView);
        }
        tempScrollView = ScrollView.getInstance(10, 10, DataService.getInstance());
        add(tempScrollView);
        // Rebuilt each time so its icon matches isStart at this moment. For example, after
        // startAlarm sets isStart true and the tray's open item calls init(false), the new button
        // shows the stop icon.
        tempBtnStartOrStop = getBtnStartOrStop();
        add(tempBtnStartOrStop);
        tempJMenuBarView = new JMenuBarView(this);
        setJMenuBar(tempJMenuBarView);
        setVisible(true);
    }

    private JScrollPane tempScrollView;
    private ButtonBig tempBtnStartOrStop;
    private JMenuBarView tempJMenuBarView;

    private ButtonBig getBtnQuit() {
        ImageIcon quitIcon = new ImageIcon(UrlUtils.getRootUrl("res/quit.png"));
        ButtonBig btnQuit = new ButtonBig(null, 310, 700, quitIcon);
        btnQuit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MLog.debug(TAG, "click quit ...");
                quitPrompt();
            }
        });
        return btnQuit;
    }

    private void quitPrompt() {
        // The option labels come from State.values(). The returned index is matched below as 0 for
        // export-and-quit, 1 for quit and 2 for cancel; closing the dialog returns -1, which lands
        // in default.
        int option = JOptionPane.showOptionDialog(null, "尚未导出表格，是否退出",
                "", JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null,
                State.values(), State.values()[0]);
        switch (option) {
            case 0:
                MLog.debug(TAG, "export excel");
                // The date part of the formatted timestamp is split on hyphens into year, month
                // and day. For year Y, month M and day D, the file is D:\Y年M月任务表.xls and the sheet
                // name is M.D, so each month's file gathers one sheet per day.
                String ymd = TimeUtils.ts2String(System.currentTimeMillis()).split(" ")[0];
                String ym = ymd.split("-")[0] + "年" + ymd.split("-")[1] + "月任务表";
                String d = ymd.split("-")[1] + "." + ymd.split("-")[2];
                if (!ExcelUtils.createOrAppendExcel("D:\\" + ym + ".xls", d, DataService.getInstance().getList())) {
                    // On failure the break skips the exit, leaving the application running.
                    new JDialogTipView("导出失败", 2);
                    break;
                }
                new JDialogTipView("已导出到D盘根目录", 2);
                // Exit is delayed two seconds on a separate thread so the success tip can stay on
                // screen, while this method returns at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        System.exit(0);
                    }
                }).start();
                break;
            case 1:
                MLog.debug(TAG, "not export excel and quit");
                System.exit(0);
                break;
            case 2:
                MLog.debug(TAG, "cancel");
                break;
            default:
                MLog.error(TAG, "exception : invalid code when quit");
        }
    }

    private ButtonBig getBtnStartOrStop() {
        // The icon is fixed at build time; clicking start does not swap it, and only a later
        // rebuild or a stop click changes it.
        ButtonBig btnStartOrStop = new ButtonBig(null, 10, 700, isStart ? stopIcon : startIcon);
        btnStartOrStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                if (isStart) {
                    btnStartOrStop.setIcon(startIcon);
                    isStart = false;
                    MLog.debug(TAG, "click stop ...");
                    // Ends the pending countdown so AlwaysTop never opens for the current item,
                    // which keeps its start time and stays unfinished.
                    timerThread.stop();
                    new JDialogTipView("计划结束...", 1);
                } else {
                    MLog.debug(TAG, "click start ...");
                    // startAlarm hides this frame when it finds an unfinished item. If there is
                    // none, it only asks about adding one and isStart stays false.
                    startAlarm(dataService, getInstance());
                }
            }
        });
        return btnStartOrStop;
    }

    private void setTray() {
        // Without tray support no tray icon is added, leaving the quit button as the only
        // in-window exit.
        if (SystemTray.isSupported()) {
            SystemTray tray = SystemTray.getSystemTray();
            Image image = Toolkit.getDefaultToolkit().getImage(UrlUtils.getRootUrl("res/logo.png"));
            String text = "alarm";
            PopupMenu popMenu = new PopupMenu();

            MenuItem itmOpen = new MenuItem("open");
            itmOpen.setFont(font);
            itmOpen.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Open rebuilds the view with init(false), which also makes the frame visible
                    // again.
                    showView();
                }
            });

            MenuItem itmHide = new MenuItem("hide");
            itmHide.setFont(font);
            itmHide.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    unVisible();
                }
            });

            MenuItem itmExit = new MenuItem("exit");
            itmExit.setFont(font);
            itmExit.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    MLog.debug(TAG, "click tray quit");
                    quitPrompt();
                }
            });

            popMenu.add(itmOpen);
            popMenu.add(itmHide);
            popMenu.add(itmExit);

            TrayIcon trayIcon = new TrayIcon(image, text, popMenu);
            try {
                // If adding the icon fails, the error is printed and the window keeps running
                // without a tray icon.
                tray.add(trayIcon);
            } catch (AWTException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void unVisible() {
        setVisible(false);
    }

    private void showView() {
        init(false);
    }

    public static boolean IS_OPEN_HEALTH_MODE = false;

    /**
     * Starts at most one item per call. frame may be null, as when AlwaysTop's next button calls
     * it.
     */
    public static void startAlarm(final DataService dataService, Frame frame) {
        for (int i = 0; i < dataService.getList().size(); i++) {
            final DataService.InnerBean innerBean = dataService.getList().get(i);
            // A null entry ends the scan silently, without the add prompt shown when all items are
            // finished.
            if (innerBean == null) {
                return;
            }
            if (innerBean.getStatus() != DataService.ScheduleStatus.ACCOMPLISH) {
                if (frame != null) {
                    frame.setVisible(false);
                }
                String timer = innerBean.getTimer();
                // The timer text is read as whole minutes, and Long.valueOf throws
                // NumberFormatException on non-numeric text.
                final long sleepTime = Long.valueOf(timer);
                MLog.debug(TAG, "任务为 " + innerBean.getSchedule()
                        + "---持续时间为 " + sleepTime
                        + "分钟---开始时间为 " + TimeUtils.ts2String(System.currentTimeMillis()));
                new JDialogTipView("计划开始...", 1);
                getInstance().isStart = true;
                // Stored before the thread starts so that AlwaysTop's accomplish can compute the
                // duration from it.
                innerBean.setStartTime(TimeUtils.ts2String(System.currentTimeMillis()));
                final int finalI = i;
                timerThread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            // Converts minutes to milliseconds: a timer of "25" sleeps 25 * 60 *
                            // 1000 = 1,500,000 ms. An interrupt only prints the trace and falls
                            // through, opening AlwaysTop early.
                            Thread.sleep(sleepTime * 60 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getInstance().isStart = false;
                        if (getInstance().isVisible()) {
                            getInstance().setVisible(false);
                        }
                        // finalI lets AlwaysTop look up the entry after this one by index.
                        new AlwaysTop(innerBean, finalI, dataService, getInstance());
                    }
                });
                timerThread.start();
                return;
            }
        }
        // Reached only when every entry is ACCOMPLISH or the list is empty. 0 is YES and 1 is NO;
        // closing the dialog returns -1, which does nothing.
        int n = JOptionPane.showConfirmDialog(null, "不存在要开始的任务，是否新增?", "", JOptionPane.YES_NO_OPTION);
        if (n == 0) {
            MLog.debug(TAG, "add schedule");
            ImageIcon leftIcon = new ImageIcon(UrlUtils.getRootUrl("res/ok.png"));
            ImageIcon rightIcon = new ImageIcon(UrlUtils.getRootUrl("res/cancel.png"));
            new JDialogView("新增", leftIcon, rightIcon, true);
        }
        if (n == 1) {
            MLog.debug(TAG, "not add schedule");
        }
    }

}
