/*
 * Runs one bitly shorten call on AsyncTask's worker thread; the returned Url, or null, reaches
 * onPostExecute on the UI thread.
 */
package com.fenrenex.Util;

import android.os.AsyncTask;

import com.rosaloves.bitlyj.Bitly;
import com.rosaloves.bitlyj.Url;

/**
 * Shortens the long URL given to execute() through the bit.ly API, off the UI thread. A failed
 * call is logged and gives null.
 */
public class BitLyHelper extends AsyncTask<String, Void, Url> {

	private static final String BITLY_LOGIN = "YOUR_BITLY_LOGIN";
	private static final String BITLY_API_KEY = "YOUR_BITLY_API_KEY";

	@Override
	protected Url doInBackground(String... urls) {
		try {
			// Only urls[0] is read; calling with no argument throws an index exception, which is a
			// RuntimeException and so also yields null.
			return Bitly.as(BITLY_LOGIN, BITLY_API_KEY).call(Bitly.shorten(urls[0]));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}
}
