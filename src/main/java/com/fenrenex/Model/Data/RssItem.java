package com.fenrenex.Model.Data;

/**
 * One item of an RSS feed. toString gives the title, which is what the list shows.
 */
public class RssItem {

	private String title;
	private String link;

	public RssItem(String title, String link) {
		this.title = title;
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	@Override
	public String toString() {
		return title;
	}
}
