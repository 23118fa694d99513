package com.obvora.a.a;

/**
 * Rectangle: if_ and for_ are x and y, do_ and a are width and height.
 */
public class b {
    public int if_;
    public int for_;
    public int do_;
    public int a;

    public b(int x, int y, int width, int height) {
        this.if_ = x;
        this.for_ = y;
        this.do_ = width;
        this.a = height;
    }
}
