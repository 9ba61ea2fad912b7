package com.iflytek.speech;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * A stand-in for the speech synthesis engine and its cloud service, which can't be had here. It
 * makes no sound: it steps through the text on the main looper and reports progress computed from
 * the text's length.
 */
public class SynthesizerPlayer
{
	private static final int CHARS_PER_STEP = 4;

	private static final long STEP_DELAY = 100;

	private final Context context;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable step = new Runnable()
	{
		@Override
		public void run()
		{
			step();
		}
	};

	private String text;

	private int position;

	/**
	 * Null while nothing plays.
	 */
	private SynthesizerPlayerListener listener;

	public SynthesizerPlayer(Context context)
	{
		this.context = context;
	}

	public void playText(String text, SynthesizerPlayerListener listener)
	{
		cancel();
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected())
		{
			listener.onEnd(new SpeechError(SpeechError.ERROR_NETWORK, "No network connection"));
		}
		else if (text == null || text.length() == 0)
		{
			listener.onEnd(new SpeechError(SpeechError.ERROR_NO_TEXT, "No text to play"));
		}
		else
		{
			this.text = text;
			this.listener = listener;
			position = 0;
			listener.onPlayBegin();
			handler.postDelayed(step, STEP_DELAY);
		}
	}

	private void step()
	{
		int begin = position;
		int length = text.length();
		position = Math.min(length, position + CHARS_PER_STEP);
		// The buffer runs a step ahead of the play position.
		listener.onBufferPercent(Math.min(length, position + CHARS_PER_STEP) * 100 / length, begin,
				position);
		listener.onPlayPercent(position * 100 / length, begin, position);
		if (position < length)
		{
			handler.postDelayed(step, STEP_DELAY);
		}
		else
		{
			SynthesizerPlayerListener ended = listener;
			listener = null;
			ended.onEnd(null);
		}
	}

	public void pause()
	{
		if (listener != null)
		{
			handler.removeCallbacks(step);
			listener.onPlayPaused();
		}
	}

	public void resume()
	{
		if (listener != null)
		{
			listener.onPlayResumed();
			handler.removeCallbacks(step);
			handler.postDelayed(step, STEP_DELAY);
		}
	}

	/**
	 * Stops with no callback.
	 */
	public void cancel()
	{
		handler.removeCallbacks(step);
		listener = null;
	}
}
