package com.obvora.a.a;

import com.obvora.a.a.a.LayerCanvas;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public class TextPanel extends ItemList {
    private final Font font;

    /**
     * Single-column, non-selectable list with one centred line per wrapped piece of text; 7px is
     * left for the border and scroll bar.
     */
    public TextPanel(LayerCanvas parent, Font font, String str, Theme theme) {
        super(parent, theme, 1, false);
        this.font = font;
        String[] lines = wrapText(str, this.font, getWidth() - 7);
        for (String line : lines) {
            TextItem item = new TextItem(this, line, this.font);
            item.setAlign(TextItem.LEFT);
            addItem(item);
        }
    }

    @Override
    public void show() {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        setColumnWidth(0, w);
        setRowHeight(this.font.getHeight());
        setBounds(0, 0, w, h);
        focusFirst();
        canvas.show(this);
    }

    // Splits text into lines no wider than width, breaking at spaces and newlines.
    public static String[] wrapText(String str, Font font, int width) {
        int last = 0;
        int prev = 0;
        Vector words = new Vector();
        int length = str.length();
        for (int i = 0; i <= length; i++) {
            char c = i < length ? str.charAt(i) : '\n';
            if (c == ' ' || c == '\n') {
                if (font.substringWidth(str, last, i - last) > width) {
                    // When no space has passed since the line start, the break happens at i
                    // itself.
                    int end = prev == last ? i : prev;
                    words.addElement(str.substring(last, end));
                    last = end;
                }
                prev = i;
                if (c == '\n') {
                    words.addElement(str.substring(last, prev));
                    // The next line starts after the newline, which is dropped.
                    prev = i + 1;
                    last = prev;
                }
            }
        }
        String[] ret = new String[words.size()];
        int n = 0;
        Enumeration elements = words.elements();
        while (elements.hasMoreElements()) {
            ret[n] = (String) elements.nextElement();
            n++;
        }
        return ret;
    }
}
