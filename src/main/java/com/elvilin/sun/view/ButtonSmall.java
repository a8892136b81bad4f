/*
 * Builds a borderless, transparent 100 by 100 pixel button at an absolute position, with centred
 * bold 30-point text over its optional icon.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ButtonSmall extends JButton {
    public ButtonSmall(String title, int xLocation, int yLocation, ImageIcon icon) {
        super(title, icon);
        baseInit(xLocation, yLocation);
    }

    public ButtonSmall(String title, int xLocation, int yLocation) {
        super(title);
        baseInit(xLocation, yLocation);
    }

    private void baseInit(int xLocation, int yLocation) {
        setSize(100, 100);
        setLocation(xLocation, yLocation);
        // Unlike ButtonBig, the text size is fixed at 30 rather than taken from Constants.
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, 30));
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        // No background, border or focus ring is painted, so only the text and icon are visible.
        setOpaque(false);
        setContentAreaFilled(false);
        setMargin(new Insets(0, 0, 0, 0));
        setFocusPainted(false);
        setBorderPainted(false);
        setBorder(null);
    }
}
