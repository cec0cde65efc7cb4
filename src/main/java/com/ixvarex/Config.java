package com.ixvarex;

/**
 * Static settings. installPath is appended to the SDK base URL when an install is reported.
 */
public final class Config {

	public static final CharSequence hostName = "192.168.188.72";
	// installPath: only specify the value. not include the URL.
	protected static String installPath = "stat/installed?";

}
