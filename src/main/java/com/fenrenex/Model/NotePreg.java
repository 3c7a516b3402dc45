package com.fenrenex.Model;

/**
 * Holds a pregnancy note whose texts start empty and whose date is the creation time; nID starts
 * at -1.
 */
public class NotePreg {
	public NotePreg(){
		noteText="";
		noteTextShort="";
		noteDate = java.util.Calendar.getInstance().getTimeInMillis();
		nID = -1;
	}
	public int nID;
	public long noteDate;
	public String noteText;
	public String noteTextShort;
}
