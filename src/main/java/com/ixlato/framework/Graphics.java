/*
 * Contract for a drawing surface: loading pixmaps in a chosen format, clearing, drawing primitives
 * and pixmaps, and reporting its size.
 */
package com.ixlato.framework;

public interface Graphics {
    /**
     * 32-bit ARGB, 16-bit ARGB with 4 bits per channel, and 16-bit RGB with no alpha.
     */
    public static enum PixmapFormat {
        ARGB8888, ARGB4444, RGB565
    }

    public Pixmap newPixmap(String filename, PixmapFormat format);

    public void clear(int color);

    public void drawPixel(int x, int y, int color);

    public void drawLine(int startX, int startY, int endX, int endY, int color);
    
    public void drawRect(int x, int y, int width, int height, int color);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight);

    public void drawPixmap(Pixmap pixmap, int x, int y);

    public int getWidth();

    public int getHeight();
}
