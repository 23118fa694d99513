package com.obvora.a.a;

import javax.microedition.lcdui.Graphics;

/**
 * Separator row that draws a centred label between double horizontal rules and frames the whole
 * row.
 */
public class LabelSeparator extends g {
    private final String label;

    public LabelSeparator(ItemList list, String label) {
        super(list);
        this.label = label;
    }

    public int do_() {
        d theme = if_.theme;
        // Font height plus vertical padding on both sides plus 4; with a 12px font and padding 2
        // that is 12 + 4 + 4 = 20.
        return theme.do_.getHeight() + 2 * theme.goto_ + 4;
    }

    public int if_() {
        d theme = if_.theme;
        return theme.do_.stringWidth(this.label) + 2 * theme.new_ + 4;
    }

    /**
     * Contributes no column width, so headers never widen the list's columns.
     */
    public int a(int column) {
        return 0;
    }

    public void a(Graphics g, int x, int y, int width, int height, int[] columnWidths, boolean selected) {
        d theme = if_.theme;
        int baseY;
        int labelWidth = theme.do_.stringWidth(this.label);
        baseY = y + (height / 2);
        // double rule on both sides of the centred label
        g.setColor(theme.byte_);
        // Left rules end 2px before the label's left edge; with width 100 and label 40 that is x +
        // 28.
        g.drawLine(x + 3, baseY - 1, x + ((width - labelWidth) / 2) - 2, baseY - 1);
        g.drawLine(x + 3, baseY + 1, x + ((width - labelWidth) / 2) - 2, baseY + 1);
        g.drawLine(x + ((width + labelWidth) / 2) + 2, baseY - 1, (x + width) - 4, baseY - 1);
        g.drawLine(x + ((width + labelWidth) / 2) + 2, baseY + 1, (x + width) - 4, baseY + 1);
        g.setColor(theme.try_);
        g.setFont(theme.do_);
        // Anchor 17 is HCENTER|TOP, so the label is centred on x + width / 2.
        g.drawString(this.label, x + (width / 2), y + ((height - theme.do_.getHeight()) / 2), 17);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
