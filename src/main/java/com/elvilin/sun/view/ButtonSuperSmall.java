/*
 * Builds the smallest square, borderless and transparent button at an absolute position, with
 * centred bold 30-point text over its optional icon.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * description : 超小按钮
 */
public class ButtonSuperSmall extends JButton {
    public ButtonSuperSmall(String title, int xLocation, int yLocation, ImageIcon icon) {
        super(title, icon);
        baseInit(xLocation, yLocation);
    }

    public ButtonSuperSmall(String title, int xLocation, int yLocation) {
        super(title);
        baseInit(xLocation, yLocation);
    }

    private void baseInit(int xLocation, int yLocation) {
        // Both sides are 30 * 2 - 10 = 50 pixels.
        setSize(Constants.BASE_MODULE_HEIGHT * 2 - 10, Constants.BASE_MODULE_HEIGHT * 2 - 10);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, 30));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        // No background, border or focus ring is painted, so only the text and icon show.
        setOpaque(false);
        setContentAreaFilled(false);
        setMargin(new Insets(0, 0, 0, 0));
        setFocusPainted(false);
        setBorderPainted(false);
        setBorder(null);
    }
}
