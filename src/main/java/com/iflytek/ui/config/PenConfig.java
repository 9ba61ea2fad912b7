/*
 * Pen settings that can be changed: whether the tablet stroke replaces the default pen image, and
 * the stroke's ARGB colour, which is opaque black unless set.
 */
package com.iflytek.ui.config;

/**
 * Set before the pen animation is first shown: WaveView reads it once.
 */
public class PenConfig
{
	private boolean tabletMode;

	// The tablet stroke's colour.
	private int style = 0xff000000;

	public boolean isTabletMode()
	{
		return tabletMode;
	}

	public void setTabletMode(boolean tabletMode)
	{
		this.tabletMode = tabletMode;
	}

	public int getStyle()
	{
		return style;
	}

	public void setStyle(int style)
	{
		this.style = style;
	}
}
