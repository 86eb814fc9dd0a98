package com.ixlato.imposiball;

import com.ixlato.framework.math.Vector2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Start points of one level, read from the level data: one line a level, each the ten points as x
 * y pairs in world units, in the order of the fields below.
 */
public class Level {
    static List<String> lines = new ArrayList<String>();

    public int curLevel;
    public Vector2 lgball;
    public Vector2 mdball;
    public Vector2 smball;
    public Vector2 hole1;
    public Vector2 hole2;
    public Vector2 hole3;
    public Vector2 badHole;
    public Vector2 magnet;
    public Vector2 splat;
    public Vector2 ramp;
    float[] points;

    /**
     * Keeps the level data, which the launcher activity hands over once at start.
     */
    public static void load(InputStream data) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(data));
        List<String> read = new ArrayList<String>();
        try {
            String line;
            while ((line = in.readLine()) != null)
                read.add(line.trim());
        } finally {
            in.close();
        }
        lines = read;
    }

    /**
     * Takes the chosen level, Settings.slevel, and its line of data.
     */
    public void getLevel() {
        curLevel = Settings.slevel;
        String[] numbers = lines.get(curLevel - 1).split("\\s+");
        points = new float[numbers.length];
        for (int i = 0; i < numbers.length; i++)
            points[i] = Float.parseFloat(numbers[i]);
    }

    public void setLevel() {
        lgball = point(0);
        mdball = point(1);
        smball = point(2);
        hole1 = point(3);
        hole2 = point(4);
        hole3 = point(5);
        badHole = point(6);
        magnet = point(7);
        splat = point(8);
        ramp = point(9);
    }

    private Vector2 point(int index) {
        return new Vector2(points[2 * index], points[2 * index + 1]);
    }
}
