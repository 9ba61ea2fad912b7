/*
 * Base for what WaveView draws. A subclass supplies draw, and if it is built as moving, nextFrame
 * counts frames until something resets them. reset and onTouch send the animation back to frame 0,
 * which restarts a moving one at its first picture.
 */
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * What WaveView draws; one that moves by itself is stepped a frame at a time by HandlerCallback.
 */
abstract class WaveAnimation
{
	private final boolean moving;

	/**
	 * Frames since the first; only an animation that moves counts them.
	 */
	int frame;

	WaveAnimation(boolean moving)
	{
		this.moving = moving;
	}

	abstract void draw(Canvas canvas, Rect bounds);

	void reset()
	{
		frame = 0;
	}

	/**
	 * A touch restarts the animation; a subclass may override it to react otherwise.
	 */
	void onTouch()
	{
		reset();
	}

	/**
	 * Moves on a frame; false for an animation that doesn't move, which stops the handler.
	 */
	boolean nextFrame()
	{
		if (moving)
		{
			frame++;
		}
		return moving;
	}

	/**
	 * Draws the drawable at its own size, centred on (x, y).
	 */
	static void drawAt(Canvas canvas, Drawable drawable, int x, int y)
	{
		// A 24 by 16 drawable at (100, 100) gets the bounds 88, 92 to 112, 108.
		int left = x - drawable.getIntrinsicWidth() / 2;
		int top = y - drawable.getIntrinsicHeight() / 2;
		drawable.setBounds(left, top, left + drawable.getIntrinsicWidth(),
				top + drawable.getIntrinsicHeight());
		drawable.draw(canvas);
	}
}
