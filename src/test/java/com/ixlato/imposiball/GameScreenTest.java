/*
 * Plays level 1 through the Play harness: each test starts the game, puts a new GameScreen on the
 * activity and taps the middle to leave the ready state. tiltUntil holds a tilt for a bounded
 * number of frames until a condition holds, then levels the device, so the balls are steered as a
 * player would steer them. The tests cover a win that unlocks and saves level 2, a ball in the
 * wrong hole ending the game, and pausing by button and by the activity lifecycle.
 */
package com.ixlato.imposiball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Level 1 played with tilt and taps as a player gives them: its balls start at (2, 2), (2, 5) and
 * (4, 5), its holes lie at (7, 2), (7, 8) and (12, 8).
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * A new harness per test, and Play.start resets the settings to their defaults, so each test
     * begins on level 1.
     */
    final Play game = new Play();
    GameScreen screen;

    @Before
    public void startLevelOne() throws Exception {
        game.start();
        screen = new GameScreen(game.activity);
        game.activity.setScreen(screen);
        // The tap at (7.5, 6) moves the screen from ready to running; the assertion guards every
        // test that depends on it.
        game.tap(7.5f, 6);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
    }

    void tiltUntil(float ax, float ay, BooleanSupplier done) throws Exception {
        game.tilt(ax, ay);
        // At most 400 frames of about 16 ms each, roughly 6.4 s; the loop ends as soon as the
        // condition holds.
        for (int frame = 0; frame < 400 && !done.getAsBoolean(); frame++)
            game.frame();
        // Levelling the device before the check means the next step starts from rest, not from the
        // old tilt.
        game.tilt(0, 0);
        // Fails when 400 frames pass without the condition.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void sinkingTheBallsInOrderOpensTheNextLevel() throws Exception {
        // With ay = 1 the balls roll toward larger x; the test waits until ball2 reaches x = 7,
        // the column of the holes at (7, 2) and (7, 8), and expects the turn to pass to 2.
        tiltUntil(0, 1, () -> screen.world.ball2.position.x >= 7);
        assertEquals(2, screen.world.turn);
        // With ax = −1 the balls roll toward larger y; ball3 reaching y = 8 puts it in the row of
        // holes at (7, 8) and (12, 8).
        tiltUntil(-1, 0, () -> screen.world.ball3.position.y >= 8);
        assertEquals(3, screen.world.turn);
        tiltUntil(0, 1, () -> screen.state != GameScreen.GAME_RUNNING);
        assertEquals(GameScreen.GAME_LEVEL_END, screen.state);

        // The tap at (5.5, 3) on the level-end screen advances both level counters to 2, loads
        // level 2 into the world and saves "2" as the third settings line.
        game.tap(5.5f, 3);
        assertEquals(2, (int) Settings.slevel);
        assertEquals(2, (int) Settings.tlevel);
        assertEquals(2, screen.world.level.curLevel);
        assertEquals(GameScreen.GAME_READY, screen.state);
        assertEquals("2", MainActivityTest.savedSettings(game).get(2));
    }

    @Test
    public void aBallInAWrongHoleEndsTheGameAndAgainRestartsTheLevel() throws Exception {
        // Steering ball2 into the y = 8 row first breaks the order, so the turn stays 1 and the
        // game ends as over, not as a level end.
        tiltUntil(-1, 0, () -> screen.world.ball2.position.y >= 8);
        tiltUntil(0, 1, () -> screen.state != GameScreen.GAME_RUNNING);
        assertEquals(GameScreen.GAME_OVER, screen.state);
        assertEquals(1, screen.world.turn);

        // The same tap point on the game-over screen restarts level 1, with ball1 back at its
        // start x of 2.
        game.tap(5.5f, 3);
        assertEquals(GameScreen.GAME_READY, screen.state);
        assertEquals(1, screen.world.level.curLevel);
        assertEquals(2, screen.world.ball1.position.x, 0);
    }

    @Test
    public void pauseResumeAndQuit() throws Exception {
        // The tap at (14, 9) in the top-right corner pauses, and the middle tap resumes.
        game.tap(14, 9);
        assertEquals(GameScreen.GAME_PAUSED, screen.state);
        game.tap(7.5f, 6);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);

        // A lifecycle pause also puts the game in its paused state, and after the lifecycle resume
        // it stays paused: five tilted frames leave ball1 where it was.
        game.step(new String[] { "pause" });
        assertEquals(GameScreen.GAME_PAUSED, screen.state);
        game.step(new String[] { "resume" });
        float x = screen.world.ball1.position.x;
        game.tilt(0, 1);
        for (int frame = 0; frame < 5; frame++)
            game.frame();
        assertEquals(x, screen.world.ball1.position.x, 0);

        // The tap at (9.5, 3) while paused quits to the main menu.
        game.tap(9.5f, 3);
        assertTrue(game.activity.getCurrentScreen() instanceof MainMenuScreen);
    }
}
