/*
 * Robolectric tests that play text through SpeechPlayerView and read its status after advancing
 * the main looper's clock, where the player posts its steps. They cover a full play, pause and
 * resume, an error with retry, the network error through the settings button, and stopping then
 * replaying.
 */
package com.iflytek.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerViewTest
{
	private final Application context = RuntimeEnvironment.getApplication();

	private final SpeechPlayerView view = new SpeechPlayerView(context);

	/** The outside listener: what it hears shows on a second view. */
	private final SpeechPlayerView outside = new SpeechPlayerView(context);

	{
		// An instance initializer runs after the field initializers, so both views exist; the
		// second view's status mirrors what the listener hears.
		view.setPlayerListener(new PlayerEventListener(outside));
	}

	/**
	 * Runs the tasks that fall due within millis; 0 runs only those already due.
	 */
	private String statusAfter(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return view.statusText.getText().toString();
	}

	@Test
	public void textPlaysToTheEnd()
	{
		assertTrue(view.progressBar.getProgressDrawable() instanceof LayerDrawable);
		view.play("A text that is played");
		// SynthesizerPlayer steps four characters every 100 ms, so 21 characters end after six
		// steps, 600 ms.
		assertEquals("Finished", statusAfter(1300));
		// Both bars come from the final step, where 21 * 100 / 21 = 100.
		assertEquals(100, view.progressBar.getProgress());
		assertEquals(100, view.progressBar.getSecondaryProgress());
		assertEquals("Finished", outside.statusText.getText().toString());
	}

	@Test
	public void pauseHoldsUntilResumed()
	{
		view.play("A text that is played");
		// By now the first step has run, so playback is under way.
		statusAfter(100);
		view.pause();
		// No step runs during the paused second, so the status stays Paused.
		assertEquals("Paused", statusAfter(1000));
		assertFalse(view.controlButton.isEnabled());
		view.resume();
		assertTrue(view.controlButton.isEnabled());
		// The five remaining steps take 500 ms, well within the second allowed.
		assertEquals("Finished", statusAfter(1000));
	}

	@Test
	public void errorIsShownAndRetried()
	{
		view.play("");
		// An empty text fails inside play itself, so nothing needs to run on the looper.
		assertEquals("No text to play", statusAfter(0));
		assertEquals(View.VISIBLE, view.retryButton.getVisibility());
		// Clearing the status proves that the retry writes it again.
		view.statusText.setText("");
		view.retryButton.performClick();
		assertEquals("No text to play", statusAfter(0));
	}

	@Test
	public void networkSettingsButtonOpensSettingsAndRetries()
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the next play fails with the network error; the old value is kept
		// so it can be restored.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		view.play("Hello");
		assertEquals(View.VISIBLE, view.networkErrorView.getVisibility());
		// A network error swaps in the paired retry background.
		assertNotSame(view.retryButtonBackground, view.retryButton.getBackground());
		// Restored before the click so that the replay the settings button starts can succeed.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		view.findViewWithTag("settingsButton").performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
				shadowOf(context).getNextStartedActivity().getAction());
		// The settings click also replays, which hides the error row and brings back the normal
		// retry background.
		assertEquals(View.GONE, view.networkErrorView.getVisibility());
		assertSame(view.retryButtonBackground, view.retryButton.getBackground());
		assertEquals("Playing", statusAfter(0));
	}

	@Test
	public void controlButtonStopsThenReplays()
	{
		view.play("A text that is played");
		statusAfter(100);
		view.controlButton.performClick();
		// A second is enough to finish had the play gone on, so "Finished" here comes from the
		// stop.
		assertEquals("Finished", statusAfter(1000));
		assertEquals("Replay", view.controlButton.getText().toString());
		// Progress below 100 shows no step ran after the stop.
		assertTrue(view.progressBar.getProgress() < 100);
		view.controlButton.performClick();
		assertEquals("Playing", statusAfter(0));
	}
}
