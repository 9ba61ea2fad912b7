/*
 * Draws a row of five dots with one highlighted, and the highlight moves one dot to the right each
 * frame because the animation moves by itself.
 */
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class DotAnimation extends WaveAnimation
{
	private static final int DOTS = 5;

	private final Drawable normal;

	private final Drawable highlight;

	DotAnimation(Drawable normal, Drawable highlight)
	{
		super(true);
		this.normal = normal;
		this.highlight = highlight;
	}

	@Override
	void draw(Canvas canvas, Rect bounds)
	{
		// A row centred in the bounds, a dot's width between dots; the highlight wraps.
		int step = normal.getIntrinsicWidth() * 2;
		for (int i = 0; i < DOTS; i++)
		{
			// With 10-pixel dots the step is 20, so the centres sit at -40, -20, 0, 20 and 40 from
			// the middle; frame 7 highlights index 7 % 5 = 2, the centre dot.
			drawAt(canvas, i == frame % DOTS ? highlight : normal, bounds.centerX()
					+ (i - DOTS / 2) * step, bounds.centerY());
		}
	}
}
