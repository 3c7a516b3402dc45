/*
 * Opens the URL and reads its body as UTF-8 text line by line; it disconnects whether reading
 * succeeds or throws.
 */
package com.fenrenex.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the body of a GET request as text.
 */
public class JsonUtil {

	public static String GetJSONResponseText(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line endings, so each line gets '\n' back; CRLF bodies come out with
			// LF, and a non-empty result always ends in a newline.
			while ((line = reader.readLine()) != null)
				sb.append(line).append('\n');
			reader.close();
			return sb.toString();
		} finally {
			conn.disconnect();
		}
	}
}
