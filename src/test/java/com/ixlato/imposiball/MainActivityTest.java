/*
 * Drives the launcher activity through the Play harness, which each test builds fresh from default
 * settings. The tests check that startup loads the assets and every level line, that the menu ball
 * rolled into each corner opens its own screen, that the rating and share prompts act and save
 * their flags, that pause saves and resume recreates the textures, and that a boot broadcast
 * reaches the ad controller. savedSettings reads the settings file line by line, and the other
 * test classes use it to check what was written.
 */
package com.ixlato.imposiball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity: start, the main menu's corners and prompt, pause and resume, the boot
 * receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Play game = new Play();

    @Before
    public void start() throws Exception {
        game.start();
    }

    static List<String> savedSettings(Play game) throws Exception {
        // Tests index into these lines: index 0 holds the sound flag, 3 shared and 4 rated, while
        // indexes 1 and 2 are compared with level numbers.
        return Files.readAllLines(new File(game.activity.getFilesDir(), Settings.file).toPath());
    }

    @Test
    public void startShowsTheMainMenuWithTheAssetsLoaded() {
        assertTrue(game.activity.getCurrentScreen() instanceof MainMenuScreen);
        // Both textures are 512 pixels in the tested dimension, which shows the bitmaps were
        // loaded.
        assertEquals(512, Assets.items.width);
        assertEquals(512, Assets.background.height);
        assertNotNull(Assets.clickSound);
        // One trimmed line per level, so 125 lines mean 125 levels.
        assertEquals(125, Level.lines.size());
    }

    @Test
    public void holeAnimationsLoopOrStopOnTheLastFrame() {
        // Mode 0 loops: time 0.12 gives the same frame as time 0, while 0.07 falls on a different
        // one.
        assertSame(Assets.amdhole.getKeyFrame(0, 0), Assets.amdhole.getKeyFrame(0.12f, 0));
        assertNotSame(Assets.amdhole.getKeyFrame(0, 0), Assets.amdhole.getKeyFrame(0.07f, 0));
        // Mode 1 stops on the last frame: every time from 0.12 on, such as 5, gives that frame,
        // and 0.07 does not.
        assertSame(Assets.alghole.getKeyFrame(0.12f, 1), Assets.alghole.getKeyFrame(5, 1));
        assertNotSame(Assets.alghole.getKeyFrame(0.07f, 1), Assets.alghole.getKeyFrame(5, 1));
    }

    @Test
    public void theBallRolledIntoEachCornerOpensItsScreen() throws Exception {
        // Tilts and screens are paired by index: (5, 5) opens the level picker, (5, −5) settings,
        // (−5, −5) help and (−5, 5) the upgrade screen.
        float[][] tilts = { { 5, 5 }, { 5, -5 }, { -5, -5 }, { -5, 5 } };
        Class<?>[] screens = { LevelScreen.class, SettingsScreen.class, HelpScreen.class,
                UpgradeScreen.class };
        for (int i = 0; i < tilts.length; i++) {
            MainMenuScreen menu = new MainMenuScreen(game.activity);
            game.activity.setScreen(menu);
            game.tilt(tilts[i][0], tilts[i][1]);
            // At most 100 frames, stopping as soon as the menu is replaced.
            for (int frame = 0; frame < 100 && game.activity.getCurrentScreen() == menu; frame++)
                game.frame();
            assertSame(screens[i], game.activity.getCurrentScreen().getClass());
        }
    }

    @Test
    public void ratingPromptOpensTheStorePageAndKeepsRated() throws Exception {
        // With tlevel 4 and randomInt set to 60, the next menu frame brings up dialog 2, the
        // rating prompt, and not dialog 1.
        Settings.tlevel = 4;
        ((MainMenuScreen) game.activity.getCurrentScreen()).randomInt = 60;
        game.frame();
        // The harness returns this message when the dialog has not been shown, which proves the
        // share prompt stayed hidden.
        assertEquals("that dialog is not showing", game.step(new String[] { "dialog", "1" }));
        AlertDialog dialog = (AlertDialog) shadowOf(game.activity).getDialogById(2);
        assertEquals(game.activity.getString(R.string.stars), shadowOf(dialog).getMessage());
        // A null result means the Yes button was found and clicked.
        assertEquals(null, game.step(new String[] { "dialog", "2" }));

        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals("market://details?id=com.ixlato.imposiball", store.getDataString());
        // Rated is written at once, as the fifth settings line.
        assertEquals("true", savedSettings(game).get(4));
    }

    @Test
    public void promptClosedByThePlayerDoesNotShowAgain() throws Exception {
        Settings.tlevel = 4;
        ((MainMenuScreen) game.activity.getCurrentScreen()).randomInt = 60;
        // Two frames run on their own thread, as the GL thread would, and the main looper then
        // runs one queued task to bring the dialog up.
        for (int frame = 0; frame < 2; frame++) {
            Thread glThread = new Thread(() -> game.activity.onDrawFrame(game.gl));
            glThread.start();
            glThread.join();
        }
        shadowOf(Looper.getMainLooper()).runOneTask();
        AlertDialog dialog = (AlertDialog) shadowOf(game.activity).getDialogById(2);
        // After the player cancels, a further frame must not show the prompt again.
        dialog.cancel();
        game.frame();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharePromptStartsTheChooserAndLiftsTheCap() throws Exception {
        Settings.tlevel = 4;
        ((MainMenuScreen) game.activity.getCurrentScreen()).randomInt = 80;
        // With randomInt 80 the next frame brings up dialog 1, the share prompt.
        game.frame();
        assertEquals(null, game.step(new String[] { "dialog", "1" }));

        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Shared is written at once, as the fourth settings line.
        assertEquals("true", savedSettings(game).get(3));
    }

    @Test
    public void pauseSavesAndResumeReloadsTheTextures() throws Exception {
        Settings.slevel = 3;
        Settings.tlevel = 3;
        game.step(new String[] { "pause" });
        // The pause step alone writes the current level to the file.
        assertEquals("3", savedSettings(game).get(1));

        GL10 standIn = game.gl;
        int[] generated = { 0 };
        game.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] { GL10.class }, (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures"))
                        generated[0]++;
                    return method.invoke(standIn, args);
                });
        game.step(new String[] { "resume" });
        // Resume creates a surface again, which takes the reload path and generates six textures.
        assertEquals(6, generated[0]);
        assertTrue(game.activity.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void bootBroadcastLoadsTheAdNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The boot broadcast is handled on the main looper, so idle runs it before the log check.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("AdController").stream()
                .anyMatch(log -> log.msg.startsWith("loadNotification")));
    }
}
