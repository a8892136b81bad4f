package com.elvilin.sun.view;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Label sized 100x30, but the isTextTop constructor uses 200x30.
 */
public class JLabelMiddle extends JLabel{

    public JLabelMiddle(String text, int xLocation, int yLocation) {
        super(text);
        setSize(100, 30);
        setLocation(xLocation, yLocation);
        setFont(new Font("楷体", Font.BOLD, 20));
    }

    public JLabelMiddle(String text, int xLocation, int yLocation, boolean isTextTop) {
        super(text);
        setSize(200, 30);
        setLocation(xLocation, yLocation);
        // When isTextTop is set, the text is also shown as a tooltip.
        if (isTextTop) {
            setToolTipText(text);
        }
        setFont(new Font("楷体", Font.BOLD, 20));
    }
}
