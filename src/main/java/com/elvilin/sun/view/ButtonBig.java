/*
 * Builds a borderless, transparent button with a fixed size and an absolute position, centring its
 * title over its optional icon in a large bold font.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * description : 大按钮
 */
public class ButtonBig extends JButton {
    public ButtonBig(String title, int xLocation, int yLocation, ImageIcon icon) {
        super(title, icon);
        baseInit(xLocation, yLocation);
    }

    public ButtonBig(String title, int xLocation, int yLocation) {
        super(title);
        baseInit(xLocation, yLocation);
    }

    private void baseInit(int xLocation, int yLocation) {
        // Height is 60 * 2 - 20 = 100, so the button is 250 by 100 pixels.
        setSize(250, Constants.BIG_MODULE_HEIGHT * 2 - 20);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BIG_TEXT_SIZE));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        // Together with the following calls, this paints no background, border or focus ring, so
        // only the text and icon show.
        setOpaque(false);
        setContentAreaFilled(false);
        setMargin(new Insets(0, 0, 0, 0));
        setFocusPainted(false);
        setBorderPainted(false);
        setBorder(null);
    }
}
