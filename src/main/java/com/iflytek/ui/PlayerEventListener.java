/*
 * Relays synthesizer playback callbacks into the SpeechPlayerView it wraps. Playback percent
 * drives the progress bar's primary value and buffering percent its secondary value, while begin,
 * pause, resume and end switch the view's displayed state.
 */
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

class PlayerEventListener implements SynthesizerPlayerListener
{

	final SpeechPlayerView player;

	PlayerEventListener(SpeechPlayerView p)
	{
		this.player = p;
	}

	@Override
	public void onBufferPercent(int percent, int beginPos, int endPos)
	{
		player.progressBar.setSecondaryProgress(percent);
	}

	@Override
	public void onEnd(SpeechError err)
	{
		// The outside listener hears about the end before the view switches to its error or
		// finished display.
		if (player.playerListener != null)
		{
			player.playerListener.onEnd(err);
		}
		if (err != null)
		{
			player.showError(err);
		}
		else
		{
			player.showFinished();
		}
	}

	@Override
	public void onPlayBegin()
	{
		player.progressBar.setProgress(0);
		player.showPlaying();
	}

	@Override
	public void onPlayPaused()
	{
		player.showPaused();
		player.controlButton.setEnabled(false);
	}

	@Override
	public void onPlayPercent(int percent, int beginPos, int endPos)
	{
		player.progressBar.setProgress(percent);
	}

	@Override
	public void onPlayResumed()
	{
		player.showPlaying();
	}
}
