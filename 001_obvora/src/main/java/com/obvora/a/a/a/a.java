package com.obvora.a.a.a;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas that shows a stack of layers, painted bottom first. The top layer gets the keys and owns
 * the soft-key commands and their listener.
 */
public class a extends Canvas {
    private final Vector layers = new Vector();

    public a() {
    }

    public void a(b layer) {
        a(layer, 0);
    }

    /**
     * Mode 0 shows the layer alone; any other mode puts it on top of the shown layers.
     */
    public void a(b layer, int mode) {
        b covered;
        synchronized (layers) {
            covered = top();
            if (mode == 0) {
                layers.removeAllElements();
            } else {
                layers.removeElement(layer);
            }
            layers.addElement(layer);
        }
        if (covered != null) {
            covered.a();
            for (int i = 0; i < covered.commands.size(); i++) {
                removeCommand((Command) covered.commands.elementAt(i));
            }
        }
        for (int i = 0; i < layer.commands.size(); i++) {
            addCommand((Command) layer.commands.elementAt(i));
        }
        setCommandListener(layer.listener);
        layer.int_();
        repaint();
    }

    public void if_(b layer) {
        a(layer, 1);
    }

    private b top() {
        synchronized (layers) {
            return layers.isEmpty() ? null : (b) layers.lastElement();
        }
    }

    public int if__2() {
        return getHeight();
    }

    protected void paint(Graphics g) {
        Object[] shown;
        synchronized (layers) {
            shown = new Object[layers.size()];
            layers.copyInto(shown);
        }
        for (int i = 0; i < shown.length; i++) {
            g.setClip(0, 0, getWidth(), getHeight());
            ((b) shown[i]).a(g);
        }
    }

    protected void keyPressed(int keyCode) {
        b layer = top();
        if (layer != null) {
            layer.a(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        b layer = top();
        if (layer != null) {
            layer.if__3(keyCode);
        }
    }
}
