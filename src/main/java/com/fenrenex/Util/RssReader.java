/*
 * Streams the feed through an XmlPullParser and tracks whether it is inside an item. A title and
 * link met inside an item are kept, and an RssItem is added on the item's closing tag.
 */
package com.fenrenex.Util;

import android.util.Xml;

import com.fenrenex.Model.Data.RssItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the title and link of each item of an RSS 2.0 feed. A feed that can't be fetched or
 * parsed throws.
 */
public class RssReader {

	private String rssUrl;

	public RssReader(String rssUrl) {
		this.rssUrl = rssUrl;
	}

	public List<RssItem> getItems() throws Exception {
		List<RssItem> items = new ArrayList<RssItem>();
		URLConnection conn = new URL(rssUrl).openConnection();
		InputStream in = conn.getInputStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser take it from the XML declaration or byte order mark.
			parser.setInput(in, null);

			String title = null, link = null;
			boolean inItem = false;
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equals("item")) {
						inItem = true;
						// Reset for each item, so a missing title or link comes out null rather
						// than carrying over the previous item's.
						title = null;
						link = null;
					} else if (inItem && name.equals("title"))
						title = parser.nextText().trim();
					else if (inItem && name.equals("link"))
						link = parser.nextText().trim();
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
					inItem = false;
					items.add(new RssItem(title, link));
				}
				event = parser.next();
			}
		} finally {
			// Closed in finally, so a parse error does not leave the connection's stream open.
			in.close();
		}
		return items;
	}
}
