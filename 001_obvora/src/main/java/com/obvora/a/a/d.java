package com.obvora.a.a;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * Theme of the lists: the MIDlet, the timer for key repeat and auto-dismiss, fonts, padding and
 * colours.
 */
public class d {
    public final MIDlet int_;
    public final Timer a;
    public final Font if_ = Font.getDefaultFont();
    public final Font do_ = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public final int new_ = 2;
    public final int goto_ = 2;
    public final int try_ = 0x202020;
    public final int else_ = 0xF0F0F0;
    public final int for_ = 0xC0C0C0;
    public final int case_ = 0x606060;
    public final int byte_ = 0x808080;

    public d(MIDlet midlet, Timer timer) {
        this.int_ = midlet;
        this.a = timer;
    }
}
