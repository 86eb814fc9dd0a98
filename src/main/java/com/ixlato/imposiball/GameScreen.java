/*
 * Runs a six-state machine. Each frame, update reads touches and acts on them according to the
 * state, and only in the running state steers the balls by tilt and advances the world. The
 * world's state then moves the screen to a level end, a game over or a win. present draws the
 * world and then the controls for the current state, together with the level number, using the GUI
 * camera. newWorld replaces both the world and its renderer, and returns the screen to the ready
 * state.
 */
package com.ixlato.imposiball;

import com.flurry.android.FlurryAgent;
import com.ixlato.framework.DynamicGameObjectCircle;
import com.ixlato.framework.Game;
import com.ixlato.framework.Input.TouchEvent;
import com.ixlato.framework.gl.Camera2D;
import com.ixlato.framework.gl.SpriteBatcher;
import com.ixlato.framework.impl.GLScreen;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Rectangle;
import com.ixlato.framework.math.Vector2;
import com.ixlato.imposiball.World.WorldListener;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the chosen level: ready, running (the tilt rolls all three balls), paused, and the level's
 * end as the world reports it: the next level, game over, or the last level won.
 */
public class GameScreen extends GLScreen {
    /**
     * Waiting for START; the world is not updated in this state.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    /**
     * The level is finished; NEXT loads the following level.
     */
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;
    static final int GAME_WON = 5;

    /**
     * One of the six GAME_ constants; tap, updateRunning and pause change it.
     */
    int state;
    /**
     * A fixed 15 by 10 unit view, used both to convert taps and to draw the controls.
     */
    Camera2D guiCam;
    Vector2 touchPoint;
    SpriteBatcher batcher;
    /**
     * The world calls back into this listener to play its sounds.
     */
    WorldListener worldListener;
    World world;
    WorldRenderer renderer;
    Rectangle startBounds;
    Rectangle pauseBounds;
    Rectangle resumeBounds;
    Rectangle nextBounds;
    Rectangle againBounds;
    Rectangle quitBounds;

    public GameScreen(Game game) {
        super(game);
        FlurryAgent.logEvent("game screen");
        guiCam = new Camera2D(glGraphics, 15, 10);
        touchPoint = new Vector2();
        // Up to 100 sprites per batch, shared by this screen and each WorldRenderer.
        batcher = new SpriteBatcher(glGraphics, 100);
        worldListener = new WorldListener() {
            public void clickSound() {
                Assets.playSound(Assets.clickSound);
            }

            public void ballSound() {
                Assets.playSound(Assets.ballSound);
            }

            public void buzzer() {
                Assets.playSound(Assets.fail);
            }
        };
        // START and RESUME sit in the middle, PAUSE top right; NEXT and AGAIN below left, QUIT
        // below right.
        startBounds = new Rectangle(6, 5, 3, 2);
        // Each rectangle covers the sprite drawn in present: pause runs from x 13 to 15 and y 8 to
        // 10, centred on the sprite at (14, 9).
        pauseBounds = new Rectangle(13, 8, 2, 2);
        resumeBounds = new Rectangle(5.5f, 5, 4, 2);
        // NEXT and AGAIN share a spot because the level-end and game-over states never show both.
        nextBounds = new Rectangle(4, 2, 3, 2);
        againBounds = new Rectangle(4, 2, 3, 2);
        quitBounds = new Rectangle(8, 2, 3, 2);
        newWorld();
    }

    /**
     * A fresh world on Settings.slevel, waiting for START.
     */
    void newWorld() {
        world = new World(worldListener);
        // A renderer is tied to one world, so a new world needs a new renderer.
        renderer = new WorldRenderer(glGraphics, batcher, world);
        state = GAME_READY;
    }

    @Override
    public void update(float deltaTime) {
        // Touches are drained every frame in every state, so taps made while not running never
        // replay later.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and discarded, since this screen handles none.
        game.getInput().getKeyEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            TouchEvent event = touchEvents.get(i);
            // Only a lift counts as a tap; downs and drags are ignored.
            if (event.type == TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                // On a 480 by 320 view, (420, 30) becomes (13.125, 9.0625), which falls inside
                // pauseBounds; the camera sits at (7.5, 5), so its offset cancels out.
                guiCam.touchToWorld(touchPoint);
                tap();
                // setScreen has already disposed this screen, so the remaining events are dropped.
                if (game.getCurrentScreen() != this)
                    return;
            }
        }
        // The world advances only while running, so ready, paused and end states freeze it.
        if (state == GAME_RUNNING)
            updateRunning(deltaTime);
    }

    private void tap() {
        switch (state) {
            case GAME_READY:
                // tapped plays the click on a hit, so only the button actually hit clicks.
                if (tapped(startBounds))
                    state = GAME_RUNNING;
                break;
            case GAME_RUNNING:
                if (tapped(pauseBounds))
                    state = GAME_PAUSED;
                break;
            case GAME_PAUSED:
                if (tapped(resumeBounds))
                    state = GAME_RUNNING;
                else if (tapped(quitBounds))
                    game.setScreen(new MainMenuScreen(game));
                break;
            case GAME_LEVEL_END:
                if (tapped(nextBounds)) {
                    // Finishing the top level unlocks the one after it.
                    if (Settings.tlevel.equals(Settings.slevel))
                        Settings.tlevel = Settings.slevel + 1;
                    // Saving happens after both Settings changes, so the stored values include
                    // them.
                    Settings.advance();
                    Settings.save(game.getFileIO());
                    // The next level starts in the ready state and waits for START.
                    newWorld();
                }
                break;
            case GAME_OVER:
                // slevel is unchanged, so AGAIN replays the same level.
                if (tapped(againBounds))
                    newWorld();
                else if (tapped(quitBounds))
                    game.setScreen(new MainMenuScreen(game));
                break;
            case GAME_WON:
                // The last level has no next one; QUIT is the only way out.
                if (tapped(quitBounds))
                    game.setScreen(new MainMenuScreen(game));
                break;
        }
    }

    /**
     * Whether the last tap lies on the button; a hit plays the click.
     */
    private boolean tapped(Rectangle bounds) {
        // touchPoint must already be in world units, as update converts it before calling tap.
        if (!OverlapTester.pointInRectangle(bounds, touchPoint))
            return false;
        Assets.playSound(Assets.clickSound);
        return true;
    }

    private void updateRunning(float deltaTime) {
        // The tilt drives every ball as it drives the menu ball: device Y tilt to screen X, negated
        // X tilt to screen Y.
        DynamicGameObjectCircle[] balls = { world.ball1, world.ball2, world.ball3 };
        for (DynamicGameObjectCircle ball : balls) {
            // The velocity is overwritten each frame rather than added to: accelY 2 and accelX 1
            // give (6, -3) units per second.
            ball.velocity.x = game.getInput().getAccelY() * 3;
            ball.velocity.y = -1 * game.getInput().getAccelX() * 3;
        }
        world.update(deltaTime);
        // The end state is read in the same frame the world reports it, so no further update runs.
        if (world.state == World.WORLD_STATE_NEXT_LEVEL)
            state = GAME_LEVEL_END;
        else if (world.state == World.WORLD_STATE_GAME_OVER)
            state = GAME_OVER;
        else if (world.state == World.WORLD_STATE_WINNER)
            state = GAME_WON;
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        // Only the colour buffer is cleared.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // The world is drawn first, so the controls drawn afterwards appear on top.
        renderer.render();

        // The GUI camera then resets the viewport and projection to the 15 by 10 layout used by
        // the bounds above.
        guiCam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_BLEND);
        // Standard alpha blending lets transparent sprite pixels show the world underneath.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Every sprite below, including the level-number glyphs, is drawn with Assets.items bound.
        batcher.beginBatch(Assets.items);
        switch (state) {
            case GAME_READY:
                batcher.drawSprite(7.5f, 6, 3, 2, Assets.start);
                break;
            case GAME_RUNNING:
                batcher.drawSprite(14, 9, 2, 2, Assets.pause);
                break;
            case GAME_PAUSED:
                batcher.drawSprite(7.5f, 6, 4, 2, Assets.resume);
                batcher.drawSprite(9.5f, 3, 3, 2, Assets.quit);
                break;
            case GAME_LEVEL_END:
                // The level end reuses the win image and offers NEXT in place of AGAIN.
                batcher.drawSprite(7.5f, 6, 4, 2, Assets.win);
                batcher.drawSprite(5.5f, 3, 3, 2, Assets.next);
                break;
            case GAME_OVER:
                batcher.drawSprite(7.5f, 6, 4, 2, Assets.lost);
                batcher.drawSprite(5.5f, 3, 3, 2, Assets.again);
                batcher.drawSprite(9.5f, 3, 3, 2, Assets.quit);
                break;
            case GAME_WON:
                batcher.drawSprite(7.5f, 6, 4, 2, Assets.win);
                batcher.drawSprite(9.5f, 3, 3, 2, Assets.quit);
                break;
        }
        // The level number starts from its left edge at x 0.5, with glyphs centred on y 9.5, near
        // the top left.
        Assets.font.drawText(batcher, Integer.toString(world.level.curLevel), 0.5f, 9.5f);
        // One draw call for everything added since beginBatch.
        batcher.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {
        // A running game comes back paused, so the player has to tap RESUME before the balls move.
        if (state == GAME_RUNNING)
            state = GAME_PAUSED;
        // Settings are saved on every pause, whatever the state.
        Settings.save(game.getFileIO());
    }

    @Override
    public void resume() {
    }

    /**
     * GLGame calls this from setScreen when leaving the screen, or from onPause when the activity
     * is finishing.
     */
    @Override
    public void dispose() {
        // Ends the Flurry session when the screen is disposed.
        FlurryAgent.onEndSession(glGame);
    }
}
