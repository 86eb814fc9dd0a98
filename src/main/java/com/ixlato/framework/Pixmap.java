/*
 * Loaded image reporting its pixel format and size, released with dispose.
 */
package com.ixlato.framework;

public interface Pixmap {
    public Graphics.PixmapFormat getFormat();

    public int getWidth();

    public int getHeight();

    public void dispose();
}
