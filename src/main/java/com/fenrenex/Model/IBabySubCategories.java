package com.fenrenex.Model;

/**
 * Holds slug strings for gym subcategories as constants on an interface, so any class can refer to
 * them without an instance.
 */
public interface IBabySubCategories {
	
	public static final String Gym_activityCentersJumpers = "activity-centers-jumpers";
	public static final String Gym_babyBouncers = "baby-bouncers";
	public static final String Gym_babyGymsAndPlaymats = "baby-gyms-and-playmats";
	public static final String Gym_playYards = "baby-playards"; 

}
