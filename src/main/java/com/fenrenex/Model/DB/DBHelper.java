/*
 * Opens the app's SQLite database through one shared helper and makes sure the expected tables
 * exist before handing the database out. getWritableDatabase opens the file through the base
 * helper, then checks for a "contraction" table. If that table is absent, CreateDatabase copies
 * the bundled asset over the file, reopens it into the db field, and adds and fills the BabyName
 * table. If "contraction" exists but BabyName does not, the table and its rows are added in one
 * transaction on the open connection. onCreate and onUpgrade do nothing, so these table checks,
 * not the version number, decide what gets built.
 */
package com.fenrenex.Model.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrenex.CoreLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Meant to be reached through the static getInstance, but the constructor is public, so any second
 * instance would hold its own connection to the same file.
 */
public class DBHelper extends SQLiteOpenHelper {
	
	// The Android's default system path of your application database.
    protected static String DB_PATH = "/data/data/com.fenrenex/databases/";
 
    /**
     * Names both the database file and the asset copied into it, so the two must match. A new name
     * makes the base helper create a new empty file, which is then refilled from the asset of that
     * name on first open.
     */
    protected static String DB_NAME = "dbFriends2"; 
    /**
     * Set lazily by getInstance and null until its first call.
     */
    private static DBHelper uniqInstance = null;
    /**
     * Filled by CopyDatabaseFromAsset with the base helper's writable connection, or by
     * openDataBase with a separate read-only one. CreateDatabase writes through it, and close
     * shuts it.
     */
    public SQLiteDatabase db;
    /**
     * Read once when the instance is built. It is used to find the database file path and to open
     * the asset.
     */
    protected Context _context = CoreLib.Context();
    /**
     * The base helper stamps this number on the file. Because onCreate and onUpgrade are empty,
     * raising it changes no schema by itself.
     */
    private static final int DATABASE_VERSION = 3;
    
    //////////////////////////// DATABASE VERSION 3.0 UPDATE///////////////////////////////////////////////////////////////////
    private static final String dbUpgrade1 = "create table BabyName ( id integer primary key, name varchar(20), gender bit, isfav bit, ccode varchar(2))"; 
    /**
     * Forty single-row inserts with gender '0', isfav '0' and ccode 'us', joined by semicolons. No
     * value may contain ';', because the string is later split on that character into separate
     * statements.
     */
    private static final String dbUpgrade1_2 = "insert into BabyName (name,gender,isfav,ccode) values " +"('Jack', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lucas', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Jackson', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Logan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Aiden', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Benjamin', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('James', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('William', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Oliver', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Elijah', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Jayden', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Alexande', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Michael', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Daniel', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Luke', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Matthew', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Henry', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ryan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Gabriel', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Joshua', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Carter', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Owen', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Nathan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Caleb', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Dylan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Connor', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Andrew', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Isaac', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Eli Anna', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Wyatt', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Max Scar', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Hunter', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Samuel', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Evan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Gavin', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Liam', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Noah', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ethan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Mason', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Jacob', '0', '0', 'us');"; 

    /**
     * Thirty-nine rows with gender '1', in the same layout and under the same rule against ';'
     * inside values. Both strings end with a semicolon, so after this one is appended to
     * dbUpgrade1_2 the split still yields whole statements: 40 + 39 = 79.
     */
    private static final String dbUpgrade1_3 = "insert into BabyName (name,gender,isfav,ccode) values " +"('Emma', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Olivia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Sophia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ava', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Isabella', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Mia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Emily', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Charlotte', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Amelia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ella', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Abigail', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Madison', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lily', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Avery', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Chloe', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Harper', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Sofia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Hannah', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Addison', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Grace', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Aubrey', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Evelyn', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Zoe', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Zoey', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Layla', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Aria', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Sophie', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Elizabeth', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Audrey', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Natalie', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lucy', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ellie', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Brooklyn', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Victoria', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('lett', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Mila', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lillian', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Leah', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Maya', '1', '0', 'us');";
    ///////////////////////////////////////////////////////////////////////////////////////////
    
    public DBHelper()
    {
    	  // Nothing is opened yet; the base helper opens or creates the file only on the first
    	  // getWritableDatabase call.
    	  super(CoreLib.Context(), DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * The base helper calls this when the file's stored version is below DATABASE_VERSION. It
     * changes nothing, so older files gain BabyName only through the check in getWritableDatabase,
     * and the base helper still records version 3 afterward.
     */
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	

    	
		        
		    } 
    
    /**
     * Runs when the base helper creates a brand-new file. It adds no tables, so a fresh file lacks
     * "contraction", and getWritableDatabase then replaces it with the asset copy.
     */
    @Override
	public void onCreate(SQLiteDatabase db) 
    {
     		
    }
    
    
 

    /**
     * synchronized so that concurrent first calls cannot build two helpers. Later calls return the
     * same object, so all callers share its db field and the base helper's connection.
     */
    public static synchronized DBHelper getInstance() {
            if (uniqInstance == null)
                uniqInstance = new DBHelper();
            return uniqInstance;
    }
    

    /**
     * Every writable open passes through these table checks, and synchronized keeps two threads
     * from both copying the asset or both adding BabyName. There are three outcomes. With no
     * "contraction" table, the file is replaced from the asset and BabyName is seeded. With
     * "contraction" but no BabyName, BabyName is added and seeded in place. With both tables
     * present, the open connection is returned unchanged.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
            SQLiteDatabase db_Read = null;
            
           // The base helper creates the file if it is missing (running the empty onCreate) and
           // caches the connection it returns.
           db_Read = super.getWritableDatabase();
          // A missing "contraction" table marks the file as not yet copied from the asset, for
          // example a file the base helper has just created empty.
          if (!checkDataBase(db_Read)) {
                    try {
                            // CreateDatabase goes through super.getWritableDatabase, not this
                            // override, so building the file does not re-enter these checks. It
                            // closes the connection opened above, so its new one is returned.
                            CreateDatabase(); 
                            db_Read = db;
            
                    } catch (Exception ex) {
                            // Every failure surfaces as this unchecked exception, whether an
                            // IOException wrapped by CopyDatabaseFromAsset or an SQL error while
                            // seeding, including the create failing because the asset already has
                            // BabyName. CreateDatabase runs its inserts outside a transaction, so
                            // rows inserted before a failure stay in the file.
                            throw new RuntimeException("Error creating source database", ex);
                    }
            }else
            {	if(!checkDataBaseV3(db_Read))
            		{
            		////////////////////////////////////Update data base///////////////////////////////////////////
            					db_Read.beginTransaction();
					            // The create and both inserts sit in one transaction, so the table
					            // and its rows are committed together. execSQL runs a single
					            // statement, so the inserts are split and run one by one.
					            db_Read.execSQL(dbUpgrade1);
					            // Java's split drops the empty piece after the final semicolon.
					            // Exactly 79 statements run, 40 then 39, and none is blank.
					            for (String insert : (dbUpgrade1_2 + dbUpgrade1_3).split(";"))
					            	db_Read.execSQL(insert);
					           // save changes
					           db_Read.setTransactionSuccessful();	
					           // setTransactionSuccessful was reached, so ending the transaction
					           // commits the table and all its rows at once. The next open finds
					           // BabyName and skips this branch.
					           db_Read.endTransaction();
            		}else
            		{
            	    // Both tables exist. The base helper returns its cached open connection, the
            	    // same one db_Read already holds.
            	    db_Read = super.getWritableDatabase();
            	    ///////////////////////////////////////////////////////////////////////////////////////////
            		}
            }
            
          
            
            // On every path the caller gets the base helper's shared connection, so closing it
            // affects every other user of this helper.
            return db_Read;
    }
    
    /**
     * Closes the base helper's connection, overwrites the database file with the asset of the same
     * name, then opens it through the base helper into db.
     */
    public void CopyDatabaseFromAsset()
    {
    	// The target comes from the context's database path for DB_NAME, the same file the base
    	// helper opens, and not from DB_PATH.
    	File  outFile = _context.getDatabasePath(DB_NAME);
    	// The base helper's connection is closed first, so the file is not replaced beneath it.
    	super.close();
    	try {
			copyDatabase(outFile);
		} catch (IOException e) {
			// A failed copy stops here, so no missing or partial file is opened and seeded.
			throw new RuntimeException(e);
		}
    	// Reopening through the base helper caches this connection, so later getWritableDatabase
    	// calls reuse it. If the copied file's stored version is lower than DATABASE_VERSION, the
    	// base helper runs the empty onCreate or onUpgrade and then stamps version 3.
    	db = super.getWritableDatabase();				
    }
    
    /**
     * Streams the asset named DB_NAME byte for byte into outFile. FileOutputStream truncates an
     * existing file, so the result is an exact copy and not an append.
     */
    private void copyDatabase(File outFile) throws IOException
    {
    	//Open your local db as the input stream
		InputStream myInput = _context.getAssets().open(DB_NAME);
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFile);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream and otherwise at least one byte, so the loop
		// ends only when the asset is used up. For example, a 2500-byte asset is written as 1024,
		// 1024 and 452 bytes.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}

		///Close the streams
		myOutput.flush();
		// The output is flushed and closed before the base helper reopens the file, so the reopen
		// sees the complete copy.
		myOutput.close();
		myInput.close();
    }
    
    /**
     * Used when the file lacks "contraction". It replaces the file from the asset, then builds and
     * fills BabyName on the fresh connection in db. Here each insert commits on its own, unlike
     * the single transaction in getWritableDatabase.
     */
    public void CreateDatabase()
    {
    	// This must run first, because it gives the file its asset contents and sets db, which the
    	// statements below write through.
    	CopyDatabaseFromAsset();
    	// Same schema as dbUpgrade1. Keep the two in step. The inserts are split into single
    	// statements, because execSQL runs only one.
    	db.execSQL("create table BabyName ( id integer primary key, name varchar(20), gender bit, isfav bit, ccode varchar(2))");
    	// Same split rule as the upgrade path: the trailing empty piece is dropped, leaving 40
    	// statements with gender '0'.
    	for (String insert : ("insert into BabyName (name,gender,isfav,ccode) values " +"('Jack', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lucas', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Jackson', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Logan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Aiden', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Benjamin', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('James', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('William', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Oliver', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Elijah', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Jayden', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Alexande', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Michael', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Daniel', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Luke', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Matthew', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Henry', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ryan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Gabriel', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Joshua', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Carter', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Owen', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Nathan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Caleb', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Dylan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Connor', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Andrew', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Isaac', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Eli Anna', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Wyatt', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Max Scar', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Hunter', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Samuel', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Evan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Gavin', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Liam', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Noah', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ethan', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Mason', '0', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Jacob', '0', '0', 'us');").split(";"))
    		db.execSQL(insert);

    	// 39 statements with gender '1'. With the loop above, the counts equal those of
    	// dbUpgrade1_2 and dbUpgrade1_3.
    	for (String insert : ("insert into BabyName (name,gender,isfav,ccode) values " +"('Emma', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Olivia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Sophia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ava', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Isabella', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Mia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Emily', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Charlotte', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Amelia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ella', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Abigail', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Madison', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lily', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Avery', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Chloe', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Harper', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Sofia', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Hannah', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Addison', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Grace', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Aubrey', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Evelyn', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Zoe', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Zoey', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Layla', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Aria', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Sophie', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Elizabeth', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Audrey', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Natalie', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lucy', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Ellie', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Brooklyn', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Victoria', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('lett', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Mila', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Lillian', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Leah', '1', '0', 'us');" +"insert into BabyName (name,gender,isfav,ccode) values " + "('Maya', '1', '0', 'us');").split(";"))
    		db.execSQL(insert);

    }
    
    /**
     * True when BabyName can be queried. An empty BabyName still counts as present, so its rows
     * are not seeded again.
     */
    public boolean checkDataBaseV3(SQLiteDatabase _db)
    {
    	    	
           return checkTable(_db,"BabyName");
    }

    /**
     * True when the "contraction" table exists. getWritableDatabase reads false as a file that
     * still needs the asset copy, which overwrites everything in it.
     */
    public boolean checkDataBase(SQLiteDatabase _db)
    {
    	    	
           return checkTable(_db,"contraction");
    }
    
    /**
     * Tests existence by querying the whole table. SQLite rejects a query on a missing table, and
     * the exception is caught so false is returned. The row count does not matter, so an empty
     * table gives true.
     */
    private boolean checkTable(SQLiteDatabase pDatabase, String pTable) {
    	// Query for items from the database and get a cursor back
    	
    	boolean b = false;
    	
    	try{
    	
    	    	// No rows are read; the cursor is closed at once, so the query only has to succeed
    	    	// against the table.
    	    	Cursor c = pDatabase.query(pTable, null, null, null,
    	                null, null, null);

    	    	if (c != null)
    	    		b=true;
    	    		
    	    	c.close();
    	    	
    		}catch (Exception ex)
    		{
    			// Any failure reads as absent, not only a missing table. For checkDataBase, that
    			// leads to the asset overwriting the file.
    			b = false;
    		}
    	
		return b;
    }
 
    /**
     * Opens DB_PATH + DB_NAME read-only into db without going through the base helper. This
     * connection is separate from the one getWritableDatabase returns and skips its table checks.
     */
    public void openDataBase() throws SQLException{
 
    	//Open the database
        String myPath = DB_PATH + DB_NAME;
    	// With OPEN_READONLY, a missing file is not created and the open fails, and SQLite rejects
    	// any write through db after this call.
    	db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
    }
    
    
    /**
     * Closes db first, then the base helper's cached connection. After CopyDatabaseFromAsset these
     * are one object; after openDataBase they are two.
     */
    @Override
    public synchronized void close() 
    {
 
    	    // db stays null until CopyDatabaseFromAsset or openDataBase has run, so this check
    	    // lets close run before either.
    	    if(db != null)
    		    db.close();
 
    	    // Once the base helper is closed, the next getWritableDatabase reopens the file and
    	    // runs the table checks again, while getInstance keeps returning this same object.
    	    super.close();

	}
     
}
