/*
 * Paints a layer that covers the whole canvas with copies of one image, column by column, starting
 * at the top-left corner.
 */
package com.obvora.games;

import com.obvora.a.a.a.Layer;
import com.obvora.a.a.a.LayerCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Draws the background image tiled across the whole canvas

public class TiledBackground extends Layer {
    private final Image tile;

    public TiledBackground (LayerCanvas canvas, Image tile) {
    	super(canvas);
    	this.tile = tile;
	}

    public void paint(Graphics g) {
    	int canvasWidth = canvas.getWidth();
    	int canvasHeight = canvas.getHeight();
    	int currentX, currentY;
    	int lines, columns;
		
    	currentX = 0;
    	currentY = 0;

		// One extra row and column cover any partial tile. For example, a 176x208 canvas with
		// 32x32 tiles draws 6 columns of 7 tiles each.
		lines = canvasHeight / tile.getHeight() + 1;
		columns = canvasWidth / tile.getWidth() + 1;

		for (int j = 0; j < columns; j++) {
			for (int i = 0; i < lines; i++) {
				g.drawImage(tile, currentX, currentY, Graphics.TOP | Graphics.LEFT);
				
				currentY += tile.getHeight();
			}
			
			currentY = 0;
			currentX += tile.getWidth();
		}
	}
}
