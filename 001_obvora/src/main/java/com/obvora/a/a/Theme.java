package com.obvora.a.a;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * Theme of the lists: the MIDlet, the timer for key repeat and auto-dismiss, fonts, padding and
 * colours.
 */
public class Theme {
    public final MIDlet midlet;
    public final Timer timer;
    public final Font font = Font.getDefaultFont();
    public final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public final int horizontalPadding = 2;
    public final int verticalPadding = 2;
    public final int textColor = 0x202020;
    public final int backgroundColor = 0xF0F0F0;
    public final int trackColor = 0xC0C0C0;
    public final int thumbColor = 0x606060;
    public final int ruleColor = 0x808080;

    public Theme(MIDlet midlet, Timer timer) {
        this.midlet = midlet;
        this.timer = timer;
    }
}
