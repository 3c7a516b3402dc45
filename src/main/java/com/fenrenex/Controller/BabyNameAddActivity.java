/*
 * Lets the user type a baby name and save it through BabyNameRepository, then closes and returns
 * to the caller.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.IRepository.IBabyNameRepository;
import com.fenrenex.Model.Repository.BabyNameRepository;
import com.fenrenex.R;
import com.fenrenex.View.BabyNameAddView;

public class BabyNameAddActivity extends BaseActivity {
	private BabyNameAddView viewBabyName;
	private IBabyNameRepository babyNameRep;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        viewBabyName = new BabyNameAddView(this); 
        setContentView (viewBabyName);
        
        viewBabyName.btnSaveName.setOnClickListener(btnSaveName_Click);
        
        babyNameRep = new BabyNameRepository();
    }
	
    public View.OnClickListener btnSaveName_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The name is stored as typed, with the fixed arguments true, true and "us" rather
			// than values taken from the screen; an empty field is passed through unchanged.
			babyNameRep.InsertBabyName(viewBabyName.txtBabyName.getText().toString(), true, true, "us");
			Toast.makeText(getApplicationContext(), R.string.babynameSaved, Toast.LENGTH_SHORT).show();
			// finish sets no result, so the caller receives RESULT_CANCELED; BabyNameActivity
			// refreshes its list whatever the result code.
			finish();
		}		
	};    	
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

			default:
				b = super.onOptionsItemSelected(item);
	    }
		return b;		
	} 	

}
