/*
 * JLabel at a given position in the shared base font from Constants. The three-argument form is
 * 100 by 30 pixels, but the isTextTop form is 200 by 30 and, when the flag is true, shows the text
 * as a tooltip. Sizes are set directly, so they hold only under a null layout.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;

import javax.swing.JLabel;

public class JLabelMiddle extends JLabel{

    public JLabelMiddle(String text, int xLocation, int yLocation) {
        super(text);
        setSize(100, 30);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }

    public JLabelMiddle(String text, int xLocation, int yLocation, boolean isTextTop) {
        super(text);
        setSize(200, 30);
        setLocation(xLocation, yLocation);
        if (isTextTop) {
            setToolTipText(text);
        }
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }
}
