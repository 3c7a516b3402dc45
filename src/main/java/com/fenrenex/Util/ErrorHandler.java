/*
 * Chains onto the default handler found at construction: log first, then delegate.
 */
package com.fenrenex.Util;

import android.util.Log;

/**
 * Uncaught-exception handler: logs the throwable, then hands it on to the handler that was the
 * default when this one was made.
 */
public class ErrorHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previousHandler;

	public ErrorHandler() {
		// Captured once; later changes to the default handler are not seen.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("ErrorHandler", "Uncaught exception in thread " + thread.getName(), ex);
		// With no earlier handler, the throwable is only logged and the thread ends.
		if (previousHandler != null)
			previousHandler.uncaughtException(thread, ex);
	}
}
