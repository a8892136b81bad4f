/*
 * Runs a repeating reminder: once started, a background thread sleeps for time minutes, then shows
 * a one-second JDialogTipAnimationView with the stored icon over the frame, and repeats. start
 * launches that thread on its first call and wakes it; stop clears the flag, so the thread skips
 * the reminder after its current sleep and then waits on the lock. Only the first getInstance call
 * with arguments creates the instance; later ones ignore their arguments, and the no-argument
 * getInstance returns null until then.
 */
package com.elvilin.sun.plugin.health;

import com.elvilin.sun.util.MLog;
import com.elvilin.sun.view.JDialogTipAnimationView;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class HealthMode {
    private static final String TAG = "HealthMode";
    private int time;
    private ImageIcon icon;
    private Thread timeThread;
    private volatile boolean isStart;
    private JFrame jFrame;
    /**
     * Never changes, so the worker loop never ends.
     */
    private final boolean isRun = true;
    private boolean isFirst = true;
    private final Object lock = new Object();
    private static HealthMode instance;

    public static HealthMode getInstance(int time, ImageIcon icon, JFrame jFrame) {
        if (instance == null) {
            instance = new HealthMode(time, icon, jFrame);
        }
        return instance;
    }

    public static HealthMode getInstance() {
        return instance;
    }

    private HealthMode(int time, ImageIcon icon, JFrame jFrame) {
        this.time = time;
        this.icon = icon;
        this.jFrame = jFrame;
        init();
    }

    public void setTime(int time) {
        this.time = time;
    }

    private void init() {
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    if (isStart) {
                        try {
                            // Reads time on every round, so setTime takes effect from the next
                            // sleep; for example 30 gives 30 * 1000 * 60 = 1,800,000 ms.
                            Thread.sleep(time * 1000 * 60);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Checked again after the sleep, so a stop during the wait suppresses that
                        // reminder.
                        if (isStart) {
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    new JDialogTipAnimationView(1, icon, jFrame);
                                }
                            });
                        }
                    } else {
                        // While stopped, the thread blocks here instead of spinning; the flag is
                        // read again under the lock, so a start() just before is not missed.
                        synchronized (lock) {
                            try {
                                if (!isStart) {
                                    lock.wait();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    public void start() {
        MLog.debug(TAG, "HealthMode is start");
        // A Thread can only be started once, so later calls just set the flag and wake the waiting
        // worker.
        if (isFirst) {
            timeThread.start();
            isFirst = false;
        }
        isStart = true;
        synchronized (lock) {
            lock.notify();
        }
    }

    public void stop() {
        MLog.debug(TAG, "HealthMode is stop");
        isStart = false;
    }
}
