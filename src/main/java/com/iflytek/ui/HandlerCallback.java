/*
 * Runs on the main looper, so redraws happen on the UI thread; the animation is read from the view
 * anew at each message, so switching to a still one ends the 200 ms loop.
 */
package com.iflytek.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 redraws the WaveView, and moves its animation on while it moves by itself.
 */
class HandlerCallback extends Handler
{
	private static final long FRAME_DELAY = 200;

	private final WaveView view;

	HandlerCallback(WaveView view)
	{
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		view.invalidate();
		WaveAnimation animation = view.currentAnimation;
		if (animation != null && animation.nextFrame())
		{
			sendEmptyMessageDelayed(1, FRAME_DELAY);
		}
	}
}
