/*
 * Modal dialog that reads a duration in minutes and a task text, then on confirm appends a new
 * entry to the shared DataService list. Both constructors lead into init, which places every
 * component at fixed pixel positions, wires the two buttons and then shows the dialog. The isOk
 * flag picks the confirm path: true closes the dialog and rebuilds the IndexShow view, false
 * starts the alarm through IndexShow.startAlarm and then closes. Cancel closes without touching
 * any data.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.DataService;
import com.elvilin.sun.util.MLog;
import com.elvilin.sun.window2.IndexShow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class JDialogView extends JDialog {
    private static final String TAG = "JDialogView";

    /**
     * Chooses which confirm branch runs; set once from the constructor argument.
     */
    private boolean isOk = false;

    public JDialogView(String title, ImageIcon iconOk, ImageIcon iconCancel, boolean isOk) {
        init(title, iconOk, iconCancel, isOk);
    }

    public JDialogView(String title, ImageIcon iconOk, ImageIcon iconCancel, boolean isOk, JFrame frame) {
        super(frame);
        init(title, iconOk, iconCancel, isOk);
    }

    private void init(String title, ImageIcon iconOk, ImageIcon iconCancel, boolean isOk) {
        this.isOk = isOk;
        setBounds(600, 400, 500, 250);
        setTitle(title);
        MLog.debug(TAG, "pop ok window " + isOk);
        // With a null layout, each component appears only where its own setBounds or setLocation
        // puts it.
        getContentPane().setLayout(null);
        JLabelMiddle repeat = new JLabelMiddle("我将在", 120, 30);
        add(repeat);

        final JTextField jTimer = new JTextField();
        jTimer.setBounds(200, 30, 50, 30);
        add(jTimer);

        JLabelSmall timer_end = new JLabelSmall("分钟", 270, 30);
        add(timer_end);

        JLabelSmall finish = new JLabelSmall("完成", 120, 70);
        add(finish);

        final JTextField jSchedule = new JTextField(200);
        jSchedule.setBounds(170, 70, 200, 30);
        add(jSchedule);


        ButtonMiddle btn_okButton = new ButtonMiddle(null, 50, 100, iconOk);
        btn_okButton.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {

                String timer = jTimer.getText();
                String schedule = jSchedule.getText();
                // A blank field ignores the click and leaves the dialog open.
                if ("".equals(timer) || "".equals(schedule)) {
                    return;
                }
                // -1 marks a failed parse: "abc" throws, is logged, leaves -1 and returns, while
                // "25" becomes 25 and goes on; a typed "-1" is also rejected by this check.
                int time = -1;
                try {
                    time = Integer.valueOf(timer);
                } catch (Exception es) {
                    MLog.error(TAG, "cast exception " + es.getMessage());
                }
                if (time == -1)
                    return;
                if (isOk) {
                    MLog.debug(TAG, "click ok ...");
                    DataService.InnerBean bean = new DataService.InnerBean();
                    bean.setSchedule(schedule);
                    // The raw text is stored, not the parsed number.
                    bean.setTimer(timer);
                    DataService.getInstance().getList().add(bean);
                    // Hiding and disposing ends the modal block, so the constructor's caller
                    // resumes before the view is rebuilt.
                    setVisible(false);
                    dispose();
                    IndexShow.getInstance().init(false);
                } else {
                    MLog.debug(TAG, "click next ...");
                    DataService.InnerBean bean = new DataService.InnerBean();
                    bean.setSchedule(schedule);
                    bean.setTimer(timer);
                    DataService.getInstance().getList().add(bean);
                    // Here the alarm starts before the dialog is disposed.
                    IndexShow.startAlarm(DataService.getInstance(), null);
                    setVisible(false);
                    dispose();

                }
            }
        });

        add(btn_okButton);
        ButtonMiddle btn_cancelButton = new ButtonMiddle(null, 280, 100, iconCancel);
        btn_cancelButton.addActionListener(new ActionListener() {   //注册动作侦听器
            @Override
            public void actionPerformed(ActionEvent e) {
                MLog.debug(TAG, "click cancel ...");
                setVisible(false);
                dispose();
            }
        });
        add(btn_cancelButton);

        // Modality must be set before showing, and setVisible then blocks inside the constructor
        // until one of the buttons disposes the dialog.
        setModal(true);
        setVisible(true);
    }
}
