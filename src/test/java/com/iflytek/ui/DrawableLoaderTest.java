/*
 * Robolectric tests of DrawableLoader's assets: a cached drawable is decoded at its natural size
 * and reused, button backgrounds change image when pressed, and text colours follow the view
 * state.
 */
package com.iflytek.ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void cachedDrawableIsTheAssetAtItsSize() throws Exception
	{
		Drawable mic = DrawableLoader.getCachedDrawable(context, "mic");
		assertEquals(24, mic.getIntrinsicWidth());
		// The pixel at (5, 5) must be the asset's dark grey, so the decode kept its colours.
		assertEquals(0xff303030, ((BitmapDrawable) mic).getBitmap().getPixel(5, 5));
		// The same object on a second call proves caching, not just equal content.
		assertSame(mic, DrawableLoader.getCachedDrawable(context, "mic"));
	}

	@Test
	public void buttonDrawablesPickAnImageByState() throws Exception
	{
		for (String key : new String[] { "btn", "btn_left", "btn_right", "play_bg" })
		{
			Drawable button = DrawableLoader.loadButtonDrawable(context, key);
			// Set to pressed and enabled first, then to enabled only; different current drawables
			// mean each state picks its own image.
			button.setState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed });
			Drawable pressed = button.getCurrent();
			button.setState(new int[] { android.R.attr.state_enabled });
			// The key is the failure message, so a failing background names itself.
			assertNotSame(key, pressed, button.getCurrent());
		}
		// An unknown key gives null rather than throwing.
		assertNull(DrawableLoader.loadButtonDrawable(context, "other"));
	}

	@Test
	public void textColorsFollowTheState()
	{
		ColorStateList colors = DrawableLoader.buildTextColorList();
		// Each state is checked on its own, and 0 is the fallback returned when no entry matches.
		assertEquals(0xffffffff, colors.getColorForState(new int[] { android.R.attr.state_pressed }, 0));
		assertEquals(0xff565656, colors.getColorForState(new int[] { -android.R.attr.state_enabled }, 0));
		assertEquals(0xff404040, colors.getColorForState(new int[] { android.R.attr.state_enabled }, 0));
	}
}
