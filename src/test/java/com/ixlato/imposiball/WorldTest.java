/*
 * Exercises World as built from the shipped level file: the order in which balls must be sunk, the
 * level from which each hazard appears, how the last level ends, that no level starts with an
 * overlap, and that World places its objects at its level's points. Each test loads the level data
 * and picks a level through the static Settings.slevel. It then moves balls straight onto targets
 * and runs single update steps, so each outcome follows from one frame of collision checks rather
 * than from simulated rolling.
 */
package com.ixlato.imposiball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlato.framework.DynamicGameObjectCircle;
import com.ixlato.framework.GameObject;
import com.ixlato.framework.GameObjectCircle;
import com.ixlato.framework.math.OverlapTester;
import com.ixlato.framework.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The rules of World and the shipped level data it is built from.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {
    /**
     * Sound callbacks do nothing, so World can be built and updated without audio.
     */
    final World.WorldListener quiet = new World.WorldListener() {
        public void clickSound() {
        }

        public void ballSound() {
        }

        public void buzzer() {
        }
    };

    /**
     * Runs before every test; shared is reset because Settings is static and theLastLevelWins
     * turns it on.
     */
    @Before
    public void loadLevels() throws Exception {
        Level.load(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.level));
        Settings.shared = false;
    }

    /**
     * World reads the selected level while it is constructed, so slevel is set before new World.
     */
    World world(int level) {
        Settings.slevel = level;
        return new World(quiet);
    }

    static void put(DynamicGameObjectCircle ball, GameObjectCircle onto) {
        put(ball, onto.position);
    }

    /**
     * Both position and the bounds centre move, because overlap checks use bounds; moving only
     * position would leave the collision circle where it was.
     */
    static void put(DynamicGameObjectCircle ball, Vector2 point) {
        ball.position.set(point);
        ball.bounds.center.set(point);
    }

    /**
     * Sinks ball one, two, three in order, one frame each; on an ordinary level this leaves turn
     * at 4 and the state at next level.
     */
    static void sinkAll(World world) {
        put(world.ball1, world.hole1);
        world.update(0.016f);
        put(world.ball2, world.hole2);
        world.update(0.016f);
        put(world.ball3, world.hole3);
        world.update(0.016f);
    }

    @Test
    public void holesTakeTheirBallsOnlyInOrder() {
        World world = world(1);
        // Ball two before ball one ends the game; below, ball three after ball one ends it too, as
        // does any ball in a hole that is not its own.
        put(world.ball2, world.hole2);
        world.update(0.016f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

        world = world(1);
        put(world.ball1, world.hole1);
        world.update(0.016f);
        assertEquals(2, world.turn);
        put(world.ball3, world.hole3);
        world.update(0.016f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

        world = world(1);
        put(world.ball3, world.hole1);
        world.update(0.016f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

        world = world(1);
        sinkAll(world);
        assertEquals(4, world.turn);
        assertEquals(World.WORLD_STATE_NEXT_LEVEL, world.state);
    }

    @Test
    public void hazardsComeInFromTheirTiers() {
        // Hazards arrive by tier: a bad hole from 20, a magnet from 40, a splat from 60, a ramp
        // from 80; each null check shows the next hazard still absent.
        assertNull(world(19).badhole);
        World world = world(20);
        assertNull(world.magnet);
        put(world.ball3, world.badhole);
        world.update(0.016f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

        world = world(40);
        assertNull(world.splat);
        put(world.ball3, world.magnet.position);
        world.update(0.016f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

        world = world(60);
        assertNull(world.ramp);
        put(world.ball3, world.splat.position);
        world.update(0.016f);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

        world = world(80);
        // The ramp does not end the game; one 0.05 step lifts an x velocity of 1 to above 1.9.
        put(world.ball3, world.ramp.position);
        world.ball3.velocity.set(1, 0);
        world.update(0.05f);
        assertEquals(World.WORLD_STATE_RUNNING, world.state);
        assertTrue(world.ball3.velocity.x > 1.9f);
    }

    @Test
    public void theLastLevelWins() {
        // Without shared, sinking every ball on level 100 wins; with shared on, 100 only leads on
        // and 124 wins.
        World world = world(100);
        sinkAll(world);
        assertEquals(World.WORLD_STATE_WINNER, world.state);

        Settings.shared = true;
        world = world(100);
        sinkAll(world);
        assertEquals(World.WORLD_STATE_NEXT_LEVEL, world.state);
        world = world(124);
        sinkAll(world);
        assertEquals(World.WORLD_STATE_WINNER, world.state);
    }

    @Test
    public void noLevelStartsWithABallTouchingAnything() {
        // Objects are built straight from each level's points rather than through World, so
        // hazards that World would leave null at low levels are still checked.
        for (int i = 1; i <= 125; i++) {
            Settings.slevel = i;
            Level level = new Level();
            level.getLevel();
            level.setLevel();
            DynamicGameObjectCircle[] balls = { new Ball(level.lgball.x, level.lgball.y),
                    new Ballmd(level.mdball.x, level.mdball.y), new Ballsm(level.smball.x, level.smball.y) };
            GameObjectCircle[] holes = { new Hole(level.hole1.x, level.hole1.y),
                    new Holemd(level.hole2.x, level.hole2.y), new Holesm(level.hole3.x, level.hole3.y),
                    new BadHole(level.badHole.x, level.badHole.y) };
            GameObject[] hazards = { new Magnet(level.magnet.x, level.magnet.y),
                    new Splat(level.splat.x, level.splat.y), new Ramp(level.ramp.x, level.ramp.y) };
            for (int b = 0; b < balls.length; b++) {
                for (GameObjectCircle hole : holes)
                    assertFalse("level " + i, OverlapTester.overlapCircles(balls[b].bounds, hole.bounds));
                for (GameObject hazard : hazards)
                    assertFalse("level " + i,
                            OverlapTester.overlapCircleRectangle(balls[b].bounds, hazard.bounds));
                // Starting other at b + 1 checks each pair of balls once, three pairs in all.
                for (int other = b + 1; other < balls.length; other++)
                    assertFalse("level " + i,
                            OverlapTester.overlapCircles(balls[b].bounds, balls[other].bounds));
            }
        }
    }

    @Test
    public void theWorldPutsItsObjectsAtItsLevelsPoints() throws Exception {
        // Row index 84 belongs to level 85; its space-separated numbers are x,y pairs in the order
        // of placed, so object i reads tokens 2i and 2i+1, the ramp at i = 9 taking tokens 18 and
        // 19. Level 85 is past every tier, so no hazard here is null.
        String[] line = Files.readAllLines(Paths.get("res/raw/level.txt")).get(84).split(" ");
        World world = world(85);
        Vector2[] placed = { world.ball1.position, world.ball2.position, world.ball3.position,
                world.hole1.position, world.hole2.position, world.hole3.position,
                world.badhole.position, world.magnet.position, world.splat.position,
                world.ramp.position };
        for (int i = 0; i < placed.length; i++) {
            // A delta of 0 demands the exact parsed float, so any scaling or offset applied by
            // World would fail.
            assertEquals(Float.parseFloat(line[2 * i]), placed[i].x, 0);
            assertEquals(Float.parseFloat(line[2 * i + 1]), placed[i].y, 0);
        }
    }
}
