/*
 * Shows a modal dialog that asks for a number of minutes between reminders. Because init makes the
 * dialog modal and visible last, the constructor returns only after the dialog closes. The ok
 * button validates the field, may show a two-second animated tip, passes the number to notify and
 * closes; cancel only closes. The constructor taking a frame leaves isTip false and tipIcon and
 * notify null, so its ok button only validates and closes.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.util.UrlUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class JDialogOneTextFieldView extends JDialog {
    private static final String TAG = "JDialogOneTextFieldView";
    private boolean isTip;
    private ImageIcon tipIcon;
    private Notify notify;

    public JDialogOneTextFieldView(String title, boolean isTip, ImageIcon tipIcon, Notify notify) {
        this.isTip = isTip;
        this.tipIcon = tipIcon;
        this.notify = notify;
        init(title);
    }

    public JDialogOneTextFieldView(String title, JFrame jFrame) {
        super(jFrame);
        init(title);
    }

    private void init(String title) {
        ImageIcon leftIcon = new ImageIcon(UrlUtils.getRootUrl("res/ok.png"));
        ImageIcon rightIcon = new ImageIcon(UrlUtils.getRootUrl("res/cancel.png"));
        // Placed at 100 * 6 = 600, 100 * 4 = 400 with a size of 500 by 250.
        setBounds(Constants.BASE_LOCATION_X * 6, Constants.BASE_LOCATION_Y * 4, 500, 250);
        setTitle(title);
        MLog.debug(TAG, "pop OneTextField window");
        // With a null layout each child keeps its own bounds; the field, for example, sits at x 80
        // * 5 / 2 = 200 and y 30, and is 50 wide and 30 high.
        getContentPane().setLayout(null);
        JLabelMiddle everyLabel = new JLabelMiddle("每", Constants.BASE_MODULE_WIDTH * 3 / 2, Constants.BIG_MODULE_HEIGHT / 2);
        add(everyLabel);
        JTextField jTimer = new JTextField();
        jTimer.setBounds(Constants.BASE_MODULE_WIDTH * 5 / 2, Constants.BIG_MODULE_HEIGHT / 2, Constants.BASE_MODULE_WIDTH * 5 / 8, Constants.BIG_MODULE_HEIGHT / 2);
        add(jTimer);
        JLabelSmall minuteLabel = new JLabelSmall("分钟", Constants.BASE_MODULE_WIDTH * 7 / 2 - 10, Constants.BIG_MODULE_HEIGHT / 2);
        add(minuteLabel);
        JLabelBig tipLabel = new JLabelBig("提醒我喝水、休息", Constants.BASE_MODULE_WIDTH * 3 / 2, Constants.BIG_MODULE_HEIGHT * 7 / 6);
        add(tipLabel);
        // The left button is at x 100 - 50 = 50 and the right one at 100 * 2 + 80 = 280, each 170
        // wide and at y 100.
        ButtonMiddle leftBtn = new ButtonMiddle(null, Constants.VERTICAL_OFFSET_100 - 50, Constants.HORIZONTAL_OFFSET_100, leftIcon);
        leftBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                String timer = jTimer.getText();
                if ("".equals(timer)) {
                    new JDialogTipView("请输入时间", 2);
                    return;
                }
                // -1 marks a failed parse, so a typed -1 is rejected like text, while 0 and other
                // negative numbers pass.
                int time = -1;
                try {
                    time = Integer.valueOf(timer);
                } catch (Exception e) {
                    MLog.error(TAG, "cast exception " + e.getMessage());
                }
                if (time == -1) {
                    new JDialogTipView("请输入数字", 2);
                    return;
                }
                MLog.debug(TAG, "click ok and time is " + time);
                if (isTip && tipIcon != null) {
                    new JDialogTipAnimationView(2, tipIcon);
                }
                if (notify != null) {
                    notify.notifyMsg(time);
                }
                setVisible(false);
                dispose();
            }
        });
        add(leftBtn);
        ButtonMiddle rightBtn = new ButtonMiddle(null, Constants.HORIZONTAL_OFFSET_100 * 2 + 80, Constants.HORIZONTAL_OFFSET_100, rightIcon);
        rightBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                MLog.debug(TAG, "click cancel and continues ...");
                setVisible(false);
                dispose();
            }
        });
        add(rightBtn);
        // setVisible must come last: on a modal dialog it blocks until the dialog is closed, so
        // anything after it would run only then.
        setModal(true);
        setVisible(true);
    }
}
