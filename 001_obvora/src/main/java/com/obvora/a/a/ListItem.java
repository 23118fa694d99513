package com.obvora.a.a;

import javax.microedition.lcdui.Graphics;

/**
 * Row of an ItemList.
 */
public abstract class ListItem {
    public final ItemList list;
    private boolean selectable = true;

    public ListItem(ItemList list) {
        this.list = list;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Text font height plus the vertical padding on both sides. */
    public int getHeight() {
        return list.theme.font.getHeight() + 2 * list.theme.verticalPadding;
    }

    public abstract int getWidth();

    public abstract int getColumnWidth(int column);

    public abstract void paint(Graphics g, int x, int y, int width, int height, int[] columnWidths, boolean selected);

    /** Lets the selected row take a key first; sets task.handled when it does. */
    public void handleAction(ItemList.ScrollTask task) {
    }
}
