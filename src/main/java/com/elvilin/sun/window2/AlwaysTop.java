/*
 * Always-on-top frame that pops up when an item's countdown ends. It lets the user attach a remark
 * to the finished item and choose what happens next. The constructor looks at the list entry just
 * after the finished one to decide which controls to show: a next button that restarts the alarm
 * scan, or buttons that open an add dialog when nothing follows. Every button first stamps the
 * finished bean through accomplish, then closes this frame before handing control back to
 * IndexShow or a JDialogView.
 */
package com.elvilin.sun.window2;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.data.DataService;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.util.TimeUtils;
import com.elvilin.sun.util.UrlUtils;
import com.elvilin.sun.view.ButtonMiddle;
import com.elvilin.sun.view.ButtonSuperSmall;
import com.elvilin.sun.view.JDialogView;
import com.elvilin.sun.view.JLabelBig;
import com.elvilin.sun.view.JLabelMiddle;
import com.elvilin.sun.view.JLabelSmall;

import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class AlwaysTop extends JFrame {

    private static final String TAG = "AlwaysTop";

    /**
     * position is the finished bean's index in mDataService's list. jFrame is passed on only to
     * the add-and-start dialog.
     */
    public AlwaysTop(final DataService.InnerBean bean, int position, final DataService mDataService,
                     final JFrame jFrame) {
        // Stays null when the finished item is the last entry. For example, position 3 in a list
        // of size 4 gives 4 < 4, which is false, so the else branch below is chosen.
        DataService.InnerBean mNextBean = null;
        if (position + 1 < mDataService.getList().size()) {
            mNextBean = mDataService.getList().get(position + 1);
        }
        final JPanel panel = new JPanel();

        setTitle("时间到");
        setAlwaysOnTop(true);
        setSize(500, 400);
        setLocation(600, 400);
        setContentPane(panel);
        // With a null layout, every label, text area and button is placed by the absolute
        // coordinates passed to it within the 500x400 frame.
        panel.setLayout(null);
        panel.add(new JLabelMiddle("完成了", 10, 10));
        panel.add(new JLabelBig(bean.getSchedule(), 80, 10));
        panel.add(new JLabelBig("请输入想说的话", 10, 40));
        final TextArea textAreaRemark = new TextArea();
        textAreaRemark.setBounds(10, 70, 460, 150);
        textAreaRemark.setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
        panel.add(textAreaRemark);
        ImageIcon rightIcon = new ImageIcon(UrlUtils.getRootUrl("res/cancel.png"));
        ButtonMiddle rightBtn = new ButtonMiddle(null, 290, 260, rightIcon);
        rightBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                MLog.debug(TAG, "click cancel and save ...");
                // The cancel button still records the item as finished with the typed remark. It
                // then rebuilds the main window through init(false), which swaps in a fresh list
                // view showing the new status.
                accomplish(bean, textAreaRemark.getText());
                setVisible(false);
                dispose();
                IndexShow.getInstance().init(false);
            }
        });
        panel.add(rightBtn);
        if (mNextBean != null) {
            panel.add(new JLabelMiddle("接下来是在", 10, 230));
            panel.add(new JLabelSmall(mNextBean.getTimer(), 125, 230));
            panel.add(new JLabelSmall("分钟内", 160, 230));
            panel.add(new JLabelSmall("完成", 10, 260));
            panel.add(new JLabelBig(mNextBean.getSchedule(), 60, 260));
            ImageIcon nextIcon = new ImageIcon(UrlUtils.getRootUrl("res/next.png"));
            ButtonMiddle nextBtn = new ButtonMiddle(null, 0, 260, nextIcon);
            nextBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    MLog.debug(TAG, "click next and save ...");
                    // accomplish must run before startAlarm, because startAlarm starts the first
                    // entry whose status is not ACCOMPLISH; without it the same item would be
                    // timed again. The item started is therefore the first unfinished one in the
                    // list, not necessarily mNextBean.
                    accomplish(bean, textAreaRemark.getText());
                    IndexShow.startAlarm(DataService.getInstance(), null);
                    setVisible(false);
                    dispose();
                }
            });
            panel.add(nextBtn);
        } else {
            // Reached only when the finished item is last in the list, so the user is offered
            // plain add or add-and-start instead of a next button.
            panel.add(new JLabelBig("没有下一个任务了", 10, 230));
            panel.add(new JLabelMiddle("去新增", 100, 250));
            ImageIcon icon = new ImageIcon(UrlUtils.getRootUrl("res/add_small.png"));
            ButtonSuperSmall btn = new ButtonSuperSmall(null, 170, 230, icon);
            btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    MLog.debug(TAG, "click add and save ...");
                    accomplish(bean, textAreaRemark.getText());
                    setVisible(false);
                    dispose();
                    ImageIcon leftIcon = new ImageIcon(UrlUtils.getRootUrl("res/ok.png"));
                    ImageIcon rightIcon = new ImageIcon(UrlUtils.getRootUrl("res/cancel.png"));
                    new JDialogView("新增", leftIcon, rightIcon, true);
                }
            });
            panel.add(btn);
            JButton jButtonAdd = new JButton("新增并开始");
            jButtonAdd.setBounds(50, 294, 160, 30);
            jButtonAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent actionEvent) {
                    MLog.debug(TAG, "click add-start and save ...");
                    accomplish(bean, textAreaRemark.getText());
                    setVisible(false);
                    dispose();
                    ImageIcon leftIcon = new ImageIcon(UrlUtils.getRootUrl("res/next.png"));
                    ImageIcon rightIcon = new ImageIcon(UrlUtils.getRootUrl("res/cancel.png"));
                    new JDialogView("新增并开始", leftIcon, rightIcon, false, jFrame);
                }
            });
            panel.add(jButtonAdd);
        }
        setVisible(true);
    }

    /**
     * Marks the bean finished and stamps its stop time and duration. It relies on getStartTime
     * having been set by IndexShow.startAlarm before the timer began, since the duration runs from
     * that start timestamp to now.
     */
    private void accomplish(DataService.InnerBean bean, String remark) {
        bean.setStatus(DataService.ScheduleStatus.ACCOMPLISH);
        bean.setRemark(remark);
        bean.setStopTime(TimeUtils.ts2String(System.currentTimeMillis()));
        bean.setDuration(TimeUtils.duration2Minute(TimeUtils.String2Ts(bean.getStartTime()), System.currentTimeMillis()));
    }

    private AlwaysTop getInstance() {
        return this;
    }

}
