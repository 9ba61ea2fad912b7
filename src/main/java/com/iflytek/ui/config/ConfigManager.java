/*
 * Gives every caller the same PenConfig, made once when the class loads, so changes are seen
 * across the process.
 */
package com.iflytek.ui.config;

/**
 * One per process.
 */
public class ConfigManager
{
	private static final ConfigManager instance = new ConfigManager();

	private final PenConfig penConfig = new PenConfig();

	public static ConfigManager getInstance()
	{
		return instance;
	}

	public PenConfig getPenConfig()
	{
		return penConfig;
	}
}
