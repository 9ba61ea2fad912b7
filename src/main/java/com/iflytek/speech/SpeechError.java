/*
 * Pairs a numeric code with the text shown to the user; code 1 marks a missing network connection
 * and code 2 an empty text.
 */
package com.iflytek.speech;

public class SpeechError
{
	public static final int ERROR_NETWORK = 1;

	public static final int ERROR_NO_TEXT = 2;

	private final int errorCode;

	private final String description;

	public SpeechError(int errorCode, String description)
	{
		this.errorCode = errorCode;
		this.description = description;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public String getErrorDescription()
	{
		return description;
	}
}
