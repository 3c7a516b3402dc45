/*
 * Shows the food-by-week pages as action-bar tabs over a ViewPager, one WeekFoodView for each
 * entry of weekFoodPage, labelled from weekFoodIds. The tab count follows the array length rather
 * than a fixed number. The screen opens on the tab covering the current week from
 * DueDateRepository.
 */
package com.fenrenex.Controller;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;

import com.Helper.StaticData;
import com.actionbarsherlock.app.ActionBar;
import com.fenrenex.Model.Adapter.TabsAdapter;
import com.fenrenex.Model.IRepository.IDueDateCalculator;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.R;
import com.fenrenex.View.WeekFoodView;

public class WeeksFoodActivity extends BaseActivity
{
	private ViewPager mViewPager;
	private TabsAdapter mTabsAdapter;
	private StaticData data;
	private IDueDateCalculator dueDateRep;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_week_food)
						+ "</font>"));

		data = new StaticData();
		dueDateRep = new DueDateRepository();
		mViewPager = new ViewPager(this);
		// The id lets the pager's state be saved and restored with the activity.
		mViewPager.setId(R.id.pager);
		setContentView(mViewPager);

		final ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mTabsAdapter = new TabsAdapter(this, mViewPager);

		// weekFoodIds is read at the same index, so it needs at least as many entries as
		// weekFoodPage.
		for (int i = 0; i < data.weekFoodPage.length; i++)
		{
			Bundle parameters = new Bundle();
			parameters.putString("page", data.weekFoodPage[i]);
			ActionBar.Tab tab = bar.newTab().setText(data.weekFoodIds[i]);
			tab.setTag(parameters);
			mTabsAdapter.addTab(tab, WeekFoodView.class, parameters);
		}
		
		// Weeks up to 8, including zero or negative values, go to tab 0. Each later block of four
		// weeks goes to the next tab, from 9–12 on tab 1 to 37–40 on tab 8, and anything above 40
		// goes to tab 9. For example, week 22 opens tab 4. Tab 9 exists only if weekFoodPage has
		// ten or more entries.
		int currWeek = dueDateRep.GetCurrentWeek();

		// move the viewer to the current navigation indx in viewpager
		if (currWeek <= 8)
			mViewPager.setCurrentItem(0);
		else if (currWeek >= 9 && currWeek <= 12)
			mViewPager.setCurrentItem(1);
		else if (currWeek >= 13 && currWeek <= 16)
			mViewPager.setCurrentItem(2);
		else if (currWeek >= 17 && currWeek <= 20)
			mViewPager.setCurrentItem(3);
		else if (currWeek >= 21 && currWeek <= 24)
			mViewPager.setCurrentItem(4);
		else if (currWeek >= 25 && currWeek <= 28)
			mViewPager.setCurrentItem(5);
		else if (currWeek >= 29 && currWeek <= 32)
			mViewPager.setCurrentItem(6);
		else if (currWeek >= 33 && currWeek <= 36)
			mViewPager.setCurrentItem(7);
		else if (currWeek >= 37 && currWeek <= 40)
			mViewPager.setCurrentItem(8);
		else
			mViewPager.setCurrentItem(9);
	}
}
