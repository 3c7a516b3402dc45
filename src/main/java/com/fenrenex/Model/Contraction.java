package com.fenrenex.Model;

/**
 * Holds one contraction: an id plus start, stop, frequency, duration, intensity and date as longs.
 */
public class Contraction {
	public int id;
	public long contStart;
	public long contStop;
	public long contFreq;
	public long contDuration;
	public long contIntensity;
	public long contDate;
	
}
