package com.obvora.a.a.a;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * Layer on the canvas, with the soft-key commands and listener that the canvas takes over while
 * the layer is on top.
 */
public abstract class Layer {
    public final LayerCanvas canvas;
    final Vector commands = new Vector();
    CommandListener listener;

    public Layer(LayerCanvas canvas) {
        this.canvas = canvas;
    }

    public abstract void paint(Graphics g);

    /** Key pressed while on top. */
    public void keyPressed(int keyCode) {
    }

    /** Key released while on top. */
    public void keyReleased(int keyCode) {
    }

    /** Covered by another layer. */
    public void hideNotify() {
    }

    /** Shown on top. */
    public void showNotify() {
    }

    public void repaint() {
        canvas.repaint();
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    public void addCommand(Command command) {
        commands.addElement(command);
    }

    public void setCommandListener(CommandListener commandListener) {
        listener = commandListener;
    }
}
