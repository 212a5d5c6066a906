package com.braderen.common.a;

/**
 * Shared state flag read by the main window: {@code n} is true while a project is open.
 */
public class c {

	/** True while a project is open; the project open/close code sets it. */
	public static boolean n = false;
}
