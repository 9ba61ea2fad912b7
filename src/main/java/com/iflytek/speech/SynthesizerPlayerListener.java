/*
 * Callbacks a text player sends as it plays: buffer and play progress, start, pause, resume, and
 * the end with or without an error.
 */
package com.iflytek.speech;

public interface SynthesizerPlayerListener
{
	void onBufferPercent(int percent, int beginPos, int endPos);

	void onPlayPercent(int percent, int beginPos, int endPos);

	void onPlayBegin();

	void onPlayPaused();

	void onPlayResumed();

	// err is null when the text was played to its end.
	void onEnd(SpeechError err);
}
