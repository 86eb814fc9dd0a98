/*
 * Collects input from three sources. Accelerometer callbacks overwrite the two axis values. Key
 * callbacks from the view are buffered under this object's lock until the game thread takes them.
 * Touches go to a SingleTouchHandler that buffers them the same way.
 */
package com.ixlato.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.ixlato.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Input from the accelerometer and from the touches and keys of one view.
 */
public class AndroidInput implements Input, SensorEventListener, View.OnKeyListener {
    /**
     * Set by the latest sensor callback; both stay 0 when the device has no accelerometer.
     */
    float accelX;
    float accelY;
    TouchHandler touchHandler;
    /**
     * Filled by onKey on the UI thread and emptied by getKeyEvents on the render thread; both
     * methods synchronize on this.
     */
    List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

    public AndroidInput(Context context, View view) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer no listener is registered, and the tilt reads as zero.
        if (accelerometer != null)
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        touchHandler = new SingleTouchHandler(view);
        view.setOnKeyListener(this);
        // The view must be focusable and focused to receive key events at all.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public void onSensorChanged(SensorEvent event) {
        accelX = event.values[0];
        accelY = event.values[1];
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Records the key and leaves it unhandled, so that the system still acts on keys like back.
     */
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // ACTION_MULTIPLE batches of repeated keys are skipped.
        if (event.getAction() != android.view.KeyEvent.ACTION_MULTIPLE) {
            KeyEvent keyEvent = new KeyEvent();
            keyEvent.keyCode = keyCode;
            // Any action other than ACTION_DOWN is recorded as KEY_UP.
            keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN
                    ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
            keyEventsBuffer.add(keyEvent);
        }
        return false;
    }

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public synchronized List<KeyEvent> getKeyEvents() {
        // Copying and clearing under one lock hands each event out exactly once, even while onKey
        // adds more.
        List<KeyEvent> keyEvents = new ArrayList<KeyEvent>(keyEventsBuffer);
        keyEventsBuffer.clear();
        return keyEvents;
    }

    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }
}
