package com.ixlato.imposiball;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixlato.framework.Screen;
import com.ixlato.stubs.GL10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the game as a phone would and plays the steps of a file, one a line (mvn -q test
 * -Dtest=Play -Dplay=FILE): "tilt AX AY SECONDS", "tap X Y" (world units, origin bottom left),
 * "pause", "resume" and "dialog N". Robolectric hosts the activity but never calls its renderer, so
 * this does the GL thread's part with the GL10 stand-in. The tests start the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    GL10 gl = GL10StandIn.create();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Sensor accelerometer;
    boolean paused;

    @Test
    public void play() throws Exception {
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            String problem;
            try {
                problem = step(line.trim().split("\\s+"));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                problem = "can't read it";
            }
            System.out.println(problem == null ? describe() : line + ": " + problem + ", skipped");
        }
    }

    /**
     * Builds the launcher activity with an accelerometer, and the saved level.txt given by -Dsave,
     * then gives it its surface and a frame.
     */
    void start() throws Exception {
        // Like a new process, the game starts from the settings' defaults.
        Settings.soundEnabled = true;
        Settings.slevel = Settings.tlevel = 1;
        Settings.shared = Settings.rated = false;
        if (System.getProperty("save") != null)
            Files.copy(Paths.get(System.getProperty("save")), new File(
                    RuntimeEnvironment.getApplication().getFilesDir(), Settings.file).toPath());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        surface();
        frame();
    }

    void surface() {
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, 480, 320);
    }

    String step(String[] words) throws InterruptedException {
        switch (words[0]) {
            case "tilt":
                tilt(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                long end = System.nanoTime() + (long) (Float.parseFloat(words[3]) * 1e9);
                while (System.nanoTime() < end)
                    frame();
                return null;
            case "tap":
                tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                return null;
            case "pause":
                controller.pause();
                paused = true;
                return null;
            case "resume":
                controller.resume();
                paused = false;
                surface();
                frame();
                return null;
            case "dialog":
                AlertDialog dialog = (AlertDialog) shadowOf(activity)
                        .getDialogById(Integer.parseInt(words[1]));
                if (dialog == null || !dialog.isShowing())
                    return "that dialog is not showing";
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                frame();
                return null;
            default:
                return "unknown step";
        }
    }

    /**
     * The accelerometer reads ax, ay and 0 from now on.
     */
    void tilt(float ax, float ay) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] { ax, ay, 0 })
                .setTimestamp(System.nanoTime()).build());
    }

    /**
     * A finger goes down and up on the GL view at the point x, y of the 15 by 10 field.
     */
    void tap(float x, float y) throws InterruptedException {
        View view = ((ViewGroup) activity.findViewById(R.id.layout_main)).getChildAt(0);
        float px = x / 15 * view.getWidth();
        float py = (10 - y) / 10 * view.getHeight();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
        frame();
    }

    /**
     * One frame of the GL thread, about 60 a second, while the activity is not paused.
     */
    void frame() throws InterruptedException {
        if (!paused)
            activity.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(16);
    }

    String describe() {
        Screen screen = activity.getCurrentScreen();
        String line = screen.getClass().getSimpleName() + " slevel=" + Settings.slevel + " tlevel="
                + Settings.tlevel + " soundEnabled=" + Settings.soundEnabled + " shared="
                + Settings.shared + " rated=" + Settings.rated;
        if (screen instanceof GameScreen) {
            World world = ((GameScreen) screen).world;
            line += " state=" + world.state + " turn=" + world.turn + " level=" + world.level.curLevel;
        }
        return line;
    }
}
