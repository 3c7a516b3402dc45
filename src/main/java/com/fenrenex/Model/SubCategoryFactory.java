/*
 * Maps a category value string to the array of subcategory entries that StaticData holds for it.
 * CreateSubCategories builds a StaticData instance on each call. It compares the argument against
 * that instance's val fields one after another and returns the matching cat field. The first match
 * wins, and unknown values fall through to an empty array.
 */
package com.fenrenex.Model;

import com.Helper.StaticData;

public class SubCategoryFactory {

	/**
	 * The result is never null, because an unmatched value returns a new zero-length array and
	 * callers can loop over it without a check. catVal must be non-null, since the method calls
	 * contentEquals on it. valMaternityFlats returns the maternity shoes array.
	 */
	public Category[] CreateSubCategories(String catVal) {
		StaticData sd = new StaticData();
		// contentEquals compares character content, so an equal string matches even when it is a
		// different object.
		if (catVal.contentEquals(sd.valActivityGymSwing))
			return sd.cat_babyActivityGymsSwings;
		else if (catVal.contentEquals(sd.valCarriers))
			return sd.cat_babyCariers;
		else if (catVal.contentEquals(sd.valCarSeats))
			return sd.cat_babyCarSeats;
		else if (catVal.contentEquals(sd.valBabyDiaper))
			return sd.cat_babyDiapering;
		else if (catVal.contentEquals(sd.valBabyFeeding))
			return sd.cat_babyFeeding;
		else if (catVal.contentEquals(sd.valBabyHealth))
			return sd.cat_babyHealthAndSafety;
		else if (catVal.contentEquals(sd.valBabyStroller))
			return sd.cat_babyStroller;
		else if (catVal.contentEquals(sd.valBabyNursery))
			return sd.cat_babyNursery;
		else if (catVal.contentEquals(sd.valBabyToys))
			return sd.cat_babyToys;
		else if (catVal.contentEquals(sd.valBabyGear))
			return sd.cat_babyGear;
		else if (catVal.contentEquals(sd.valMaternityClothers))
			return sd.cat_maternityClothes;
		else if (catVal.contentEquals(sd.valMaternityAccessories))
			return sd.cat_maternityAccessories;
		else if (catVal.contentEquals(sd.valMaternityDress))
			return sd.cat_maternityDresses;
		else if (catVal.contentEquals(sd.valMaternityFlats))
			return sd.cat_maternityShoes;
		else if (catVal.contentEquals(sd.valMaternityIntimates))
			return sd.cat_maternityIntimates;
		else if (catVal.contentEquals(sd.valMaternityJackets))
			return sd.cat_maternityJackets;
		else if (catVal.contentEquals(sd.valMaternityJeans))
			return sd.cat_maternityJeans;
		else if (catVal.contentEquals(sd.valMaternityOuterwear))
			return sd.cat_maternityOuterwear;
		else if (catVal.contentEquals(sd.valMaternityPants))
			return sd.cat_maternityPants;
		else if (catVal.contentEquals(sd.valMaternityShorts))
			return sd.cat_maternityShorts;
		else if (catVal.contentEquals(sd.valMaternitySkirts))
			return sd.cat_maternitySkirts;
		else if (catVal.contentEquals(sd.valMaternitySweaters))
			return sd.cat_maternitySweaters;
		else if (catVal.contentEquals(sd.valMaternitySwimsuits))
			return sd.cat_maternitySwimmsuits;
		else if (catVal.contentEquals(sd.valMaternityTops))
			return sd.cat_maternityTops;

		else
			return new Category[] {};
	}

}
