/*
 * Contract for computing a due date from the last cycle's first day and average cycle length, then
 * reporting week, day, trimester and days left.
 */
package com.fenrenex.Model.IRepository;

public interface IDueDateCalculator {
	long CalculateDueDate(long firstDayOfLastMenstrualCycleDateTicks, int averageCycleLength);
	
	public void SetDueDate(long dueDate);
	
	public int GetCurrentWeek();
	
	public int GetCurrentDay();
	
	public String GetCurrentWeekAndDay();
	
	public int GetCurrentTrimester();
	
	public int GetDueDateTotalNumberOfDaysFromFistMenstrualCycle();
	
	public String GetDuedateDate();
	
	public int GetDueDateNumOfDaysLeft();
}
