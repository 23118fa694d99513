package com.obvora.a.a;

import com.obvora.a.a.a.Layer;
import com.obvora.a.a.a.LayerCanvas;

import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Bordered, optionally selectable list of rows with an optional header and a scroll bar. Every
 * state change holds the monitor; repaint requests are issued after releasing it.
 */
public class ItemList extends Layer {
    private static final int SCROLL_BAR_WIDTH = 3;
    private final Vector items = new Vector();
    private final int[] columnWidths;
    private int rowHeight;
    private final Rect bounds;
    protected int selected;
    private int topIndex;
    private int visibleCount;
    private boolean wrap;
    protected boolean selectable;
    private ListItem header;
    private volatile ScrollTask scrollTask;
    public final Theme theme;

    public ItemList(LayerCanvas parent, Theme theme, int columnCount, boolean selectable) {
        super(parent);
        this.columnWidths = new int[columnCount];
        this.rowHeight = 1;
        this.bounds = new Rect(0, 0, 0, 0);
        this.selected = -1;
        this.selectable = selectable;
        this.topIndex = 0;
        this.wrap = true;
        this.theme = theme;
    }

    public void showCentred(int x, int y) {
        this.topIndex = 0;
        this.bounds.width = preferredWidth();
        this.bounds.height = getContentHeight();
        // Height is capped at the available area; width is not.
        if (this.bounds.height > getHeight()) {
            this.bounds.height = getHeight();
        }
        // Centres the list on the area, offset by the given origin.
        this.bounds.x = ((getWidth() - this.bounds.width) / 2) + x;
        this.bounds.y = ((getHeight() - this.bounds.height) / 2) + y;
        for (int i = 0; i < this.columnWidths.length; i++) {
            setColumnWidth(i, getColumnWidth(i));
        }
        setRowHeight(getMaxItemHeight());
        show();
    }

    public void show() {
        focusFirst();
        canvas.showOnTop(this);
    }

    /**
     * Clears any running key repeat and selects the first selectable item, or leaves -1 if none
     * is.
     */
    protected synchronized void focusFirst() {
        this.selected = -1;
        this.scrollTask = null;
        if (!this.selectable) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).isSelectable()) {
                this.selected = i;
                ensureVisible(this.selected);
                break;
            }
        }
    }

    public void setHeader(ListItem separator) {
        synchronized (this) {
            this.header = separator;
            updateVisibleCount();
        }
        repaint();
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public void addItem(ListItem item) {
        synchronized (this) {
            this.items.addElement(item);
            if (this.selected >= 0) {
                ensureVisible(this.selected);
            }
        }
        repaint();
    }

    public void insertItem(ListItem item, int i) {
        synchronized (this) {
            this.items.insertElementAt(item, i);
            // Inserting at or before the selection shifts it, so the same item stays selected.
            if (i <= this.selected) {
                this.selected++;
            }
            if (this.selected >= 0) {
                ensureVisible(this.selected);
            }
        }
        repaint();
    }

    public void removeItem(int i) {
        synchronized (this) {
            this.items.removeElementAt(i);
            if (i < this.selected) {
                this.selected--;
            } else if (i == this.selected) {
                // Removing the selected item leaves nothing selected instead of jumping to a
                // neighbour.
                this.selected = -1;
            }
            // Pulls the view back one row when the tail no longer fills the visible rows.
            if (this.topIndex > 0 && getItemCount() - this.topIndex < this.visibleCount) {
                this.topIndex--;
            }
            if (this.selected >= 0) {
                ensureVisible(this.selected);
            }
        }
        repaint();
    }

    /**
     * Does not reset topIndex or request a repaint.
     */
    public synchronized void clear() {
        this.items.removeAllElements();
        this.selected = -1;
    }

    public ListItem getItem(int i) {
        return (ListItem) this.items.elementAt(i);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public synchronized int getColumnWidth(int column) {
        int maxWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int width = getItem(i).getColumnWidth(column);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }

    public synchronized int preferredWidth() {
        int width = 0;
        for (int i = 0; i < this.columnWidths.length; i++) {
            width += getColumnWidth(i);
        }
        if (this.header != null) {
            // Header width competes with the column sum plus the scroll bar.
            width = Math.max(width + SCROLL_BAR_WIDTH, this.header.getWidth());
        }
        for (int i = 0; i < getItemCount(); i++) {
            // Each item's own width plus the scroll bar width also bounds the result.
            int w = getItem(i).getWidth() + SCROLL_BAR_WIDTH;
            if (w > width) {
                width = w;
            }
        }
        return 4 + width;
    }

    public synchronized int getMaxItemHeight() {
        // Starts at 1 so an empty list never yields a zero row height, which updateVisibleCount
        // divides by.
        int height = 1;
        for (int i = 0; i < getItemCount(); i++) {
            int h = getItem(i).getHeight();
            if (h > height) {
                height = h;
            }
        }
        return height;
    }

    public synchronized int getContentHeight() {
        return (this.header == null ? 4 : 3 + this.header.getHeight()) + (getMaxItemHeight() * getItemCount());
    }

    public void setColumnWidth(int column, int width) {
        synchronized (this) {
            this.columnWidths[column] = width;
        }
        repaint();
    }

    public void setRowHeight(int height) {
        synchronized (this) {
            this.rowHeight = height;
            updateVisibleCount();
        }
        repaint();
    }

    public void setBounds(int x, int y, int width, int height) {
        synchronized (this) {
            this.bounds.x = x;
            this.bounds.y = y;
            this.bounds.width = width;
            this.bounds.height = height;
            updateVisibleCount();
        }
        repaint();
    }

    private void updateVisibleCount() {
        // 4px of border and padding; a header overlaps the frame by 1px, hence the -1.
        int visible = this.bounds.height - 4;
        if (this.header != null) {
            visible -= this.header.getHeight() - 1;
        }
        // Integer division drops a partial row, e.g. 100px inside with 20px rows gives 4.
        this.visibleCount = visible / this.rowHeight;
    }

    public synchronized void paint(Graphics graphics) {
        graphics.setColor(this.theme.backgroundColor);
        graphics.fillRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        graphics.setColor(this.theme.textColor);
        graphics.drawRect(this.bounds.x, this.bounds.y, this.bounds.width - 1, this.bounds.height - 1);
        int y = this.bounds.y;
        int headerHeight = 1;
        if (this.header != null) {
            headerHeight = this.header.getHeight();
            this.header.paint(graphics, this.bounds.x, y, this.bounds.width, headerHeight, this.columnWidths, false);
            // The header's bottom line is shared with the list frame.
            y += headerHeight - 1;
        }
        int rowY = y + 2;
        int bottom = (this.bounds.height - headerHeight) - 1;
        int right = 0;
        int hiddenRows = getItemCount() - this.visibleCount;
        // scroll bar only when not all rows fit
        if (hiddenRows > 0) {
            right = SCROLL_BAR_WIDTH;
            int scrollBarX = ((this.bounds.x + this.bounds.width) - SCROLL_BAR_WIDTH) - 1;
            // Thumb length is proportional to the visible share: 5 of 20 rows over 80px gives
            // 20px.
            int thumbHeight = (this.visibleCount * bottom) / getItemCount();
            // Thumb offset maps topIndex 0..hiddenRows onto the track length minus the thumb length.
            int thumbTop = this.bounds.y + headerHeight + ((this.topIndex * (bottom - thumbHeight)) / hiddenRows);
            graphics.setColor(this.theme.trackColor);
            graphics.fillRect(scrollBarX, this.bounds.y + headerHeight, SCROLL_BAR_WIDTH, bottom);
            graphics.setColor(this.theme.backgroundColor);
            graphics.fillRect(scrollBarX, thumbTop, SCROLL_BAR_WIDTH, thumbHeight);
            graphics.setColor(this.theme.thumbColor);
            graphics.fillRect(scrollBarX, thumbTop + 1, SCROLL_BAR_WIDTH, thumbHeight - 2);
        }
        graphics.setClip(this.bounds.x, rowY, this.bounds.width, bottom - 2);
        // Draws one extra row so a partially visible last row is shown; the clip cuts it off.
        for (int i = this.topIndex; i < getItemCount() && i <= this.topIndex + this.visibleCount; i++) {
            getItem(i).paint(graphics, this.bounds.x + 2, rowY, (this.bounds.width - 4) - right, this.rowHeight, this.columnWidths, this.selected == i);
            rowY += this.rowHeight;
        }
    }

    protected void ensureVisible(int index) {
        if (this.topIndex > index) {
            this.topIndex = index;
            return;
        }
        // Positive when index lies below the last visible row; scrolls just enough to bring it to
        // the bottom.
        int overflow = index - ((this.topIndex + this.visibleCount) - 1);
        if (overflow > 0) {
            this.topIndex += overflow;
        }
    }

    /**
     * First moves the selection to the next selectable item within one row past the view; only
     * when none exists does it scroll, wrapping to the top if enabled.
     */
    protected void scrollDown() {
        int maxTopIndex = getItemCount() - this.visibleCount;
        if (this.selectable) {
            // The bound visibleCount, not visibleCount - 1, lets the selection step onto the row
            // just below the view.
            for (int i = this.selected + 1; i <= this.topIndex + this.visibleCount && i < getItemCount(); i++) {
                if (getItem(i).isSelectable()) {
                    this.selected = i;
                    ensureVisible(this.selected);
                    return;
                }
            }
        }
        if (this.topIndex < maxTopIndex) {
            this.topIndex++;
        } else if (this.wrap) {
            this.topIndex = 0;
            if (this.selectable) {
                for (int i = 0; i < this.visibleCount && i < getItemCount(); i++) {
                    if (getItem(i).isSelectable()) {
                        this.selected = i;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Mirrors scrollDown: moves the selection within the view or one row above it before
     * scrolling, and wraps to the end if enabled.
     */
    protected void scrollUp() {
        if (this.selectable) {
            for (int i = this.selected - 1; i >= this.topIndex - 1 && i >= 0; i--) {
                if (getItem(i).isSelectable()) {
                    this.selected = i;
                    ensureVisible(this.selected);
                    return;
                }
            }
        }
        if (this.topIndex > 0) {
            this.topIndex--;
            return;
        }
        if (this.wrap) {
            int maxTopIndex = getItemCount() - this.visibleCount;
            // Clamped to 0 when all items fit.
            this.topIndex = maxTopIndex < 0 ? 0 : maxTopIndex;
            if (this.selectable) {
                for (int i = getItemCount() - 1; i >= this.topIndex; i--) {
                    if (getItem(i).isSelectable()) {
                        this.selected = i;
                        return;
                    }
                }
            }
        }
    }

    /**
     * The selected item gets the action first; only unhandled UP or DOWN actions scroll
     * the list and mark the task repeatable.
     */
    protected void handleAction(ScrollTask scrollTask) {
        boolean repaint = false;
        synchronized (this) {
            boolean handled = false;
            if (this.selected >= 0) {
                getItem(this.selected).handleAction(scrollTask);
                if (scrollTask.handled) {
                    repaint = true;
                    handled = true;
                }
            }
            if (!handled) {
                switch (scrollTask.action) {
                    case Canvas.UP:
                        scrollUp();
                        scrollTask.handled = true;
                        scrollTask.repeatable = true;
                        repaint = true;
                        break;
                    case Canvas.DOWN:
                        scrollDown();
                        scrollTask.handled = true;
                        scrollTask.repeatable = true;
                        repaint = true;
                        break;
                    default:
                        break;
                }
            }
        }
        if (repaint) {
            repaint();
            canvas.serviceRepaints();
        }
    }

    public void keyPressed(int keyCode) {
        // Replacing the field makes any older task stop on its next run.
        this.scrollTask = new ScrollTask(this, canvas.getGameAction(keyCode));
        ScrollTask st = this.scrollTask;
        if (st != null) {
            handleAction(st);
        }
        // keep repeating while the key is held
        if (this.scrollTask == st && st.repeatable) {
            this.theme.timer.schedule(st, 600, 200);
        }
    }

    public void keyReleased(int keyCode) {
        this.scrollTask = null;
    }

    @Override
    public void hideNotify() {
        this.scrollTask = null;
    }

    /** Repeats a game action while it stays the list's current task. */
    public static class ScrollTask extends TimerTask {
        public final int action;
        public boolean handled;
        public boolean repeatable;
        public int runs;
        private final ItemList list;

        public ScrollTask(ItemList list, int action) {
            this.list = list;
            this.action = action;
            this.handled = false;
            this.repeatable = false;
            this.runs = 0;
        }

        /**
         * Runs only while it is still the list's current task; otherwise it cancels itself.
         */
        public void run() {
            if (this == this.list.scrollTask) {
                this.handled = false;
                this.runs++;
                this.list.handleAction(this);
                return;
            }
            cancel();
        }
    }
}
