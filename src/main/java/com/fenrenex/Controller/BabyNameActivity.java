/*
 * Lists baby names for the device locale and lets the user switch between boy names, girl names
 * and favourites, toggle a name's favourite flag by tapping it, and add new names. Every list
 * comes from BabyNameRepository and is handed to BabyNameView.setBabyNames. Gender 0 is the boy
 * list and gender 1 is the girl list. The name table is bulk-filled once, guarded by a flag in
 * SharedPref. Adding a name opens BabyNameAddActivity for a result, and on return the favourites
 * list is shown.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.BabyName;
import com.fenrenex.Model.IRepository.IBabyNameRepository;
import com.fenrenex.Model.Repository.BabyNameRepository;
import com.fenrenex.R;
import com.fenrenex.SSetting;
import com.fenrenex.Util.SharedPref;
import com.fenrenex.View.BabyNameView;

public class BabyNameActivity extends BaseActivity {
	private BabyNameView babyNameView;
	private IBabyNameRepository babyNameRep;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_babyname) + "</font>"));        
        
        
        babyNameView = new BabyNameView(this); 
        setContentView (babyNameView);
        
        babyNameView.btnBoyName.setOnClickListener(btnBoyName_Click);
        babyNameView.btnGirlName.setOnClickListener(btnGirlName_Click);
        babyNameView.btnNameFav.setOnClickListener(btnFav_Click);
        babyNameView.lvBabyNames.setOnItemClickListener(lvOnItemClick);
        
        babyNameRep = new BabyNameRepository();
        
        SharedPref sp = new SharedPref();
		// The flag is set only after BulkInsert returns, so if the insert throws, the flag stays
		// false and the insert is tried again on the next create.
		if (!sp.getIsBabyNamesInit()) {
			babyNameRep.BulkInsert();
			sp.setIsBabyNamesInit(true);
		}

		// Opens on the boy list (gender 0), the same one btnBoyName shows.
		FillBabyNameListView(0);
    }
    
    private void FillBabyNameListView(int gender) {
    	
    	babyNameView.setBabyNames(babyNameRep.GetBabyNamesByGender(gender, SSetting.LocaleLangCountry));  	
    }
    
    public View.OnClickListener btnBoyName_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FillBabyNameListView(0);			
		}		
	};
	
    public View.OnClickListener btnGirlName_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FillBabyNameListView(1);			
		}		
	};    
	
    public View.OnClickListener btnFav_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			babyNameView.setBabyNames(babyNameRep.GetFavBabyNames(SSetting.LocaleLangCountry));								
		}		
	};    
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
        getSupportMenuInflater().inflate(R.menu.note_list, menu);
        
        return true;
    }	
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;
		
	    switch (item.getItemId()) {
		    case android.R.id.home: {
				Intent new_intent = new Intent(this, HomeActivity.class);
				new_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(new_intent);
		    	break;
		    }
			case R.id.btnNoteAdd: {
				Intent babyNameIntent = new Intent(getApplicationContext(), BabyNameAddActivity.class);
				// Request code 1 is not checked in onActivityResult, which refreshes the list on
				// any return.
				startActivityForResult(babyNameIntent, 1);
				
				break;
			}
			default:
				b = super.onOptionsItemSelected(item);
	    }
		return b;		
	} 	
	
	public AdapterView.OnItemClickListener lvOnItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
			// The favourite state is flipped in the repository first and then on the in-memory
			// item, so the row shows the new state without reloading the list; tapping the row
			// again flips it back.
			BabyName bn = babyNameView.babyNameAdapter.getItem(pos);
			
			babyNameRep.MakeBabyNameFav(bn.id, !bn.isFav);
			bn.isFav = !bn.isFav;
			
			babyNameView.babyNameAdapter.UpdateDataSetItem(pos, bn);
			babyNameView.babyNameAdapter.notifyDataSetChanged();
			
			// The click already runs on the UI thread, so runOnUiThread runs this at once and
			// repeats the refresh above.
			runOnUiThread(new Runnable() {
				public void run() {	
					babyNameView.babyNameAdapter.notifyDataSetChanged();
				}});			
		};
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a started activity, whatever its request or result code, replaces the
		// current list with the favourites for the current locale.
		babyNameView.setBabyNames(babyNameRep.GetFavBabyNames(SSetting.LocaleLangCountry));
	}
	

}
