/*
 * Draws a horizontal line from the left edge in the style colour; its width and step scale with
 * screen density so they look alike on any screen.
 */
package com.iflytek.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class PenTabletAnimation extends WaveAnimation
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final float step;

	PenTabletAnimation(Context context, int style)
	{
		super(true);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setColor(style);
		paint.setStrokeWidth(4 * density);
		step = 16 * density;
	}

	@Override
	void draw(Canvas canvas, Rect bounds)
	{
		// The stroke grows a step a frame and starts again once it has crossed the bounds.
		float length = (frame * step) % Math.max(1, bounds.width()) + step;
		canvas.drawLine(bounds.left, bounds.centerY(), bounds.left + length, bounds.centerY(), paint);
	}
}
