/*
 * Draws one pen image on the middle line of the bounds, shifted right by the frame counter of this
 * moving animation.
 */
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class PenDefaultAnimation extends WaveAnimation
{
	private final Drawable pen;

	PenDefaultAnimation(Drawable pen)
	{
		super(true);
		this.pen = pen;
	}

	@Override
	void draw(Canvas canvas, Rect bounds)
	{
		// Half the pen's width a frame from the left edge, wrapping at the right.
		int x = frame * pen.getIntrinsicWidth() / 2 % Math.max(1, bounds.width());
		// A 24-pixel pen at frame 3 is offset 3 * 24 / 2 = 36, so its centre sits at left + 48.
		drawAt(canvas, pen, bounds.left + x + pen.getIntrinsicWidth() / 2, bounds.centerY());
	}
}
