package com.fenrenex.Model.Repository;

import com.fenrenex.CoreLib;
import com.fenrenex.Util.SheredPreferenceHelper;

/**
 * The traditional Chinese gender chart and the last month/age choice. The chart has one row per
 * mother's (lunar) age from 18 to 45 and one letter per conception month, January first:
 * B for a boy, G for a girl.
 */
public class ChineCalendarRepository
{
	private static final int FIRST_AGE = 18;

	private static final String[] CHART = {
		"GBGBBBBBBBBB", // 18
		"BGBGGBBBBBGG", // 19
		"GBGBBBBBBGBB", // 20
		"BGGGGGGGGGGG", // 21
		"GBBGBGGBGGGG", // 22
		"BBBGBBGGGBBG", // 23
		"BGBBGBBGGGGG", // 24
		"GBBGGBGBBBBB", // 25
		"BGBGGBGBGGGG", // 26
		"GBGBGGBBBBGB", // 27
		"BGBGGGBBBBGG", // 28
		"GBGGBBBBBGGG", // 29
		"BGGGGGGGGGBB", // 30
		"BGBGGGGGGGGB", // 31
		"BGBGGGGGGGGB", // 32
		"GBGBGGGBGGGB", // 33
		"BGBGGGGGGGBB", // 34
		"BBGBGGGBGGBB", // 35
		"BGBBBGBGGGGG", // 36
		"GGBGGGBGBBBB", // 37
		"BGGBBGBGGBGG", // 38
		"GBGGGBGBGGGG", // 39
		"BGBGGBGBGGGG", // 40
		"GBGBGGGBGGGB", // 41
		"BGBGGBGGGGBB", // 42
		"GBGBGBGBBBBB", // 43
		"BGBGGBGGBBBB", // 44
		"BGBGGGGGGGGG"  // 45
	};

	/**
	 * Returns {month bar progress, age}; on the first start January (progress 0) and age 25.
	 */
	public int[] GetSavedChinaMonthAndAge()
	{
		int month = SheredPreferenceHelper.getData(CoreLib.Context(), "chinaMonth", 0);
		int age = SheredPreferenceHelper.getData(CoreLib.Context(), "chinaAge", 25);
		return new int[] { month, age };
	}

	public void SaveBabySex(int month, int age, boolean isBoy)
	{
		SheredPreferenceHelper.saveData(CoreLib.Context(), "chinaMonth", month);
		SheredPreferenceHelper.saveData(CoreLib.Context(), "chinaAge", age);
		SheredPreferenceHelper.saveData(CoreLib.Context(), "chinaBabySex", isBoy ? 1 : 0);
	}

	/**
	 * month is the month bar's progress, 0 for January to 11 for December. The age bar reaches 48;
	 * ages past the chart's last row (45) read that row.
	 */
	public boolean GetBabySex(int age, int month)
	{
		int row = Math.min(age - FIRST_AGE, CHART.length - 1);
		return CHART[row].charAt(month) == 'B';
	}
}
