/*
 * JLabel fixed at 200 by 30 pixels at the given position, in the shared base font from Constants.
 * With isTextTop true the text is also set as its tooltip, so text cut off by the fixed width can
 * still be read. Size and location are set directly, so the label only lands there in a parent
 * with a null layout.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;

import javax.swing.JLabel;

public class JLabelBig extends JLabel {
    public JLabelBig(String text, int xLocation, int yLocation) {
        super(text);
        setSize(200, 30);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }

    public JLabelBig(String text, int xLocation, int yLocation, boolean isTextTop) {
        super(text);
        setSize(200, 30);
        setLocation(xLocation, yLocation);
        if (isTextTop) {
            setToolTipText(text);
        }
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }
}
