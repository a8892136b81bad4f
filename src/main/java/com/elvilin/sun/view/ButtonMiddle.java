/*
 * Builds the same borderless, transparent button as ButtonBig, but narrower and with 30-point
 * text; JDialogOneTextFieldView uses it for its icon-only ok and cancel buttons.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * description : 中按钮
 */
public class ButtonMiddle extends JButton {
    public ButtonMiddle(String title, int xLocation, int yLocation, ImageIcon icon) {
        super(title, icon);
        baseInit(xLocation, yLocation);
    }

    public ButtonMiddle(String title, int xLocation, int yLocation) {
        super(title);
        baseInit(xLocation, yLocation);
    }

    private void baseInit(int xLocation, int yLocation) {
        // 60 * 2 - 20 = 100, giving a 170 by 100 pixel button.
        setSize(170, Constants.BIG_MODULE_HEIGHT * 2 - 20);
        // The location only takes effect in a parent with a null layout, as in
        // JDialogOneTextFieldView.
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, 30));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        setOpaque(false);
        setContentAreaFilled(false);
        setMargin(new Insets(0, 0, 0, 0));
        setFocusPainted(false);
        setBorderPainted(false);
        setBorder(null);
    }
}
