/*
 * Contract for stored baby names: bulk loading, inserting, deleting, marking favorites, and
 * listing by gender or favorites with a text filter.
 */
package com.fenrenex.Model.IRepository;

import com.fenrenex.Model.BabyName;

import java.util.ArrayList;

public interface IBabyNameRepository {

	public void BulkInsert();
	boolean MakeBabyNameFav(int id, boolean isFav);
	boolean DeleteBabyName(int id);
	ArrayList<BabyName> GetBabyNamesByGender(int gender, String filter);
	ArrayList<BabyName> GetFavBabyNames(String filter);
	boolean InsertBabyName(String name, boolean isTypicalMale, boolean isTypicalFemale, String meaning);
}
