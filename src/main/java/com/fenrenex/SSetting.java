/*
 * Wraps the private "SettingsDetails" preferences file with typed getters and setters for the
 * database-init flag, the app language, the password and the notification interval. Each setter
 * writes with a synchronous commit. It also holds static fields shared across the process: display
 * size, locale strings, a captured image path and a call number. The locale defaults are replaced
 * when CoreLib starts, and BabyGearActivity reads dispHeight from here.
 */
package com.fenrenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fenrenex.Model.DB.DBHelper;

public class SSetting {
	private final SharedPreferences settings;
    public static String pillCaputredImgPath = "";
    public static int dispWidth = 0; // display width
    public static int dispHeight = 0; //display height
    
    public static String callNumber;
    
	private static final String PASSWORD_KEY = "password";
	private static final String PASSWORD_DEFAULT = "password";

	private static final String INIT_DB = "initdb";
	private static final boolean INIT_DB_DEFAULT = false;
	/**
	 * NOT_INTERVAL is the preference key and NOT_INTERVAL_VALUE is the default returned when
	 * nothing is stored.
	 */
	private static final int NOT_INTERVAL_VALUE = 1;
	private static final String NOT_INTERVAL = "1";
	
	private static final String APP_Lang = "currLang";
	private static final int  APP_Lang_Value = 1;
	
	public static String Locale = "en_us";
	public static String LocaleLangCountry = "en-us";
	
	
	public SSetting(Context act){	
		settings = act.getSharedPreferences("SettingsDetails", Context.MODE_PRIVATE);
	}
    
	public void setDBInit(boolean resetDb) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(INIT_DB, resetDb);
		editor.commit();
	}
	
	/**
	 * Gets the shared DBHelper and opens its writable database; the returned handle is not kept.
	 */
	public void InitializeDB()
	{
		DBHelper dbHelper = DBHelper.getInstance();
		dbHelper.getWritableDatabase();
	}
	
	public boolean getDBInit() {
		boolean init = settings.getBoolean(INIT_DB, INIT_DB_DEFAULT);
		return init;
	}
	
	public void SetCurrLang(int langID) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(APP_Lang, langID);
		editor.commit();
	}
	
	public int GetCurrLant() {
		return settings.getInt(APP_Lang, APP_Lang_Value);
	}
	
	public void setPassword(String password) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PASSWORD_KEY, password);
		editor.commit();
	}
	
	public String getPassword() {
		String password = settings.getString(PASSWORD_KEY, PASSWORD_DEFAULT);
		return password;
	}

	public void SetSelectedNotifInterval(int notifyInt) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(NOT_INTERVAL, notifyInt);
		editor.commit();
	}
	
	/**
	 * Example: with nothing stored, the saved interval reads as 1, so CheckSelectedInterval(1) is
	 * true and any other value is false.
	 */
	public boolean CheckSelectedInterval(int notifyInt) {
		int prevNotifyInt = settings.getInt(NOT_INTERVAL, NOT_INTERVAL_VALUE);
		if (prevNotifyInt == notifyInt)
			return true;
		else
			return false;
	}
	

	public static float convertPixelsToDp(float px, Context context){
	       Resources resources = context.getResources();
	       DisplayMetrics metrics = resources.getDisplayMetrics();
	       // Divides by the density relative to 160 dpi; at 320 dpi, 100 pixels gives 100 / 2 = 50
	       // dp.
	       float dp = px / (metrics.densityDpi / 160f);
	       return dp;
	}
}
