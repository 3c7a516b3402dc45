/*
 * Starts StubServer once for the class, then opens the news screen and polls until its list gets
 * an adapter. From there it checks the items and the VIEW intent that a tap sends. A second test
 * makes the feed unreachable by pointing http.proxyPort at a port with no listener, and expects no
 * adapter. The last test runs RssReader directly on temporary files, one well-formed and one cut
 * off.
 */
package com.fenrenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.fenrenex.Controller.NewsFeedActivity;
import com.fenrenex.Model.Data.RssItem;
import com.fenrenex.Util.RssReader;
import com.fenrenex.stubs.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;

/** The news feed screen against the stand-in feed (stubs/data/feed.xml), and RssReader. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        // The port comes from the stub.port system property, defaulting to 18089. The server is
        // started only once because this is a BeforeClass method.
        StubServer.start(Integer.parseInt(System.getProperty("stub.port", "18089")));
    }

    /**
     * The feed arrives asynchronously, so each try sleeps 50 ms and then runs the main looper's
     * posted work. It returns after tries attempts even if there is still no adapter, and callers
     * assert on that.
     */
    static NewsFeedActivity open(int tries) throws Exception {
        NewsFeedActivity a = Robolectric.buildActivity(NewsFeedActivity.class).setup().get();
        for (int i = 0; i < tries && list(a).getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    static ListView list(NewsFeedActivity a) {
        return (ListView) a.findViewById(R.id.listMainView);
    }

    @Test
    public void listsTheFeedAndTapOpensTheLink() throws Exception {
        NewsFeedActivity a = open(100);
        ListView list = list(a);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Staying active while pregnant", list.getAdapter().getItem(1).toString());
        // The click needs only a position, so the view argument can be null.
        list.performItemClick(null, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://news.example.com/articles/staying-active", i.getDataString());
    }

    @Test
    public void unreachableFeedLeavesTheListEmpty() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port, and the socket closes at the end of the try block.
        // Nothing listens there afterwards, so requests sent through that proxy port fail.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        try {
            // Twenty tries is about a second to be sure the list stays without an adapter.
            assertNull(list(open(20)).getAdapter());
        } finally {
            // The earlier value is put back so later tests reach the feed again. The property must
            // already be set, because setProperty will not take null.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void readerTakesEachItemsTitleAndLinkAndThrowsOnABrokenFeed() throws Exception {
        File two = File.createTempFile("two", ".xml");
        // The second item lists its link before its title, and its title is padded with spaces.
        // The reader must accept either order and trim the text.
        Files.writeString(two.toPath(), "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>C</title>"
                + "<link>http://c.example/</link><item><title>First</title><link>http://c.example/1</link></item>"
                + "<item><link>http://c.example/2</link><title> Second </title></item></channel></rss>");
        List<RssItem> items = new RssReader(two.toURI().toString()).getItems();
        assertEquals(2, items.size());
        assertEquals("First", items.get(0).toString());
        assertEquals("http://c.example/1", items.get(0).getLink());
        assertEquals("Second", items.get(1).toString());
        assertEquals("http://c.example/2", items.get(1).getLink());

        File broken = File.createTempFile("broken", ".xml");
        // The XML is cut off mid-element. The test accepts any exception from getItems and fails
        // only if none is thrown.
        Files.writeString(broken.toPath(), "<rss><channel><item><title>Cut off");
        try {
            new RssReader(broken.toURI().toString()).getItems();
            fail();
        } catch (Exception expected) {
        }
    }
}
