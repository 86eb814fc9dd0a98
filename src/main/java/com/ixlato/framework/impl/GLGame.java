/*
 * Hosts the game as a full-screen activity whose layout holds a GLSurfaceView, with this class
 * acting as the view's renderer. onCreate builds the graphics, file, audio and input services. The
 * render thread then calls onSurfaceCreated, which installs the GL and resumes a screen, and
 * onDrawFrame, which updates and presents that screen. onPause pauses the screen under the same
 * lock before the view releases its surface. The current screen is the state both threads share,
 * and setScreen replaces it.
 */
package com.ixlato.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.Leadbolt.AdController;
import com.ixlato.framework.Audio;
import com.ixlato.framework.FileIO;
import com.ixlato.framework.Game;
import com.ixlato.framework.Graphics;
import com.ixlato.framework.Input;
import com.ixlato.framework.Screen;
import com.ixlato.imposiball.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Full-screen activity whose GLSurfaceView renders through it: each frame updates and presents the
 * current screen with the seconds since the last frame.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    AdController adController;
    /**
     * The time of the previous frame in nanoseconds; onDrawFrame measures the elapsed time from
     * it.
     */
    long startTime = System.nanoTime();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        glView = new GLSurfaceView(this);
        // Setting the renderer starts the view's render thread, which calls the three Renderer
        // methods below.
        glView.setRenderer(this);
        ((ViewGroup) findViewById(R.id.layout_main)).addView(glView);

        // GLGraphics has no GL until onSurfaceCreated passes one in.
        glGraphics = new GLGraphics(glView);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, glView);
        adController = new AdController(this, "YOUR_AD_SECTION_ID");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the view creates a new surface and context, which leads to onSurfaceCreated.
        glView.onResume();
    }

    /**
     * The first surface starts the start screen; a later one, after the GL context was lost,
     * resumes the current screen.
     */
    public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GL is set before the screen resumes, so that textures can reload on the new context.
        glGraphics.setGL(gl);
        if (screen == null)
            screen = getStartScreen();
        screen.resume();
        // Restarting the clock keeps the time spent paused or loading out of the first frame's
        // delta.
        startTime = System.nanoTime();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Synchronized with onSurfaceCreated and the block in onPause, so the screen is never paused
     * or disposed in the middle of a frame.
     */
    public synchronized void onDrawFrame(GL10 gl) {
        // Nanoseconds become seconds; for example 16,666,667 ns gives about 0.0167 s.
        float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
        startTime = System.nanoTime();
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    public void onPause() {
        // The lock holds back onDrawFrame until the screen has been paused.
        synchronized (this) {
            if (screen != null) {
                screen.pause();
                // The screen is disposed only when the activity is ending; an ordinary pause keeps
                // it.
                if (isFinishing())
                    screen.dispose();
            }
        }
        // The view's surface, and with it the GL context, goes away only after the screen has been
        // paused.
        glView.onPause();
        super.onPause();
    }

    /**
     * Shows the ad banner or takes it down, on the UI thread.
     */
    public void showAds(final boolean show) {
        // The ad controller is driven on the UI thread, since callers run on the render thread.
        runOnUiThread(new Runnable() {
            public void run() {
                if (show)
                    adController.loadAd();
                else
                    adController.hideAd();
            }
        });
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    public Input getInput() {
        return input;
    }

    public FileIO getFileIO() {
        return fileIO;
    }

    /**
     * Canvas drawing is not offered: this game draws through getGLGraphics().
     */
    public Graphics getGraphics() {
        throw new IllegalStateException("This game draws with OpenGL");
    }

    public Audio getAudio() {
        return audio;
    }

    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");
        // A current screen must already exist; the old one is paused and disposed before the new
        // one takes over.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        // The update with zero time prepares the new screen before its first present.
        screen.update(0);
        // The field changes last, so the next onDrawFrame already draws the new screen.
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }
}
