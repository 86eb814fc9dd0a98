/*
 * Holds one GL texture name together with the asset it came from. reload generates a name, decodes
 * the asset into a bitmap, uploads it and records its size. It takes the GL from GLGraphics, so it
 * runs on the render thread after onSurfaceCreated has set that GL.
 */
package com.ixlato.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.ixlato.framework.FileIO;
import com.ixlato.framework.impl.GLGame;
import com.ixlato.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Texture loaded from an asset image. Its GL name is lost with the GL context, so reload() loads it
 * again on the new one.
 */
public class Texture {
    GLGraphics glGraphics;
    FileIO fileIO;
    String fileName;
    int textureId;
    public int width;
    public int height;

    public Texture(GLGame glGame, String fileName) {
        this.glGraphics = glGame.getGLGraphics();
        this.fileIO = glGame.getFileIO();
        this.fileName = fileName;
        reload();
    }

    public void reload() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        // Every reload asks for a new name, because names from a lost context are no longer valid.
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        InputStream in = null;
        try {
            in = fileIO.readAsset(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // Nearest filtering samples exact texels and does no smoothing, for both minification
            // and magnification.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            // Unbinding stops later texture calls from changing this texture by accident.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // TextureRegion divides by these values, so build regions only after the constructor's
            // reload has run.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // GL keeps its own copy of the pixels after texImage2D, so the bitmap's memory can be
            // freed right away.
            bitmap.recycle();
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception that names the file.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        } finally {
            // Close failures are ignored, since the texture has already loaded or already failed.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
