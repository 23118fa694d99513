package com.obvora.a.a;

import javax.microedition.lcdui.Graphics;

/**
 * Row of an ItemList.
 */
public abstract class g {
    public final ItemList if_;
    private boolean selectable = true;

    public g(ItemList list) {
        this.if_ = list;
    }

    public boolean a() {
        return selectable;
    }

    public void a(boolean selectable) {
        this.selectable = selectable;
    }

    /** Text font height plus the vertical padding on both sides. */
    public int do_() {
        return if_.theme.if_.getHeight() + 2 * if_.theme.goto_;
    }

    public abstract int if_();

    public abstract int a(int column);

    public abstract void a(Graphics g, int x, int y, int width, int height, int[] columnWidths, boolean selected);

    /** Lets the selected row take a key first; sets task.handled when it does. */
    public void a(ItemList.ScrollTask task) {
    }
}
