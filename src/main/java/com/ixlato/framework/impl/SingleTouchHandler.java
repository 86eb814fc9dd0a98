/*
 * Tracks a single finger. onTouch runs on the UI thread and appends one event per MotionEvent
 * while updating the last position and the touched flag. The game thread reads these fields or
 * takes the buffered events; every method synchronizes on this object.
 */
package com.ixlato.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.ixlato.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Records one finger's touches on the view, in the view's pixels, until getTouchEvents takes them.
 */
public class SingleTouchHandler implements TouchHandler {
    /**
     * Latest state: set by DOWN and MOVE, cleared by UP and CANCEL.
     */
    boolean isTouched;
    int touchX;
    int touchY;
    List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

    public SingleTouchHandler(View view) {
        // Registers this handler as the view's only touch listener.
        view.setOnTouchListener(this);
    }

    public synchronized boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        // Other actions, such as a second finger going down, keep the default type 0, which is
        // TOUCH_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                isTouched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                isTouched = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchEvent.type = TouchEvent.TOUCH_UP;
                isTouched = false;
                break;
        }
        // Fractional pixels are truncated; pointer is left at 0.
        touchEvent.x = touchX = (int) event.getX();
        touchEvent.y = touchY = (int) event.getY();
        touchEventsBuffer.add(touchEvent);
        // Returning true claims the gesture, so the view keeps receiving its MOVE and UP events.
        return true;
    }

    public synchronized boolean isTouchDown(int pointer) {
        return pointer == 0 && isTouched;
    }

    /**
     * The pointer is ignored; the last position is kept after the finger lifts.
     */
    public synchronized int getTouchX(int pointer) {
        return touchX;
    }

    public synchronized int getTouchY(int pointer) {
        return touchY;
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        // Copies and clears under the lock, so each touch reaches the game exactly once.
        List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
        touchEventsBuffer.clear();
        return touchEvents;
    }
}
