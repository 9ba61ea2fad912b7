/*
 * Draws a microphone centred in the bounds with a volume-wave image beside it, chosen by the last
 * level set; it does not move by itself, so it changes only when redrawn.
 */
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class MicAnimation extends WaveAnimation
{
	private final Drawable mic;

	private final Drawable[] levels;

	private int level;

	MicAnimation(Drawable mic, Drawable[] levels)
	{
		super(false);
		this.mic = mic;
		this.levels = levels;
	}

	void setLevel(int level)
	{
		// A level past the last image shows the last.
		this.level = Math.min(level, levels.length - 1);
	}

	@Override
	void draw(Canvas canvas, Rect bounds)
	{
		drawAt(canvas, mic, bounds.centerX(), bounds.centerY());
		Drawable wave = levels[level];
		// The wave's centre is half of each width right of the mic's, so the two touch: a 24-pixel
		// mic and a 20-pixel wave put it 22 pixels right.
		drawAt(canvas, wave, bounds.centerX() + (mic.getIntrinsicWidth() + wave.getIntrinsicWidth())
				/ 2, bounds.centerY());
	}
}
