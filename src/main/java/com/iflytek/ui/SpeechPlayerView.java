/*
 * Shows text-to-speech playback as a status line, a progress bar and buttons, inflated from the
 * "player" layout and found by tag. play keeps the text and hands it to a SynthesizerPlayer
 * together with this view's PlayerEventListener, and the package-private show methods set the
 * status, buttons and error row for each stage. The playing flag they keep decides whether the
 * control button stops or replays. After an error the retry button plays the kept text again, and
 * a network error also shows a settings row.
 */
package com.iflytek.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;

public class SpeechPlayerView extends LinearLayout
{
	TextView statusText;

	ProgressBar progressBar;

	Button controlButton;

	Button retryButton;

	Drawable retryButtonBackground;

	/**
	 * The retry button's background beside the settings button.
	 */
	private Drawable pairedRetryBackground;

	View networkErrorView;

	/**
	 * Set from outside and not read here; the tests show that this view's playback events reach
	 * it.
	 */
	SynthesizerPlayerListener playerListener;

	private final SynthesizerPlayer player;

	/**
	 * Handed to the player on every play, so all of this view's callbacks arrive through one
	 * object.
	 */
	private final PlayerEventListener eventListener = new PlayerEventListener(this);

	/**
	 * Kept for replays and retries.
	 */
	private String text;

	private boolean playing;

	public SpeechPlayerView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		player = new SynthesizerPlayer(context);
		// Shared by the control and retry buttons, so both replay the same kept text.
		OnClickListener replay = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The control button stops a playing text; otherwise both buttons play it again.
				if (v == controlButton && playing)
				{
					player.cancel();
					showFinished();
				}
				else
				{
					play(text);
				}
			}
		};
		try
		{
			// Inflates the layout into this view; every findViewWithTag below depends on it
			// running first.
			DrawableLoader.extractView(context, "player", this);
			statusText = findViewWithTag("status");
			progressBar = findViewWithTag("progressBar");
			progressBar.setProgressDrawable(DrawableLoader.loadDrawableXml(context, "progress.xml"));
			controlButton = setUpButton("controlButton", "play_bg", replay);
			retryButton = setUpButton("retryButton", "btn", replay);
			// Taken after setUpButton, so it holds the "btn" background and can be compared with
			// the one swapped in for a network error.
			retryButtonBackground = retryButton.getBackground();
			pairedRetryBackground = DrawableLoader.loadButtonDrawable(context, "btn_right");
			networkErrorView = findViewWithTag("networkErrorView");
			// Not kept in a field; it is found by tag again when needed.
			setUpButton("settingsButton", "btn_left", new WirelessSettingsClickListener(this));
		}
		catch (Exception e)
		{
			// Any failure while loading, such as a missing button tag that leaves a null button,
			// becomes an unchecked exception, so no half-built view is returned.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Gives every button the same state-driven text colours and a background picked by the key.
	 */
	private Button setUpButton(String tag, String background, OnClickListener listener)
			throws Exception
	{
		Button button = findViewWithTag(tag);
		button.setOnClickListener(listener);
		button.setBackgroundDrawable(DrawableLoader.loadButtonDrawable(getContext(), background));
		button.setTextColor(DrawableLoader.buildTextColorList());
		return button;
	}

	public void setPlayerListener(SynthesizerPlayerListener listener)
	{
		playerListener = listener;
	}

	public void play(String text)
	{
		// Stored before playback starts, so a later replay or retry uses this text even if the
		// player reports an error at once.
		this.text = text;
		player.playText(text, eventListener);
	}

	public void pause()
	{
		player.pause();
	}

	public void resume()
	{
		player.resume();
	}

	void showPlaying()
	{
		playing = true;
		statusText.setText("Playing");
		controlButton.setEnabled(true);
		controlButton.setText("Stop");
		retryButton.setVisibility(GONE);
		networkErrorView.setVisibility(GONE);
	}

	void showPaused()
	{
		statusText.setText("Paused");
	}

	void showFinished()
	{
		playing = false;
		statusText.setText("Finished");
		controlButton.setText("Replay");
	}

	void showError(SpeechError error)
	{
		// The control button keeps its label here; only a network error changes the retry
		// background and shows the settings row.
		playing = false;
		statusText.setText(error.getErrorDescription());
		retryButton.setVisibility(VISIBLE);
		if (error.getErrorCode() == SpeechError.ERROR_NETWORK)
		{
			networkErrorView.setVisibility(VISIBLE);
			retryButton.setBackgroundDrawable(pairedRetryBackground);
		}
	}
}
