/*
 * Exercises the menu screens by placing each straight on the activity and tapping world points
 * through Play, checking Settings in memory and the saved file. The level picker must stay between
 * 1 and tlevel and lead on to the upgrade screen when tilted, settings must toggle and save sound,
 * help must ignore taps off its back button, and the upgrade screen must share, open a store page
 * and go back with shared kept.
 */
package com.ixlato.imposiball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The level picker, settings, help and upgrade screens, through taps and tilt.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    final Play game = new Play();

    @Before
    public void start() throws Exception {
        game.start();
    }

    @Test
    public void levelPickerStepsWithinTheUnlockedLevels() throws Exception {
        Settings.tlevel = 3;
        game.activity.setScreen(new LevelScreen(game.activity));
        // Starting from level 1, three taps at (10, 5) go 1 → 2 → 3, and the third stops at the
        // unlocked tlevel of 3.
        for (int tap = 0; tap < 3; tap++)
            game.tap(10, 5);
        assertEquals(3, (int) Settings.slevel);
        assertEquals("3", MainActivityTest.savedSettings(game).get(1));
        // Three taps at (5, 5) step 3 → 2 → 1 and go no lower.
        for (int tap = 0; tap < 3; tap++)
            game.tap(5, 5);
        assertEquals(1, (int) Settings.slevel);

        // A tilt toward (5, −5) rolls the picker's ball to the corner that opens the upgrade
        // screen within 100 frames.
        game.tilt(5, -5);
        for (int frame = 0; frame < 100 && game.activity.getCurrentScreen() instanceof LevelScreen; frame++)
            game.frame();
        assertTrue(game.activity.getCurrentScreen() instanceof UpgradeScreen);
    }

    @Test
    public void settingsToggleSoundAndKeepIt() throws Exception {
        game.activity.setScreen(new SettingsScreen(game.activity));
        // (7.5, 5) is the centre of the sound button.
        game.tap(7.5f, 5);
        assertEquals(false, Settings.soundEnabled);
        assertEquals("false", MainActivityTest.savedSettings(game).get(0));
        game.tap(7.5f, 5);
        assertEquals(true, Settings.soundEnabled);
        game.tap(1.5f, 0.5f);
        assertTrue(game.activity.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void helpGoesBackToTheMenu() throws Exception {
        game.activity.setScreen(new HelpScreen(game.activity));
        // A tap in the middle of the help image is off the back button, so the screen stays.
        game.tap(7.5f, 5);
        assertTrue(game.activity.getCurrentScreen() instanceof HelpScreen);
        game.tap(1.5f, 0.5f);
        assertTrue(game.activity.getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void upgradeScreenSharesOpensTheStoreAndGoesBack() throws Exception {
        game.activity.setScreen(new UpgradeScreen(game.activity));
        // (3, 4) is on the share button, which starts a chooser and sets shared.
        game.tap(3, 4);
        Intent chooser = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(Settings.shared);

        // (10, 7) opens the store page of another package.
        game.tap(10, 7);
        assertEquals("market://details?id=com.ixlato.imposiballpd",
                shadowOf(game.activity).getNextStartedActivity().getDataString());
        // (0.5, 0.5) is the back button; shared stays true and is saved as the fourth line.
        game.tap(0.5f, 0.5f);
        assertTrue(game.activity.getCurrentScreen() instanceof MainMenuScreen);
        assertTrue(Settings.shared);
        assertEquals("true", MainActivityTest.savedSettings(game).get(3));
    }
}
