/*
 * Shows a short text tip in an undecorated, always-on-top dialog. Like JDialogTipAnimationView, it
 * hides and disposes the dialog on the Swing event thread after time seconds, using a sleeping
 * background thread.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.util.MLog;

import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * 提示提醒
 */
public class JDialogTipView extends JDialog {

    private static final String TAG = "JDialogTipView";
    private Font font = new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE);

    private JDialogTipView getInstance() {
        return this;
    }

    public JDialogTipView(String tip, int time) {
        MLog.debug(TAG, "message is " + tip);
        // Placed at 600, 400 with a size of 100 * 3 = 300 by 100.
        setBounds(Constants.BASE_LOCATION_X * 6, Constants.BASE_LOCATION_Y * 4, Constants.BASE_LOCATION_X * 3, Constants.BASE_LOCATION_Y);
        getContentPane().setLayout(null);
        setUndecorated(true);
        setFont(font);
        setAlwaysOnTop(true);
        // The label starts at x 100 * 1 / 2 = 50 and y 100 * 3 / 10 = 30.
        add(new JLabelBig(tip, Constants.HORIZONTAL_OFFSET_100 * 1 / 2, Constants.HORIZONTAL_OFFSET_100 * 3 / 10));
        setVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // time is in seconds; 2, as JDialogOneTextFieldView passes, waits 2000 ms.
                    Thread.sleep(time * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().setVisible(false);
                        getInstance().dispose();
                    }
                });
            }
        }).start();
    }
}
