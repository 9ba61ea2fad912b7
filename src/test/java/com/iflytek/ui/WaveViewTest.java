/*
 * Robolectric tests with native graphics, so pixels are really drawn, that render a WaveView into
 * a 200 by 200 bitmap, check colours for each animation, and advance the main looper to see moving
 * ones step.
 */
package com.iflytek.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.iflytek.ui.config.ConfigManager;
import com.iflytek.ui.config.PenConfig;

import java.time.Duration;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaveViewTest
{
	/**
	 * Not final, because the pen test needs a fresh view after changing the shared config.
	 */
	private WaveView view = new WaveView(RuntimeEnvironment.getApplication());

	private Bitmap draw()
	{
		// Laying out at 200 by 200 puts the centre of the bounds at (100, 100).
		view.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The row of five dots is centred at (100, 100), 20 pixels apart. */
	private int highlightedDot()
	{
		Bitmap bitmap = draw();
		for (int i = 0; i < 5; i++)
		{
			// The dots sit at x 60, 80, 100, 120 and 140, and only the highlighted one has this
			// blue.
			if (bitmap.getPixel(60 + i * 20, 100) == 0xff2080ff)
			{
				return i;
			}
		}
		// -1 means no dot showed the highlight colour.
		return -1;
	}

	@Test
	public void micShowsTheWaveOfTheLevel()
	{
		view.showMicAnimation();
		view.setVolumeLevel(2);
		assertEquals(0xff303030, draw().getPixel(100, 100));
		// x 124 falls on the wave image beside the 24-pixel mic.
		assertEquals(0xff80cc80, draw().getPixel(124, 100));
		view.setVolumeLevel(9);
		// A level past the last image draws the last one, with its own colour.
		assertEquals(0xff006000, draw().getPixel(124, 100));
	}

	@Test
	public void dotHighlightMovesByItself()
	{
		view.showDotAnimation();
		// Runs only the redraw already due; later steps wait for the clock.
		shadowOf(Looper.getMainLooper()).idle();
		int first = highlightedDot();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// One more 200 ms period moves the highlight one dot on, wrapping after the fifth.
		assertEquals((first + 1) % 5, highlightedDot());
	}

	@Test
	public void warningDrawsIconAndText()
	{
		view.showWarning("Speak louder");
		Bitmap bitmap = draw();
		assertEquals(0xffffb000, bitmap.getPixel(100, 100));
		int[] under = new int[200 * 88];
		// Copies the rows from 112 to the bottom, under the icon; more than 20 coloured pixels
		// there mean text was drawn.
		bitmap.getPixels(under, 0, 200, 0, 112, 200, 88);
		assertTrue(IntStream.of(under).filter(pixel -> pixel != 0).count() > 20);
	}

	@Test
	public void penIsDefaultUntilTabletMode()
	{
		view.showPenAnimation();
		// At frame 0 the pen sits at the left edge, so x 12 falls on its image.
		assertEquals(0xff8b4513, draw().getPixel(12, 100));
		PenConfig config = ConfigManager.getInstance().getPenConfig();
		config.setTabletMode(true);
		config.setStyle(0xffff0000);
		// The config is read when the pen animation is set up, so a new view is needed after the
		// change.
		view = new WaveView(RuntimeEnvironment.getApplication());
		view.showPenAnimation();
		// Reset at once because the config is shared by the whole process and later tests expect
		// the default pen.
		config.setTabletMode(false);
		// Still red after the reset, so the mode was taken when the animation was shown; the
		// stroke starts at the left edge, so x 5 is on it.
		assertEquals(0xffff0000, draw().getPixel(5, 100));
	}

	@Test
	public void touchRestartsTheAnimation()
	{
		view.showDotAnimation();
		// After 400 ms the highlight has moved off the first dot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(highlightedDot() > 0);
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// ACTION_DOWN resets the frame to 0, so the first dot is highlighted again.
		assertEquals(0, highlightedDot());
	}
}
