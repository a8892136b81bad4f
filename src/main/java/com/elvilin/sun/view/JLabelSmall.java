/*
 * JLabel at a given position in the shared base font from Constants, sized directly so it only
 * lands there under a null layout. The plain and icon forms are 50 by 30 pixels. The isTextTop
 * form is 200 by 30 and, when the flag is true, repeats the text as a tooltip.
 */
package com.elvilin.sun.view;

import com.elvilin.sun.data.Constants;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class JLabelSmall extends JLabel {
    public JLabelSmall(String text, int xLocation, int yLocation) {
        super(text);
        setSize(50, 30);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }

    /**
     * Text may be null, as in ScrollView's status column, which leaves just the icon.
     */
    public JLabelSmall(String text, int xLocation, int yLocation, ImageIcon imageIcon) {
        super(text);
        setSize(50, 30);
        setLocation(xLocation, yLocation);
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
        setIcon(imageIcon);
    }

    public JLabelSmall(String text, int xLocation, int yLocation, boolean isTextTop) {
        super(text);
        setSize(200, 30);
        setLocation(xLocation, yLocation);
        if (isTextTop) {
            setToolTipText(text);
        }
        setFont(new Font(Constants.BASE_TEXT_STYLE, Constants.BASE_TEXT_STRONG, Constants.BASE_TEXT_SIZE));
    }
}
