package com.ixlato.framework.impl;

import android.view.View;

import com.ixlato.framework.Input;

import java.util.List;

/**
 * Being an OnTouchListener, an implementation receives the view's touch events through onTouch.
 */
public interface TouchHandler extends View.OnTouchListener {

	// Responsible for and returning what is touching the screen or when
	public abstract boolean isTouchDown(int pointer);

	public abstract int getTouchX(int pointer);

	public abstract int getTouchY(int pointer);

	public abstract List<Input.TouchEvent> getTouchEvents();

}
