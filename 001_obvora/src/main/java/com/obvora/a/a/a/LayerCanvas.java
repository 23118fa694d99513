package com.obvora.a.a.a;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas that shows a stack of layers, painted bottom first. The top layer gets the keys and owns
 * the soft-key commands and their listener.
 */
public class LayerCanvas extends Canvas {
    private final Vector layers = new Vector();

    public void show(Layer layer) {
        show(layer, 0);
    }

    /**
     * Mode 0 shows the layer alone; any other mode puts it on top of the shown layers.
     */
    public void show(Layer layer, int mode) {
        Layer covered;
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
            covered.hideNotify();
            for (int i = 0; i < covered.commands.size(); i++) {
                removeCommand((Command) covered.commands.elementAt(i));
            }
        }
        for (int i = 0; i < layer.commands.size(); i++) {
            addCommand((Command) layer.commands.elementAt(i));
        }
        setCommandListener(layer.listener);
        layer.showNotify();
        repaint();
    }

    public void showOnTop(Layer layer) {
        show(layer, 1);
    }

    private Layer top() {
        synchronized (layers) {
            return layers.isEmpty() ? null : (Layer) layers.lastElement();
        }
    }

    protected void paint(Graphics g) {
        Object[] shown;
        synchronized (layers) {
            shown = new Object[layers.size()];
            layers.copyInto(shown);
        }
        for (int i = 0; i < shown.length; i++) {
            g.setClip(0, 0, getWidth(), getHeight());
            ((Layer) shown[i]).paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        Layer layer = top();
        if (layer != null) {
            layer.keyPressed(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        Layer layer = top();
        if (layer != null) {
            layer.keyReleased(keyCode);
        }
    }
}
