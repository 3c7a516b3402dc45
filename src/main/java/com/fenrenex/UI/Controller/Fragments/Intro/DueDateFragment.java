/*
 * Lets the user pick a due window as a day count on a seek bar, or open picker dialogs for days or
 * for a calendar date. The seek bar holds an offset from minDays, and getDays adds that back, so
 * the label and the value given to the days picker are in real days. Both dialogs are registered
 * with this fragment as target under the same request key. setDateText is how a date string
 * reaches the date label.
 */
package com.fenrenex.UI.Controller.Fragments.Intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrenex.R;

import unnamed.DatePickerDialog;
import unnamed.DialogFactory;
import unnamed.DueDateView;
import unnamed.PickerDialog;
import unnamed.RequestKeys;

public class DueDateFragment extends Fragment implements DueDateView
{
    private TextView daysLabel;
    private TextView dateLabel;
    public Button daysButton;
    public Button dateButton;
    public SeekBar daysSeekBar;

    /**
     * Lower bound of the day range. Seek bar progress is an offset from it, so with a maximum of
     * 25 the range is 19 to 44 days.
     */
    private final int minDays = 19;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_duedate, container, false);
        daysLabel = (TextView) view.findViewById(R.id.daysLabel);
        dateLabel = (TextView) view.findViewById(R.id.dateLabel);
        daysButton = (Button) view.findViewById(R.id.daysButton);
        dateButton = (Button) view.findViewById(R.id.dateButton);
        daysSeekBar = (SeekBar) view.findViewById(R.id.daysSeekbar);

        daysButton.setOnClickListener(daysClickListener);
        dateButton.setOnClickListener(dateClickListener);
        daysSeekBar.setOnSeekBarChangeListener(seekListener);
        daysSeekBar.setMax(25);

        // Progress 8 starts the selection at 8 + 19 = 27 days.
        daysSeekBar.setProgress(8);
        daysLabel.setText(String.valueOf(getDays()) + " Days");

        // The cast needs the layout root to be a RelativeLayout, or it throws ClassCastException.
        return (RelativeLayout) view;
    }

    /**
     * Turns progress back into days, for example progress 0 into 19 and progress 25 into 44.
     */
    private int getDays()
    {
        return daysSeekBar.getProgress() + minDays;
    }

    @Override
    public void setDateText(String dateText)
    {
        dateLabel.setText(dateText);
    }

    /**
     * Rewrites the label on every progress change, whether it comes from the user or from
     * setProgress. The touch-tracking callbacks are left empty.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b)
        {
            daysLabel.setText(String.valueOf(getDays()) + " Days");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    };

    public View.OnClickListener daysClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Seeds the days picker with the day count shown now, so it opens on the current
            // selection.
            PickerDialog dialog = DialogFactory.createDaysPicker(getDays());
            dialog.setTargetFragment(DueDateFragment.this, RequestKeys.DUE_DATE_REQUEST);
            dialog.show(m().f(), RequestKeys.DAYS_PICKER_TAG);
        }

    };

    public View.OnClickListener dateClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The date picker gets no starting value and shares the request key used by the days
            // picker.
            PickerDialog dialog = new DatePickerDialog();
            dialog.setTargetFragment(DueDateFragment.this, RequestKeys.DUE_DATE_REQUEST);
            dialog.show(m().f(), "date picker");
        }
    };
}
