/*
 * Works out a due date and pregnancy progress from two values kept in shared preferences, dueDate
 * and pregnancyStart, both in epoch milliseconds. CalculateDueDate and SetDueDate write both
 * values, each starting from the opposite end. The other methods read them and turn the
 * differences into days, weeks, a week-and-day label or a trimester. A value that was never set
 * reads as 0.
 */
package com.fenrenex.Model.Repository;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.IRepository.IDueDateCalculator;
import com.fenrenex.Util.SheredPreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DueDateRepository implements IDueDateCalculator {
    private DBHelper dbHelper = DBHelper.getInstance();

    public DueDateRepository(){
    }

    @Override
    public long CalculateDueDate(long firstDayOfLastMenstrualPeriod, int avgCycleLenght) {
        Calendar custom = Calendar.getInstance();
        custom.setTimeInMillis(firstDayOfLastMenstrualPeriod);
        // The net shift is nine months, minus 21 days, plus the cycle length; e.g. Jan 1 with a
        // 28-day cycle goes to the next Jan 1, then Oct 1, then Sept 10, then Oct 8.
        custom.add(Calendar.YEAR, 1);
        custom.add(Calendar.MONTH, -3);
        custom.add(Calendar.DAY_OF_MONTH, -21);
        custom.add(Calendar.DAY_OF_MONTH, avgCycleLenght);

        SheredPreferenceHelper.saveData(CoreLib.Context(), "dueDate", custom.getTimeInMillis());
        SheredPreferenceHelper.saveData(CoreLib.Context(), "pregnancyStart", firstDayOfLastMenstrualPeriod);

        return custom.getTimeInMillis();
    }

    @Override
    public void SetDueDate(long estimateDate) {
        SheredPreferenceHelper.saveData(CoreLib.Context(), "dueDate", estimateDate);

        Calendar custom = Calendar.getInstance();
        custom.setTimeInMillis(estimateDate);
        // This reverses the shift with a fixed seven days, which matches a 28-day cycle; Oct 8
        // goes back to Oct 8 of the year before, then Jan 8, then Jan 1.
        custom.add(Calendar.YEAR, -1);
        custom.add(Calendar.MONTH, 3);
        custom.add(Calendar.DAY_OF_MONTH, -7);
        // update pregnancy start date
        SheredPreferenceHelper.saveData(CoreLib.Context(), "pregnancyStart", custom.getTimeInMillis());

    }

    @Override
    public String GetDuedateDate(){
        long dueDate = SheredPreferenceHelper.getData(CoreLib.Context(), "dueDate", 0L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String strDueDate = dateFormat.format(dueDate);
        return strDueDate;
    }

    @Override
    public int GetDueDateNumOfDaysLeft(){
        long dueDate = SheredPreferenceHelper.getData(CoreLib.Context(), "dueDate", 0L);
        // The result is in whole days truncated toward zero, and it turns negative once the due
        // date has passed.
        int days = (int) ((dueDate - Calendar.getInstance().getTimeInMillis())/(1000*60*60*24));
        return days;
    }

    @Override
    public int GetDueDateTotalNumberOfDaysFromFistMenstrualCycle(){
        long dueDate = SheredPreferenceHelper.getData(CoreLib.Context(), "dueDate", 0L);
        long firstMenstrualPeriodDate = SheredPreferenceHelper.getData(CoreLib.Context(), "pregnancyStart", 0L);

        int totalDays = (int) ((dueDate - firstMenstrualPeriodDate)/(1000*60*60*24));

        return totalDays;
    }

    @Override
    public int GetCurrentWeek(){
        long pregStart = SheredPreferenceHelper.getData(CoreLib.Context(), "pregnancyStart", 0L);
        // Week 0 covers the first seven days after pregnancyStart.
        int weeks = (int)Math.floor((Calendar.getInstance().getTimeInMillis() - pregStart)/(1000 * 60 * 60 * 24 * 7));

        return weeks;
    }

    @Override
    public String GetCurrentWeekAndDay() {
        int daysLeft = GetDueDateNumOfDaysLeft();
        int daysTotal = GetDueDateTotalNumberOfDaysFromFistMenstrualCycle();

        int daysPassed = daysTotal - daysLeft;
        // Multiplying by 1/7 and flooring gives whole weeks; e.g. 280 total days and 100 left give
        // 180 days passed, which is 25 weeks and 5 days, "25w + 5d".
        int currWeek = (int)Math.floor(daysPassed * .14285714285714285);
        int days = daysPassed - currWeek * 7;

        return String.valueOf(currWeek) + "w + " + String.valueOf(days) + "d";
    }

    @Override
    public int GetCurrentDay(){
        // With 100 days left, 100 % 7 is 2 and the result is 4.
        int currDay = 6 - (GetDueDateNumOfDaysLeft() % 7);
        return currDay;
    }

    @Override
    public int GetCurrentTrimester(){
        int currWeek = GetCurrentWeek();
        // Weeks 0 to 12 are trimester 1, weeks 13 to 28 are trimester 2, and week 29 onward is
        // trimester 3.
        return currWeek < 13 ? 1 : (currWeek >= 13 && currWeek < 29) ? 2 : 3;
    }
}
