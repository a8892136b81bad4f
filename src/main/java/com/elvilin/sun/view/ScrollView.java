/*
 * Builds the main schedule list as a scroll pane; getInstance is the only way to create one, since
 * the constructor is private. It lays out a null-layout panel with a header row, then either an
 * empty-state panel with an add button or one row per list entry, each placed by its index. The
 * result is a snapshot of the list at build time and does not follow later changes to it. The add
 * button opens JDialogView in its confirm mode, which appends the entry and rebuilds the IndexShow
 * view.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.DataService;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.util.UrlUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Scroll pane listing the day's schedule entries in rows on a 560 wide panel, at least 660 high.
 */
public class ScrollView extends JScrollPane {

    private static final String TAG = "ScrollView";

    /**
     * A null list is treated as empty throughout: height, empty-state check and row loop.
     */
    public static JScrollPane getInstance(int xLocation, int yLocation, DataService dataService) {
        JPanel jPanel = new JPanel();
        jPanel.setOpaque(false);
        // The panel is as tall as its rows need, past 660 pixels from about 20 entries on, so
        // the vertical bar then scrolls to every row.
        jPanel.setPreferredSize(new Dimension(560, Math.max(660, 5 + ((dataService.getList() == null ? 0 : dataService.getList().size()) + 1) * 30)));
        jPanel.setLayout(null);


        jPanel.add(setScheduleListTitle());
        if (dataService.getList() == null || dataService.getList().size() == 0) {
            // The empty-state panel sits below the header and spans y 35 to 635.
            jPanel.add(setNoDataTips());
        }
        // The null check is repeated on each pass, so a null list simply skips the loop.
        for (int i = 0; dataService.getList() != null && i < dataService.getList().size(); i++) {
            jPanel.add(setScheduleListItem(i, dataService.getList().get(i)));
        }


        return new ScrollView(jPanel, xLocation, yLocation);
    }

    private static JPanel setNoDataTips() {
        JPanel jPanel = new JPanel();
        jPanel.setSize(550, 600);
        jPanel.setLocation(0, 35);
        jPanel.setLayout(null);
        JLabelBig tips = new JLabelBig("今日无计划，去新增", 200, 250);
        jPanel.add(tips);
        jPanel.add(getBtnAddSchedule());
        return jPanel;
    }

    /**
     * 增加计划按钮
     */
    private static ButtonMiddle getBtnAddSchedule() {
        // The icon is loaded again on each call.
        ImageIcon iconAdd = new ImageIcon(UrlUtils.getRootUrl("res/add.png"));

        ButtonMiddle btn_add = new ButtonMiddle(null, 200, 290, iconAdd);
        btn_add.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                MLog.debug(TAG, "click add ...");
                ImageIcon iconOk = new ImageIcon(UrlUtils.getRootUrl("res/ok.png"));
                ImageIcon iconCancel = new ImageIcon(UrlUtils.getRootUrl("res/cancel.png"));
                // No owner frame is passed; the dialog is modal, so this call returns only once it
                // closes.
                new JDialogView("新增", iconOk, iconCancel, true);
            }
        });
        return btn_add;
    }

    private ScrollView(JPanel jPanel, int xLocation, int yLocation) {
        // The vertical bar is always shown and no horizontal bar ever appears, matching the fixed
        // 560 width.
        super(jPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        setSize(560, 660);
        setLocation(xLocation, yLocation);

    }

    /**
     * 设置标题
     */
    private static JPanel setScheduleListTitle() {
        JPanel jPanel = new JPanel();
        jPanel.setSize(550, 30);
        jPanel.setLocation(0, 5);
        jPanel.setLayout(null);

        jPanel.add(new JLabelSmall("状态", 10, 0));
        jPanel.add(new JLabelBig("计划", 70, 0));
        jPanel.add(new JLabelSmall("时长", 270, 0));
        jPanel.add(new JLabelBig("备注", 340, 0));

        return jPanel;
    }

    /**
     * 设置计划项
     */
    private static JPanel setScheduleListItem(int position, DataService.InnerBean bean) {
        // The header takes y 5 to 35, so entry 0 lands at 35 and entry 2 at 95.
        int yLocation = 5 + (position + 1) * 30;

        JPanel jPanel = new JPanel();
        jPanel.setSize(550, 30);
        jPanel.setLocation(0, yLocation);
        jPanel.setLayout(null);

        ImageIcon imageIcon = null;
        // Any status other than ACCOMPLISH gets the not-accomplished icon.
        if (bean.getStatus() == DataService.ScheduleStatus.ACCOMPLISH) {
            imageIcon = new ImageIcon(UrlUtils.getRootUrl("res/accomplish.png"));
        } else {
            imageIcon = new ImageIcon(UrlUtils.getRootUrl("res/not_accomplish.png"));
        }
        jPanel.add(new JLabelSmall(null, 10, 0, imageIcon));
        // Column x positions 10, 70, 270 and 340 match the header; the true flag adds tooltips for
        // text cut off by the fixed widths.
        jPanel.add(new JLabelBig(bean.getSchedule(), 70, 0, true));
        // The timer is the raw text entered in JDialogView.
        jPanel.add(new JLabelSmall(bean.getTimer(), 270, 0, true));
        jPanel.add(new JLabelBig(bean.getRemark(), 340, 0, true));

        return jPanel;
    }
}
