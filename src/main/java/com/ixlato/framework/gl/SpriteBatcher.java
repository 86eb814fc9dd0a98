/*
 * Keeps the sprite vertices in a float array and copies them into a direct FloatBuffer only when
 * drawing, next to an index buffer that is filled once and never changes. Callers must follow
 * beginBatch, then drawSprite for each quad, then endBatch. bufferIndex and numSprites are shared
 * state: drawSprite advances them and beginBatch resets them. The texture bound in beginBatch is
 * the one used for every quad in the batch.
 */
package com.ixlato.framework.gl;

import com.ixlato.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects up to maxSprites textured quads of one texture and draws them in one call.
 */
public class SpriteBatcher {
    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    int bufferIndex;
    int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // Four vertices a sprite, each x, y, u, v.
        verticesBuffer = new float[maxSprites * 4 * 4];
        // The buffer is direct and in native order because GL reads client arrays from native
        // memory; each float takes 4 bytes.
        vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] quadIndices = new short[maxSprites * 6];
        // Each quad's vertices 0 to 3 make two triangles, 0-1-2 and 2-3-0, with j = 4k for sprite
        // k. For sprite 1 this gives 4, 5, 6, 6, 7, 4.
        for (int i = 0, j = 0; i < quadIndices.length; i += 6, j += 4) {
            quadIndices[i] = (short) j;
            quadIndices[i + 1] = (short) (j + 1);
            quadIndices[i + 2] = (short) (j + 2);
            quadIndices[i + 3] = (short) (j + 2);
            quadIndices[i + 4] = (short) (j + 3);
            quadIndices[i + 5] = (short) j;
        }
        indices = ByteBuffer.allocateDirect(quadIndices.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        // The flip sets the limit to the full index count and the position to 0; the contents are
        // never written again.
        indices.put(quadIndices).flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        // Only the bufferIndex floats filled since beginBatch are copied, 16 for each sprite.
        vertices.put(verticesBuffer, 0, bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // The stride is 16 bytes, one x, y, u, v vertex of four floats; position 0 points GL at x
        // and y.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        // Moving to position 2 lets the same interleaved buffer supply u and v.
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        indices.position(0);
        // Six indices for each sprite, taken from the start of the fixed index buffer.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Adds a width by height quad centred on x, y.
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        // A batch takes at most maxSprites quads; a further call writes past verticesBuffer and
        // throws ArrayIndexOutOfBoundsException.
        float x1 = x - width / 2;
        float y1 = y - height / 2;
        float x2 = x + width / 2;
        float y2 = y + height / 2;
        // The corners go counterclockwise from the lower left. The bottom edge takes v2 because v1
        // is the region's top pixel row.
        put(x1, y1, region.u1, region.v2);
        put(x2, y1, region.u2, region.v2);
        put(x2, y2, region.u2, region.v1);
        put(x1, y2, region.u1, region.v1);
        numSprites++;
    }

    private void put(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
