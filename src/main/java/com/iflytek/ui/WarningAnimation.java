/*
 * Draws a still warning: an icon centred in the bounds with one line of text centred under it, in
 * DrawableLoader's dark text colour.
 */
package com.iflytek.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class WarningAnimation extends WaveAnimation
{
	private final Drawable icon;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Empty until set, so a fresh warning draws only the icon.
	 */
	private String text = "";

	WarningAnimation(Drawable icon)
	{
		super(false);
		this.icon = icon;
		paint.setColor(DrawableLoader.getTextColorDark());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	void setText(String text)
	{
		this.text = text;
	}

	void setTextSize(float size)
	{
		paint.setTextSize(size);
	}

	@Override
	void draw(Canvas canvas, Rect bounds)
	{
		drawAt(canvas, icon, bounds.centerX(), bounds.centerY());
		// The text's first line sits a text height under the icon.
		canvas.drawText(text, bounds.centerX(), bounds.centerY() + icon.getIntrinsicHeight() / 2
				+ paint.getTextSize(), paint);
	}
}
