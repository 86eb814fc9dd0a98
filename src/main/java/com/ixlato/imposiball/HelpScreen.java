/*
 * Draws the help image over the whole 15 by 10 world view and puts a back button in its
 * bottom-left corner. Each lifted touch is turned into world units by the same camera that draws,
 * so touch checks and drawing share one coordinate space. A touch inside the back rectangle plays
 * the click and replaces this screen with a new main menu. present draws the full-screen image in
 * one batch without blending, then the back button in a second batch with blending on.
 */
package com.ixlato.imposiball;

import com.flurry.android.FlurryAgent;
import com.ixlato.framework.Game;
import com.ixlato.framework.Input;
import com.ixlato.framework.gl.Camera2D;
import com.ixlato.framework.gl.SpriteBatcher;
import com.ixlato.framework.impl.GLScreen;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Rectangle;
import com.ixlato.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows how to play; back returns to the main menu.
 */
public class HelpScreen extends GLScreen {
    Camera2D guiCam;
    SpriteBatcher batcher;
    Rectangle backBounds;
    Vector2 touchPoint;

    public HelpScreen(Game game) {
        super(game);
        // The 15 by 10 camera sets the world units for both drawing and touch mapping, so the
        // sprite sizes in present and the rectangle below must use these units.
        guiCam = new Camera2D(glGraphics, 15, 10);
        batcher = new SpriteBatcher(glGraphics, 10);
        // Lower-left corner (0, 0), 3 wide and 1 high: the same area as the back sprite drawn
        // centred at (1.5, 0.5), so a tap at (1.5, 0.5) lands inside.
        backBounds = new Rectangle(0, 0, 3, 1);
        touchPoint = new Vector2();
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and discarded, since this screen handles none.
        game.getInput().getKeyEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only lifted fingers count, so a press acts when the finger leaves the screen.
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                // Converts the pixel position into world units in place before the rectangle test.
                guiCam.touchToWorld(touchPoint);

                if (OverlapTester.pointInRectangle(backBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    game.setScreen(new MainMenuScreen(game));
                    // Returning stops the loop, so no later events in this list act on the screen
                    // that was just replaced.
                    return;
                }
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

        batcher.beginBatch(Assets.help);
        // Centre (7.5, 5) with size 15 by 10 covers the whole camera view.
        batcher.drawSprite(15 / 2f, 10 / 2f, 15, 10, Assets.helpRegion);
        batcher.endBatch();

        // Blending is on only for the back button, so its transparent parts show the help image
        // beneath.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batcher.beginBatch(Assets.background);
        batcher.drawSprite(1.5f, 0.5f, 3, 1, Assets.back);
        batcher.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Ends the Flurry session when the screen is disposed.
        FlurryAgent.onEndSession(glGame);
    }
}
