/*
 * Checks that the values Settings holds come back after one app run ends and a second one starts.
 * It also checks that load leaves every field from the first unreadable one on at its earlier
 * value, and that advance and reverse keep the selected level within bounds. Settings keeps its
 * state in static fields, so each test first sets the fields it asserts on.
 */
package com.ixlato.imposiball;

import static org.junit.Assert.assertEquals;

import com.ixlato.framework.FileIO;
import com.ixlato.framework.impl.AndroidFileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

/**
 * Progress kept in level.txt across starts, and the bounds of the level choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void progressSurvivesTheApp() throws Exception {
        Play first = new Play();
        first.start();
        Settings.soundEnabled = false;
        Settings.slevel = 7;
        Settings.tlevel = 9;
        Settings.shared = true;
        Settings.rated = true;
        // The first instance goes through pause, stop and destroy before a second is started, so
        // the asserted values must come through that lifecycle and a fresh start.
        first.controller.pause().stop().destroy();

        Play second = new Play();
        second.start();
        assertEquals("false 7 9 true true", Settings.soundEnabled + " " + Settings.slevel + " "
                + Settings.tlevel + " " + Settings.shared + " " + Settings.rated);
    }

    @Test
    public void readingStopsAtTheFirstBadNumber() throws Exception {
        FileIO files = new AndroidFileIO(RuntimeEnvironment.getApplication());
        try (OutputStream out = files.writeFile(Settings.file)) {
            out.write("false\n7\nnine\ntrue".getBytes());
        }
        // The file would not give these values, so if reading went past "nine" then shared would
        // turn true and the last assert would catch it.
        Settings.tlevel = 3;
        Settings.shared = false;
        Settings.load(files);
        assertEquals(7, (int) Settings.slevel);
        assertEquals(3, (int) Settings.tlevel);
        assertEquals(false, Settings.shared);
    }

    @Test
    public void theChoiceStaysWithinTheUnlockedLevelsAndTheCap() {
        Settings.shared = false;
        Settings.slevel = 100;
        Settings.tlevel = 101;
        // With shared off, 100 is the top even though tlevel has unlocked 101.
        Settings.advance();
        assertEquals(100, (int) Settings.slevel);
        Settings.shared = true;
        Settings.advance();
        assertEquals(101, (int) Settings.slevel);
        // A second advance at 101 stays put because 101 is also the unlocked level in tlevel.
        Settings.advance();
        assertEquals(101, (int) Settings.slevel);
        Settings.slevel = 1;
        // Reverse at level 1 stays at 1, the lower bound.
        Settings.reverse();
        assertEquals(1, (int) Settings.slevel);
    }
}
