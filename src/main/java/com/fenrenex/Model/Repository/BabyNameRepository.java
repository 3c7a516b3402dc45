/*
 * Stores and reads baby names in the SQLite table babyname through the shared DBHelper. Names can
 * be seeded in one statement from two string-array resources, added one at a time, listed by
 * gender or by favourite flag, deleted by id, or have their favourite flag switched. Rows are read
 * back by column position as id, name, gender and isfav, with both flags kept as 0 or 1.
 */
package com.fenrenex.Model.Repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.BabyName;
import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.IRepository.IBabyNameRepository;
import com.fenrenex.R;

import java.util.ArrayList;

public class BabyNameRepository implements IBabyNameRepository {
    /**
     * Set in the constructor and fetched again at the start of most methods; MakeBabyNameFav uses
     * whatever this field already holds.
     */
    private DBHelper dbHelper = DBHelper.getInstance();
    private SQLiteDatabase db;

    public BabyNameRepository(){
        db = dbHelper.getWritableDatabase();
    }


    @Override
    public boolean InsertBabyName(String name, boolean gender, boolean isFav, String code) {
        db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", gender ? name : name);
        values.put("gender", gender);
        values.put("isfav", isFav);
        // SQLiteDatabase.insert returns the new row id, or -1 on error, so any other value reports
        // success.
        long r = db.insert("babyname", null, values);

        return r != -1;
    }

    @Override
    public ArrayList<BabyName> GetBabyNamesByGender(int gender, String code) {
        db = dbHelper.getWritableDatabase();
        ArrayList<BabyName> nameList = new ArrayList<BabyName>();
        // The int goes straight into the WHERE clause, so gender 1 matches rows stored from true
        // and 0 matches rows stored from false.
        String filterBy = "gender = " + String.valueOf(gender);
        Cursor c = db.rawQuery("select * from babyname where " + filterBy, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                BabyName bn = new BabyName();
                bn.id = c.getInt(0);
                bn.name = c.getString(1);
                // gender and isfav are stored as 0 or 1; each counts as true only when it is
                // exactly 1.
                bn.gender = c.getInt(2) == 1;
                bn.isFav = c.getInt(3) == 1;

                nameList.add(bn);
            } while (c.moveToNext());
        }

        c.close();

        return nameList;
    }

    @Override
    public ArrayList<BabyName> GetFavBabyNames(String code){
        db = dbHelper.getWritableDatabase();
        ArrayList<BabyName> nameList = new ArrayList<BabyName>();
        String filterBy = "isfav = 1" ;
        Cursor c = db.rawQuery("select * from babyname where " + filterBy, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                BabyName bn = new BabyName();
                bn.id = c.getInt(0);
                bn.name = c.getString(1);
                bn.gender = c.getInt(2) == 1;
                bn.isFav = c.getInt(3) == 1;

                nameList.add(bn);
            } while (c.moveToNext());
        }

        c.close();

        return nameList;
    }

    @Override
    public void BulkInsert() {

        // All rows go in through one INSERT ... SELECT over a chain of single-row selects joined
        // by UNION. Each select gives a name, a gender flag, a favourite flag and the code 'us'.
        String sql = "insert into BabyName (name,gender,isfav, ccode) SELECT * FROM ( ";

        boolean isGirl = true;
        boolean isFav = false;

        String []tmp = CoreLib.Context().getResources().getStringArray(R.array.usa_girl_names);

        int i = 0;
        for(i = 0; i < tmp.length; i++){
            // Every girl entry is followed by union, including the last one, which joins the girl
            // chain to the first boy select; e.g. girls [a] and boys [b] give select
            // 'a','1','0','us' union select 'b','0','0','us'.
            sql += " select '"+ tmp[i] + "', '" + (isGirl ? "1" : "0") + "', '" + (isFav ? "1" : "0") + "', 'us'";
            sql += " union ";
        }

        isGirl = false;
        isFav = false;

        tmp = CoreLib.Context().getResources().getStringArray(R.array.usa_boy_names);

        for(i = 0; i < tmp.length; i++){
            sql += " select '"+ tmp[i] + "', '" + (isGirl ? "1" : "0") + "', '" + (isFav ? "1" : "0") +"', 'us'";
            // The last boy entry gets no trailing union, so the subquery closes properly. UNION
            // also drops identical rows, so a name repeated with the same flags is inserted once.
            if(i != tmp.length - 1)
                sql += " union ";
        }

        sql += " )";

        db = dbHelper.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(sql);
        statement.execute();
    }

    @Override
    public boolean DeleteBabyName(int id){
        db = dbHelper.getWritableDatabase();
        String sql = "delete from babyname where id =" + String.valueOf(id);

        SQLiteStatement statement = db.compileStatement(sql);
        statement.executeUpdateDelete();

        // The result is false whether or not a row was deleted.
        return false;
    }

    @Override
    public boolean MakeBabyNameFav(int id, boolean isFav){
        // true maps to 1 and false to 0, which matches how isfav is read back.
        int fav = !isFav ? 0 : 1;
        String sql = "update babyname set isfav = " + fav +
                " where id =" + String.valueOf(id);

        SQLiteStatement statement = db.compileStatement(sql);
        statement.executeUpdateDelete();

        return false;
    }

}
