/*
 * Opens the system wireless settings, then hides the network error view, restores the retry button
 * background and clicks retry programmatically.
 */
package com.iflytek.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class WirelessSettingsClickListener implements OnClickListener
{

	final SpeechPlayerView player;

	WirelessSettingsClickListener(SpeechPlayerView p)
	{
		this.player = p;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		// Needed when the view's context is not an Activity, since such a context cannot otherwise
		// start an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		player.getContext().startActivity(intent);
		player.networkErrorView.setVisibility(View.GONE);
		player.retryButton.setBackgroundDrawable(player.retryButtonBackground);
		player.retryButton.performClick();
	}
}
