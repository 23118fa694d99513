package com.obvora.a.a.a;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * Layer on the canvas, with the soft-key commands and listener that the canvas takes over while
 * the layer is on top.
 */
public abstract class b {
    public final a int_;
    final Vector commands = new Vector();
    CommandListener listener;

    public b(a canvas) {
        int_ = canvas;
    }

    public abstract void a(Graphics g);

    /** Key pressed while on top. */
    public void a(int keyCode) {
    }

    /** Key released while on top. */
    public void if__3(int keyCode) {
    }

    /** Covered by another layer. */
    public void a() {
    }

    /** Shown on top. */
    public void int_() {
    }

    public void for_() {
        int_.repaint();
    }

    public int if_() {
        return int_.getWidth();
    }

    public int do_() {
        return int_.if__2();
    }

    public void if__2(Command command) {
        commands.addElement(command);
    }

    public void a(CommandListener commandListener) {
        listener = commandListener;
    }
}
