/*
 * Forwards every argument unchanged to Drawable.createFromResourceStream, so whatever that
 * platform call returns or throws reaches the caller as it is.
 */
package com.iflytek.ui;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.InputStream;

class DrawableDecoder
{
	/**
	 * Decodes at the density that value carries, scaled to the screen's, with the given options.
	 */
	static Drawable createFromResourceStream(Resources res, TypedValue value,
			InputStream stream, String name, BitmapFactory.Options options)
	{
		return Drawable.createFromResourceStream(res, value, stream, name, options);
	}
}
