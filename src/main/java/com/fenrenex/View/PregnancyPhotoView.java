/*
 * Inflates pregnancy_photo and fills its photo list from a list of file paths; each setView call
 * builds a new PregnancyPhotoAdapter that replaces the previous one.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrenex.Model.Adapter.PregnancyPhotoAdapter;
import com.fenrenex.R;

import java.util.ArrayList;

public class PregnancyPhotoView extends LinearLayout {

	public ListView gvPregPhotos;
	public PregnancyPhotoAdapter adapter;

	public PregnancyPhotoView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pregnancy_photo, this);
		// photo list
		this.gvPregPhotos = (ListView) findViewById(R.id.gvPregPhotos);

	}

	public void setView(ArrayList<String> photoPathList, int index) {
		adapter = new PregnancyPhotoAdapter(getContext(),
				R.layout.pregnancy_photo_item, photoPathList);

		adapter.notifyDataSetChanged();

		gvPregPhotos.setAdapter(adapter);
		// Runs after setAdapter so the position counts into the new items; the list jumps to show
		// the photo at index, for example 0 shows the first path.
		gvPregPhotos.setSelection(index);
	}
}
