package com.elvilin.sun;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Finds the program's windows and presses their buttons, menus and tray items as a user would.
 * Presses go through the event queue, so a modal dialog they open blocks no test.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * Polls until the condition holds; fails after 20 seconds.
     */
    public static void await(String what, BooleanSupplier condition) {
        // A 20 s deadline; the condition is checked first, so one that already holds returns at
        // once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits for a showing window with this title, or holding a label or button with this text.
     */
    public static Window window(String key) {
        await("window " + key, () -> showing(key) != null);
        return showing(key);
    }

    /**
     * The showing window with this title, else one with this text, or null.
     */
    public static Window showing(String key) {
        Window withText = null;
        for (Window w : Window.getWindows()) {
            // A title match wins at once; otherwise the first window found holding the text is
            // kept.
            if (w.isShowing() && key.equals(title(w))) {
                return w;
            }
            if (w.isShowing() && withText == null && find(w, Component.class, key) != null) {
                withText = w;
            }
        }
        return withText;
    }

    /**
     * The first component of this type whose text or icon file name is the key, or null.
     */
    public static <T extends Component> T find(Container root, Class<T> type, String key) {
        // Depth first, in the order components were added.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && matches(c, key)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type, key);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /**
     * Every component of this type in the window, in the order they were added.
     */
    public static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Waits until the presses queued so far have been handled.
     */
    public static void settle() {
        try {
            // An empty task waited for with invokeAndWait returns only after every event queued
            // before it has run; this cannot be called from the event dispatch thread.
            SwingUtilities.invokeAndWait(() -> {
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Presses the button with this text or icon file name in the window.
     */
    public static void click(Container root, String key) {
        AbstractButton button = find(root, AbstractButton.class, key);
        assertNotNull(button, "button " + key);
        // The click returns before listeners run, so follow it with settle or await.
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Presses the menu bar item with this text.
     */
    public static void menu(JFrame frame, String text) {
        JMenuItem item = menuItem(frame, text);
        assertNotNull(item, "menu item " + text);
        SwingUtilities.invokeLater(item::doClick);
    }

    public static JMenuItem menuItem(JFrame frame, String text) {
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu menu = bar.getMenu(i);
            // Only the direct items of each menu are searched.
            for (int j = 0; j < menu.getItemCount(); j++) {
                if (text.equals(menu.getItem(j).getText())) {
                    return menu.getItem(j);
                }
            }
        }
        return null;
    }

    /**
     * Chooses the item with this label in the tray icon's menu.
     */
    public static void tray(String label) {
        // Uses only the first tray icon.
        PopupMenu popup = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu();
        for (int i = 0; i < popup.getItemCount(); i++) {
            MenuItem item = popup.getItem(i);
            if (label.equals(item.getLabel())) {
                SwingUtilities.invokeLater(() -> {
                    for (ActionListener l : item.getActionListeners()) {
                        // An AWT MenuItem has no doClick, so its listeners are called directly
                        // with a built event.
                        l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
                    }
                });
                return;
            }
        }
        fail("tray item " + label);
    }

    private static String title(Window w) {
        if (w instanceof Frame) {
            return ((Frame) w).getTitle();
        }
        // A window that is neither Frame nor Dialog has no title and matches only by text.
        return w instanceof Dialog ? ((Dialog) w).getTitle() : null;
    }

    private static boolean matches(Component c, String key) {
        if (c instanceof JLabel) {
            return key.equals(((JLabel) c).getText()) || key.equals(iconName(((JLabel) c).getIcon()));
        }
        return c instanceof AbstractButton && (key.equals(((AbstractButton) c).getText())
                || key.equals(iconName(((AbstractButton) c).getIcon())));
    }

    private static String iconName(Icon icon) {
        // An ImageIcon made from a file name or URL keeps it as its description; "/img/add.png"
        // gives "add.png".
        if (!(icon instanceof ImageIcon) || ((ImageIcon) icon).getDescription() == null) {
            return null;
        }
        String description = ((ImageIcon) icon).getDescription();
        return description.substring(description.lastIndexOf('/') + 1);
    }
}
