package com.obvora.a.a;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Non-selectable line of text drawn in one font and colour.
 */
public class TextItem extends ListItem {
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    private final Font font;
    private final String text;
    private int align;
    private int color;

    public TextItem(ItemList list, String text, Font font) {
        super(list);
        this.font = font;
        this.text = text;
        this.align = CENTER;
        // Marks the item as not focusable, so the list skips it when selecting.
        setSelectable(false);
        this.color = list.theme.textColor;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getWidth() {
        Theme theme = list.theme;
        // Text width plus horizontal padding on both sides.
        return this.font.stringWidth(this.text) + (2 * theme.horizontalPadding);
    }

    public int getColumnWidth(int column) {
        return 0;
    }

    public void paint(Graphics g, int x, int y, int width, int height, int[] columnWidths, boolean selected) {
        g.setFont(this.font);
        g.setColor(this.color);
        int baseY = y + ((height - this.font.getHeight()) / 2);
        // Only CENTER centres the text; LEFT and any other value draw it at x.
        if (this.align == CENTER) {
            g.drawString(this.text, x + (width / 2), baseY, Graphics.HCENTER | Graphics.TOP);
        } else {
            g.drawString(this.text, x, baseY, Graphics.LEFT | Graphics.TOP);
        }
    }
}
