/*
 * Shows an RSS feed as a plain list. onCreate sets the layout and starts GetRSSDataTask. Its
 * doInBackground reads the items off the main thread, and its onPostExecute, back on the UI
 * thread, binds them to listMainView through an ArrayAdapter and a ListListener. The two
 * thread-name logs show which thread each step runs on.
 */
package com.fenrenex.Controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrenex.Listener.ListListener;
import com.fenrenex.Model.Data.RssItem;
import com.fenrenex.R;
import com.fenrenex.Util.RssReader;

import java.util.List;

public class NewsFeedActivity extends Activity {

	/**
	 * Refers to this activity so the nested task can pass it as the context for the adapter and
	 * the click listener.
	 */
	private NewsFeedActivity local;
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	      
	        setContentView(R.layout.newsfeed);

	        /* The location of the RSS feed */
	        local = this;
	        final String RSS_FEED = "http://pregnancy.more4kids.info/pheedpress.php?q=pregnancy";

	        /* Get the RSS data in the background using the AsyncTask */
	        GetRSSDataTask task = new GetRSSDataTask();
	        task.execute(new String[] { RSS_FEED });

	        Log.d("ITCRssReader", Thread.currentThread().getName());
	    }
	    


  private class GetRSSDataTask extends AsyncTask<String, Void, List<RssItem>> {

      @Override
      protected List<RssItem> doInBackground(String... strings) {
          Log.d("ITCRssReader", Thread.currentThread().getName());

          List<RssItem> result = null;

          try {
              // Only strings[0] is read, so any further URLs passed to execute are ignored.
              RssReader rssReader = new RssReader(strings[0]);
              result = rssReader.getItems();
          } catch (Exception e) {
              // Any exception while reading leaves result null, which onPostExecute treats as no
              // feed.
              Log.e("ITCRssReader", e.getMessage());
          }

          return result;
      }

      @Override
      protected void onPostExecute(List<RssItem> result) {
          // Feed could not be read
          if (result == null) {
              // The list stays empty and no message is shown.
              return;
          }
          ListView itcItems = (ListView) findViewById(R.id.listMainView);

          // simple_list_item_1 shows each RssItem as the text of its toString().
          final ArrayAdapter<RssItem> adapter = new ArrayAdapter<RssItem>(local, android.R.layout.simple_list_item_1, result);
          itcItems.setAdapter(adapter);
          itcItems.setOnItemClickListener(new ListListener(result, local));
      }
  }
}
