package com.obvora.a.a;

import javax.microedition.lcdui.Graphics;

/**
 * Separator row that draws a centred label between double horizontal rules and frames the whole
 * row.
 */
public class LabelSeparator extends ListItem {
    private final String label;

    public LabelSeparator(ItemList list, String label) {
        super(list);
        this.label = label;
    }

    public int getHeight() {
        Theme theme = list.theme;
        // Font height plus vertical padding on both sides plus 4; with a 12px font and padding 2
        // that is 12 + 4 + 4 = 20.
        return theme.boldFont.getHeight() + 2 * theme.verticalPadding + 4;
    }

    public int getWidth() {
        Theme theme = list.theme;
        return theme.boldFont.stringWidth(this.label) + 2 * theme.horizontalPadding + 4;
    }

    /**
     * Contributes no column width, so headers never widen the list's columns.
     */
    public int getColumnWidth(int column) {
        return 0;
    }

    public void paint(Graphics g, int x, int y, int width, int height, int[] columnWidths, boolean selected) {
        Theme theme = list.theme;
        int baseY;
        int labelWidth = theme.boldFont.stringWidth(this.label);
        baseY = y + (height / 2);
        // double rule on both sides of the centred label
        g.setColor(theme.ruleColor);
        // Left rules end 2px before the label's left edge; with width 100 and label 40 that is x +
        // 28.
        g.drawLine(x + 3, baseY - 1, x + ((width - labelWidth) / 2) - 2, baseY - 1);
        g.drawLine(x + 3, baseY + 1, x + ((width - labelWidth) / 2) - 2, baseY + 1);
        g.drawLine(x + ((width + labelWidth) / 2) + 2, baseY - 1, (x + width) - 4, baseY - 1);
        g.drawLine(x + ((width + labelWidth) / 2) + 2, baseY + 1, (x + width) - 4, baseY + 1);
        g.setColor(theme.textColor);
        g.setFont(theme.boldFont);
        g.drawString(this.label, x + (width / 2), y + ((height - theme.boldFont.getHeight()) / 2), Graphics.HCENTER | Graphics.TOP);
        g.drawRect(x, y, width - 1, height - 1);
    }
}
