package app.wifi;

import kotlin.text.Regex;

/**
 * Group 4 is lazy, so the SSID ends at the first whitespace that comes before a '['.
 */
public abstract class ScanLinePatterns {

	/** Matches a scan line: BSSID, frequency, signal level, flags-skipped SSID and the trailing capability list. */
	public static final Regex SCAN_LINE_PATTERN = new Regex ("(?i)^\\s*([0-9a-f]{2}(?::[0-9a-f]{2}){5})\\s+(\\d+)\\s+(-?\\d+)\\s+\\S+\\s+(.*?)\\s+(\\[.*)$");
}
