package com.ixlato.framework.gl;

/**
 * Bitmap font over a grid of the printable ASCII glyphs, from the space on, glyphsPerRow a row.
 */
public class Font {
    public final int glyphWidth;
    public final int glyphHeight;
    public final TextureRegion[] glyphs = new TextureRegion[96];

    public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth,
            int glyphHeight) {
        this.glyphWidth = glyphWidth;
        this.glyphHeight = glyphHeight;
        for (int i = 0; i < glyphs.length; i++) {
            glyphs[i] = new TextureRegion(texture, offsetX + (i % glyphsPerRow) * glyphWidth,
                    offsetY + (i / glyphsPerRow) * glyphHeight, glyphWidth, glyphHeight);
        }
    }

    /**
     * Draws the text from its left edge at x, centred on y. Screens draw 480 by 320 pixels as 15
     * by 10 units, so each glyph is 1/32 of its pixel size in world units.
     */
    public void drawText(SpriteBatcher batcher, String text, float x, float y) {
        float width = glyphWidth / 32f;
        float height = glyphHeight / 32f;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i) - ' ';
            if (c >= 0 && c < glyphs.length)
                batcher.drawSprite(x + width / 2, y, width, height, glyphs[c]);
            x += width;
        }
    }
}
