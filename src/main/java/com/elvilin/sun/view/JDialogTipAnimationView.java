/*
 * Shows an icon in an undecorated, transparent, always-on-top dialog and closes it after time
 * seconds. The constructor shows the dialog and starts a thread that sleeps, then hides and
 * disposes the dialog on the Swing event thread. As a result, the constructor returns at once.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;
import com.elvilin.sun.util.MLog;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * 动画提示框
 */
public class JDialogTipAnimationView extends JDialog {

    private static final String TAG = "JDialogTipAnimationView";

    /**
     * Inside the anonymous Runnable, this means the Runnable, so the dialog is reached through
     * this method.
     */
    private JDialogTipAnimationView getInstance() {
        return this;
    }

    public JDialogTipAnimationView(int time, ImageIcon icon) {
        init(time, icon);
    }

    public JDialogTipAnimationView(int time, ImageIcon icon, JFrame jFrame) {
        super(jFrame);
        init(time, icon);
    }

    private void init(int time, ImageIcon icon) {
        MLog.debug(TAG, "show animation tip");
        setBounds(Constants.BASE_LOCATION_X * 6, Constants.BASE_LOCATION_Y * 4, 310, 310);
        setAlwaysOnTop(true);
        getContentPane().setLayout(null);
        // Decoration can only be removed while the dialog is not yet displayable, so this precedes
        // setVisible. Together with the zero-alpha colours below, it makes the window background
        // see-through.
        setUndecorated(true);
        getRootPane().setOpaque(false);
        getRootPane().setBackground(new Color(0, 0, 0, 0));
        setBackground(new Color(0, 0, 0, 0));
        JLabelSuperBig jLabelSuperBig = new JLabelSuperBig("", 0, 0, icon);
        add(jLabelSuperBig);
        setVisible(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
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
