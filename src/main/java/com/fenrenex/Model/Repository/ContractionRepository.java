/*
 * Records timed contractions in the contraction table and derives summary figures from them.
 * InsertContraction stores the start, stop, duration, the gap since the previous stored
 * contraction and the time of saving. The other methods read the newest row, list all rows newest
 * first, or count and average the rows saved within the last hour. Each method fetches the
 * database from the shared DBHelper itself, so the object keeps no connection state.
 */
package com.fenrenex.Model.Repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrenex.Model.Contraction;
import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.IRepository.IContractionRepository;

import java.util.ArrayList;
import java.util.Calendar;

public class ContractionRepository implements IContractionRepository {
    private DBHelper dbHelper = DBHelper.getInstance();

    public ContractionRepository(){}

    @Override
    public boolean InsertContraction(long startCont, long stopCont, int contIntensity) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Duration is the plain difference of the two timestamps passed in; e.g. start 10000 and
        // stop 55000 give 45000.
        long contDuration = stopCont - startCont;
        Calendar cal = Calendar.getInstance();
        // contDate is the moment of saving, not the start time, and all ordering and the one-hour
        // window use it.
        long contDate = cal.getTimeInMillis();
        // Read before the insert; reading it afterwards would return this row's own date. When the
        // table is empty it is 0, and the first contraction stores a contFreq of 0.
        long lastContDate = GetLastContractionDate();
        long contFreq = lastContDate == 0 ? 0 : contDate - lastContDate;

        ContentValues values = new ContentValues();
        values.put("contStart", startCont);
        values.put("contStop", stopCont);
        values.put("contDuration", contDuration);
        values.put("contFreq", contFreq);
        values.put("contInensity", contIntensity);
        values.put("contDate", contDate);
        long r = db.insert("contraction", null, values);

        return r != -1;
    }

    @Override
    public long GetLastContractionDate() {
        Cursor c = dbHelper.getWritableDatabase().rawQuery("select contDate" +
                " from contraction order by contDate desc", null);
        // Only the first row of the descending order is read, so this is the newest contDate, or 0
        // when the table is empty.
        long contDate = 0;
        if(c.getCount() > 0){
            c.moveToFirst();
            contDate = c.getLong(0);
        }

        c.close();

        return contDate;
    }

    @Override
    public long GetLastContractionFrequency() {
        Cursor c = dbHelper.getWritableDatabase().rawQuery("select contFreq" +
                " from contraction order by contDate desc LIMIT 1", null);
        // Also 0 when there are no rows, which is the same value stored for the very first
        // contraction.
        long contFreq = 0;
        if(c.getCount() > 0){
            c.moveToFirst();
            contFreq = c.getLong(0);
        }

            c.close();

        return contFreq;
    }

    @Override
    public ArrayList<Contraction> GetContractions(int pageNum) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<Contraction> contList = new ArrayList<Contraction>();
        Cursor c = db.rawQuery("select * from contraction" +
                " order by contDate desc", null);

        if(c.getCount() > 0){
            c.moveToFirst();
            do{
                // Columns are read by position in the order id, start, stop, duration, frequency,
                // intensity and date, so the table layout must keep this order.
                Contraction cont = new Contraction();
                cont.id = c.getInt(0);
                cont.contStart = c.getLong(1);
                cont.contStop = c.getLong(2);
                cont.contDuration = c.getLong(3);
                cont.contFreq = c.getLong(4);
                cont.contIntensity = c.getLong(5);
                cont.contDate = c.getLong(6);
                contList.add(cont);
            }while(c.moveToNext());
        }

            c.close();

        return contList;
    }

    @Override
    public int  GetNumOfContractionsInLastHour(){
        int numOfContr = 0;
        Calendar cal = Calendar.getInstance();
        // Calendar.HOUR with -1 moves the cutoff one hour back from now, and only rows with
        // contDate strictly after it are counted.
        cal.add(Calendar.HOUR, -1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select count(id) from contraction" +
                " where contDate > " + cal.getTimeInMillis(), null);

        if(c.getCount() > 0){
            c.moveToFirst();
            numOfContr = c.getInt(0);
        }

            c.close();

        return numOfContr;
    }

    @Override
    public long GetAvgContractionDurationInLastHour(){
        long avgContrDur = 0;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, -1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select sum(contDuration) from contraction" +
                " where contDate > " + cal.getTimeInMillis(), null);

        if(c.getCount() > 0){
            c.moveToFirst();
            avgContrDur = c.getInt(0);
        }

             c.close();

        // The query gives the sum; the average divides it by the count, as the frequency does.
        int numOfContractionsPastHour = GetNumOfContractionsInLastHour();
        if (numOfContractionsPastHour == 0)
            return 0;

        // Long division truncates; e.g. a sum of 100000 over 3 contractions gives 33333.
        return avgContrDur / numOfContractionsPastHour;
    }

    @Override
    public long GetAvgContractionFreqInLastHour(){
        long avgContrFreq = 0;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, -1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("select sum(contFreq) from contraction" +
                " where contDate > " + cal.getTimeInMillis() +
                " order by contDate desc", null);

        if(c.getCount() > 0){
            c.moveToFirst();
            // The sum includes the 0 stored for a first contraction, which pulls the average down;
            // e.g. gaps of 0, 300000 and 240000 within the hour give 540000 / 3 = 180000.
            avgContrFreq = c.getLong(0);
        }

            c.close();

        db.rawQuery("select count(contFreq) from contraction" +
                " where contDate > " + cal.getTimeInMillis() +
                " order by contDate desc", null).close();
        int numOfContractionsPastHour = GetNumOfContractionsInLastHour();

        // no contractions in the last hour means there is no average
        if (numOfContractionsPastHour == 0)
            return 0;

        return avgContrFreq / numOfContractionsPastHour;
    }

}
