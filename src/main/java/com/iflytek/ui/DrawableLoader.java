/*
 * Loads images and XML from theme folders in the app's assets into Drawables, and inflates layouts
 * stored under assets/layout. PNGs are cached by bare name and button state lists by key. Button
 * keys become file names with the suffixes _n, _p, _f and _d, each resolved through
 * getCachedDrawable, so a state list and any other caller share the same Drawable instances. Cache
 * access and XML loading hold the class lock, which is reentrant, so the nested getCachedDrawable
 * calls made while loadButtonDrawable holds it do not block.
 */
package com.iflytek.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.msc.log.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 导入资源图片类
 * 
 */
public class DrawableLoader
{
	/**
	 * loadPngDrawable compares the SDK level against this value, so with the initial 3 the
	 * DrawableDecoder path is taken from level 4 upward.
	 */
	public static int textColors = 3;

	public static int colorLight = 4;

	public static int alphaLevel = 7;

	public static int buttonPadding = 8;

	/**
	 * Zero means the platform level has not been read yet; getSdkVersion fills it in on its first
	 * call.
	 */
	private static int sdkVersion = 0;

	/**
	 * Asset folder prefixes; themeIndex selects one, and index 0 is the folder the lookups retry
	 * when another is selected.
	 */
	private static String[] themeDirs = { "normal/", "purple/" };

	private static int themeIndex = 0;

	private static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

	private static HashMap<String, Drawable> stateDrawableCache = new HashMap<String, Drawable>();

	public static int getTextColorBlue()
	{
		return 0xff3c3c3c;
	}

	public static int getTextColorBlack()
	{
		return 0xff000000;
	}

	public static int getTextColorWhite()
	{
		return 0xffffffff;
	}

	public static int getTextColorGray()
	{
		return 0xff666666;
	}

	public static int getTextColorDarkGray()
	{
		return 0xff9e9e9e;
	}

	public static int getTextColorLight()
	{
		return 0xffffffff;
	}

	public static int getTextColorDark()
	{
		return 0xff7e7e7e;
	}

	/**
	 * Entries are matched in order and the first fit wins, so pressed beats focused, focused beats
	 * disabled, and the empty set at the end catches every other state with the solid color.
	 */
	public static ColorStateList buildTextColorList()
	{
		int pressed = 0xffffffff;
		int disabled = 0xff565656;
		int solid = 0xff404040;

		int[][] states = new int[4][];
		states[0] = new int[]
		{ android.R.attr.state_pressed };
		states[1] = new int[]
		{ android.R.attr.state_focused };
		states[2] = new int[]
		{ -android.R.attr.state_enabled };
		states[3] = new int[]
		{};
		int[] colors = new int[]
		{ pressed, pressed, disabled, solid };

		return new ColorStateList(states, colors);
	}

	/**
	 * Only the four keys below build a state list; any other key yields null, which is stored and
	 * returned.
	 */
	public static Drawable loadButtonDrawable(Context context, String key)
			throws Exception
	{
		synchronized (DrawableLoader.class)
		{
			Drawable drawable = stateDrawableCache.get(key);
			if (drawable == null)
			{
				if (key.equals("btn"))
				{
					drawable = buildStateDrawable(context, key + "_n.9", key
							+ "_p.9", null, null);
				}
				else if (key.equals("btn_right"))
				{
					drawable = buildStateDrawable(context, key + "_n.9", key
							+ "_p.9", key + "_f.9", null);
				}
				else if (key.equals("btn_left"))
				{
					drawable = buildStateDrawable(context, key + "_n.9", key
							+ "_p.9", key + "_f.9", key + "_d.9");
				}
				else if (key.equals("play_bg"))
				{
					// Unlike the button keys, these names carry no .9 part, so the files looked up
					// are play_bg_n.png and so on rather than the nine-patch style _n.9.png.
					drawable = buildStateDrawable(context, key + "_n", key
							+ "_p", key + "_f", null);
				}

				stateDrawableCache.put(key, drawable);
			}

			return drawable;
		}
	}

	private static Drawable buildStateDrawable(Context context, String normal,
			String pressed, String focused, String disabled) throws Exception
	{
		// Disabled is added first and the empty state set last, because a StateListDrawable uses
		// the first entry whose states match; an empty set placed earlier would hide every later
		// entry.
		StateListDrawable stateDrawable = new StateListDrawable();
		if (disabled != null)
		{
			stateDrawable.addState(new int[]
			{ -android.R.attr.state_enabled },
					getCachedDrawable(context, disabled));
		}
		if (pressed != null)
		{
			stateDrawable.addState(new int[]
			{ android.R.attr.state_pressed },
					getCachedDrawable(context, pressed));
		}
		if (focused != null)
		{
			stateDrawable.addState(new int[]
			{ android.R.attr.state_focused },
					getCachedDrawable(context, focused));
		}
		if (normal != null)
		{
			stateDrawable.addState(new int[]
			{}, getCachedDrawable(context, normal));
		}
		return stateDrawable;
	}

	public static View extractView(Context context, String layoutName,
			ViewGroup root) throws Exception
	{
		DebugLog.log("extractView = " + layoutName);
		// Example: layoutName "player" opens assets/layout/player.xml.
		String path = "assets/layout/" + layoutName + ".xml";
		XmlResourceParser xmlParser = context.getAssets().openXmlResourceParser(
				path);
		// With a non-null root the inflated tree is attached to it and root itself is returned;
		// with a null root the new top view is returned.
		View inflated = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				xmlParser, root);
		xmlParser.close();
		return inflated;
	}

	public static Drawable loadDrawableXml(Context context, String key)
			throws Exception
	{
		synchronized (DrawableLoader.class)
		{
			DebugLog.log("getDrawableXml = " + key);
			return loadXmlDrawable(context, key);
		}
	}

	/**
	 * On a miss the PNG is decoded once and kept; the cache key is the bare name, so it does not
	 * change with themeIndex.
	 */
	public static Drawable getCachedDrawable(Context context, String key)
			throws Exception
	{
		synchronized (DrawableLoader.class)
		{
			Drawable cached = drawableCache.get(key);
			if (cached == null)
			{
				cached = loadPngDrawable(context, key);
				drawableCache.put(key, cached);
			}
			return cached;
		}
	}

	private static Drawable loadPngDrawable(Context context, String key)
			throws Exception
	{
		InputStream stream = openAssetStream(context, key + ".png");
		TypedValue value = new TypedValue();
		// The baseline density, so images are scaled from it to the screen's density.
		value.density = DisplayMetrics.DENSITY_DEFAULT;
		Drawable drawable;

		if (getSdkVersion() > textColors)
		{
			drawable = DrawableDecoder.createFromResourceStream(
					context.getResources(), value, stream, key, null);
		}
		else
		{
			drawable = Drawable.createFromResourceStream(
					context.getResources(), value, stream, key);
		}
		if (stream != null)
		{
			stream.close();
		}
		return drawable;
	}

	private static Drawable loadXmlDrawable(Context context, String key)
			throws Exception
	{
		XmlResourceParser xmlParser = openAssetXml(context, key);

		Drawable drawable = Drawable.createFromXml(context.getResources(),
				xmlParser);

		if (xmlParser != null)
		{
			xmlParser.close();
		}

		return drawable;
	}

	private static InputStream openAssetStream(Context context, String filename)
			throws IOException
	{
		// For example, themeIndex 1 and filename mic.png give purple/mic.png.
		String path = themeDirs[themeIndex] + filename;
		InputStream stream = context.getAssets().open(path);
		if (stream == null && themeIndex != 0)
		{
			path = themeDirs[0] + filename;
			stream = context.getAssets().open(path);
		}

		return stream;
	}

	private static XmlResourceParser openAssetXml(Context context,
			String filename) throws IOException
	{
		// The path starts with assets/ here because the XML parser resolves names from the package
		// root, unlike AssetManager.open.
		String path = "assets/" + themeDirs[themeIndex] + filename;
		XmlResourceParser xmlResourceParser = context.getAssets()
				.openXmlResourceParser(path);

		if (xmlResourceParser == null && themeIndex != 0)
		{
			path = "assets/" + themeDirs[0] + filename;
			xmlResourceParser = context.getAssets().openXmlResourceParser(path);
		}

		return xmlResourceParser;
	}

	public static int getSdkVersion()
	{
		if (sdkVersion == 0)
		{
			// Build.VERSION.SDK holds the level as a string; it is parsed once and cached.
			sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		}

		return sdkVersion;
	}
}
