/*
 * Contract for recording contractions with start, end and intensity, and for querying recent
 * entries, the last one, and last-hour counts and averages.
 */
package com.fenrenex.Model.IRepository;

import com.fenrenex.Model.Contraction;

import java.util.ArrayList;

public interface IContractionRepository {

	boolean InsertContraction(long startTime, long endTime, int intensity);

	long GetLastContractionDate();
	
	long GetAvgContractionDurationInLastHour();
	
	int GetNumOfContractionsInLastHour();
	
	long GetAvgContractionFreqInLastHour();

	long GetLastContractionFrequency();
	
	ArrayList<Contraction> GetContractions(int limit);
}
