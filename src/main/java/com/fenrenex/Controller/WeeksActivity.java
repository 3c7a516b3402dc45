/*
 * Shows the week pages as 38 action-bar tabs over a ViewPager. Each tab is a WeekView that gets
 * its page string in a "page" argument. The screen opens on the tab for the current week reported
 * by DueDateRepository.
 */
package com.fenrenex.Controller;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;

import com.Helper.StaticData;
import com.actionbarsherlock.app.ActionBar;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.InterstitialAd;
import com.fenrenex.Model.Adapter.TabsAdapter;
import com.fenrenex.Model.IRepository.IDueDateCalculator;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.R;
import com.fenrenex.View.WeekView;

public class WeeksActivity extends BaseActivity
{
	private ViewPager mViewPager;
	private TabsAdapter mTabsAdapter;
	private StaticData data;
	private IDueDateCalculator dueDateRep;
	private AdLayout adView;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_week) + "</font>"));

		data = new StaticData();
		dueDateRep = new DueDateRepository();
		mViewPager = new ViewPager(this);
		// The id lets the pager's state be saved and restored with the activity.
		mViewPager.setId(R.id.pager);
		setContentView(mViewPager);

		final ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mTabsAdapter = new TabsAdapter(this, mViewPager);

		// The count is fixed at 38, so weekPage and weekIds need at least that many entries.
		for (int i = 0; i < 38; i++)
		{
			Bundle parameters = new Bundle();
			parameters.putString("page", data.weekPage[i]);
			ActionBar.Tab tab = bar.newTab().setText(StaticData.weekIds[i]);
			tab.setTag(parameters);
			mTabsAdapter.addTab(tab, WeekView.class, parameters);
		}
		
		int currWeek = dueDateRep.GetCurrentWeek();

		// move the viewer to the current navigation indx in view pager
		if (currWeek < 4)
			mViewPager.setCurrentItem(0);
		else
		{
			// From week 4 on, tab currWeek - 3 is opened, so week 4 opens tab 1 and week 20 opens
			// tab 17; weeks below 4 open the first tab.
			currWeek = currWeek - 3;
			mViewPager.setCurrentItem(currWeek);
		}
		
		
	}
}
