/*
 * JLabel fixed at 256 by 256 pixels at a given position, in the shared base font from Constants,
 * for large content such as an image. One form adds an icon. The isTextTop form, when its flag is
 * true, repeats the text as a tooltip. Size and location are set directly, so it is only placed
 * this way in a parent with a null layout.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JLabelSuperBig extends JLabel {

    /**
     * Every constructor here uses the same 256 square, unlike the smaller label classes.
     */
    public JLabelSuperBig(String text, int xLocation, int yLocation) {
        super(text);
        setSize(256, 256);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }

    public JLabelSuperBig(String text, int xLocation, int yLocation, ImageIcon imageIcon) {
        super(text);
        setSize(256, 256);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
        setIcon(imageIcon);
    }

    public JLabelSuperBig(String text, int xLocation, int yLocation, boolean isTextTop) {
        super(text);
        setSize(256, 256);
        setLocation(xLocation, yLocation);
        if (isTextTop) {
            setToolTipText(text);
        }
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }
}
