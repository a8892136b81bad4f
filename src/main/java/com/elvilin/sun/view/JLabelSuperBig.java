package com.elvilin.sun.view;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Label with a fixed 256x256 area, sized for large images as well as text.
 */
public class JLabelSuperBig extends JLabel {

    public JLabelSuperBig(String text, int xLocation, int yLocation) {
        super(text);
        setSize(256, 256);
        setLocation(xLocation, yLocation);
        setFont(new Font("楷体", Font.BOLD, 20));
    }

    /**
     * Icon variant; the icon is drawn inside the fixed 256x256 bounds, so larger images are
     * clipped.
     */
    public JLabelSuperBig(String text, int xLocation, int yLocation, ImageIcon imageIcon) {
        super(text);
        setSize(256, 256);
        setLocation(xLocation, yLocation);
        setFont(new Font("楷体", Font.BOLD, 20));
        setIcon(imageIcon);
    }

    public JLabelSuperBig(String text, int xLocation, int yLocation, boolean isTextTop) {
        super(text);
        setSize(256, 256);
        setLocation(xLocation, yLocation);
        // When isTextTop is set, the text is also shown as a tooltip.
        if (isTextTop) {
            setToolTipText(text);
        }
        setFont(new Font("楷体", Font.BOLD, 20));
    }
}
