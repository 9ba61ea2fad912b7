/*
 * Draws whichever animation object is current across the view's full bounds and passes touches to
 * it. Each show method builds its animation on first use from cached asset images, resets it and
 * makes it current. It then removes any queued message 1 and sends a fresh one to the handler, so
 * at most one such message from these calls is pending. When an image fails to load, the exception
 * is printed and no animation is current, so draw falls back to the plain view.
 */
package com.iflytek.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.ui.config.ConfigManager;
import com.iflytek.ui.config.PenConfig;

/**
 * 识别界面的控件显示类
 * 
 */
public class WaveView extends View
{
	private MicAnimation micAnimation;

	private WaveAnimation penAnimation;

	private DotAnimation dotAnimation;

	private WarningAnimation warningAnimation;

	WaveAnimation currentAnimation;

	/**
	 * HandlerCallback receives this view; the show methods and setVolumeLevel reach it only
	 * through message 1.
	 */
	Handler handler = new HandlerCallback(this);

	public WaveView(Context context)
	{
		super(context);
	}

	public WaveView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WaveView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void showDotAnimation()
	{
		try
		{
			if (dotAnimation == null)
			{
				dotAnimation = new DotAnimation(DrawableLoader.getCachedDrawable(getContext(),
						"dot_normal"), DrawableLoader.getCachedDrawable(getContext(),
						"dot_highlight"));
			}
			dotAnimation.reset();
			currentAnimation = dotAnimation;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			currentAnimation = null;
		}
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}

	/**
	 * Does nothing until showMicAnimation has built the mic animation, and it updates that
	 * animation even when another one is current; it does not clear pending messages, so repeated
	 * calls can queue several.
	 */
	public void setVolumeLevel(int level)
	{
		if (micAnimation != null)
		{
			micAnimation.setLevel(level);
			handler.sendEmptyMessage(1);
		}
	}

	public void showWarning(String text)
	{
		try
		{
			if (warningAnimation == null)
			{
				warningAnimation = new WarningAnimation(DrawableLoader.getCachedDrawable(getContext(),
						"warning"));
				// The 18sp size is converted to pixels with the screen metrics only once, when the
				// warning animation is first built.
				warningAnimation.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
						18f, getContext().getResources().getDisplayMetrics()));
			}
			warningAnimation.setText(text);
			currentAnimation = warningAnimation;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			currentAnimation = null;
		}
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}

	public void showMicAnimation()
	{
		try
		{
			if (micAnimation == null)
			{
				Drawable mic = DrawableLoader.getCachedDrawable(getContext(), "mic");
				Drawable[] levels = new Drawable[]
				{
						DrawableLoader.getCachedDrawable(getContext(), "wave_0"),
						DrawableLoader.getCachedDrawable(getContext(), "wave_1"),
						DrawableLoader.getCachedDrawable(getContext(), "wave_2"),
						DrawableLoader.getCachedDrawable(getContext(), "wave_3"),
						DrawableLoader.getCachedDrawable(getContext(), "wave_4"),
						DrawableLoader.getCachedDrawable(getContext(), "wave_5") };

				micAnimation = new MicAnimation(mic, levels);
			}
			// Each showing starts from level 0, so a level from the previous session is not
			// carried over.
			micAnimation.setLevel(0);
			currentAnimation = micAnimation;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			currentAnimation = null;
		}
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);

	}

	public void showPenAnimation()
	{
		try
		{
			if (penAnimation == null)
			{
				// The pen configuration is read only when the pen animation is first built; later
				// changes are not picked up because penAnimation is kept.
				PenConfig penConfig = ConfigManager.getInstance().getPenConfig();
				if (penConfig.isTabletMode())
				{
					penAnimation = new PenTabletAnimation(getContext(), penConfig.getStyle());
				}
				else
				{
					Drawable pen = DrawableLoader.getCachedDrawable(getContext(), "pen");
					penAnimation = new PenDefaultAnimation(pen);
				}
			}
			penAnimation.reset();
			currentAnimation = penAnimation;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			currentAnimation = null;
		}
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (currentAnimation != null)
		{
			Rect r = new Rect(0, 0, getWidth(), getHeight());
			currentAnimation.draw(canvas, r);
		}
		super.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (currentAnimation != null)
		{
			currentAnimation.onTouch();
		}
		return super.onTouchEvent(event);
	}
}
