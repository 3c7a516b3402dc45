/*
 * Holds fixed app content as public fields: week and food-week string resource ids paired with
 * HTML page names, social page addresses, and shopping menus and category lists built from
 * ShoppingMenuItem and Category. Most category lists reuse the val string constants, so a menu
 * item, its own list and its sibling lists share one key per category. Static fields are built
 * once, in textual order, when the class is initialized, and every caller shares them. weekPage,
 * weekFoodIds, weekFoodPage and homeMenuData are instance fields, so each new StaticData gets its
 * own copies of those arrays. No method is defined; callers read the fields and index the arrays
 * directly.
 */
package com.Helper;

import com.fenrenex.Model.Category;
import com.fenrenex.Model.HomeMenuItem;
import com.fenrenex.Model.ShoppingMenuItem;
import com.fenrenex.R;

/**
 * Has no constructor logic, so the static arrays can be read through the class name alone, while
 * the instance arrays need a new StaticData() first.
 */
public class StaticData {

	/**
	 * These addresses are plain public strings, not final, so any code can reassign them at run
	 * time and every later reader sees the new value.
	 */
	public static String fbPage = "https://www.facebook.com/pages/ExampleApp/0000000000000000";
	public static String twitterPage = "https://twitter.com/ExampleApp";
	public static String pinterestPage = "";
	public static String gplusPage = "https://plusone.google.com/_/+1/confirm?hl=en&url=https://plus.google.com/b/000000000000000000000/000000000000000000000/posts";

	/** The week ids. */
	public static Integer[] weekIds = { 
		R.string.week123, // index 0
		R.string.week4, R.string.week5, R.string.week6, R.string.week7,
		R.string.week8, R.string.week9, R.string.week10, R.string.week11,
		R.string.week12, R.string.week13, R.string.week14, R.string.week15,
		R.string.week16, R.string.week17, R.string.week18, R.string.week19,
		R.string.week20, R.string.week21, R.string.week22, R.string.week23,
		R.string.week24, R.string.week25, R.string.week26, R.string.week27,
		R.string.week28, R.string.week29, R.string.week30, R.string.week31,
		R.string.week32, R.string.week33, R.string.week34, R.string.week35,
		R.string.week36, R.string.week37, R.string.week38, R.string.week39,
		R.string.week40 // index 37
	};
	/**
	 * Indexed from 0: index 0 names the page for weeks 1 to 3, and each index i from 1 upward
	 * names week i+3. For example, index 5 gives "week9.html" and index 1 gives "week4.html".
	 * Unlike weekIds, this is an instance field.
	 */
	public String[] weekPage = {
		"weeks1_3.html", "week4.html", "week5.html", "week6.html", 
		"week7.html", "week8.html","week9.html" , "week10.html", 
		"week11.html", "week12.html", "week13.html", "week14.html", 
		"week15.html", "week16.html", "week17.html", "week18.html", 
		"week19.html", "week20.html", "week21.html", "week22.html", 
		"week23.html", "week24.html", "week25.html", "week26.html", 
		"week27.html", "week28.html", "week29.html", "week30.html",
		"week31.html", "week32.html", "week33.html", "week34.html", 
		"week35.html", "week36.html", "week37.html", "week38.html", 
		"week39.html", "week40.html", "week41.html"
	};

	/** The week food ids. */
	public Integer[] weekFoodIds = { 
			R.string.week1_8, R.string.week9_12, R.string.week13_16,
			R.string.week17_20, R.string.week21_24, R.string.week25_28,
			R.string.week29_32, R.string.week33_36, R.string.week37_40,
			R.string.week40Plus 
	};
	/**
	 * Pairs by position with weekFoodIds, and both hold 10 entries. Index 2 yields
	 * R.string.week13_16 for the label and "week13_16.html" for the page, and the last index, 9,
	 * yields week40Plus with "week40plus.html". Adding a range means inserting into both arrays at
	 * the same index, or every later pair shifts out of step.
	 */
	public String[] weekFoodPage = {
			"week1_8.html", "week9_12.html", "week13_16.html", 
			"week17_20.html", "week21_24.html", "week25_28.html", 
			"week29_32.html", "week33_36.html", "week37_40.html", 
			"week40plus.html"
	};

	/** Category keys for baby gear. */
	public static String valBabyGear = "baby-gear";
	/**
	 * The baby keys are ordinary static fields, not compile-time constants, because they are not
	 * final. Java assigns them top to bottom during class initialization, so each must stay
	 * declared above any static array that reads it through StaticData, or that array would
	 * capture null.
	 */
	public static String valActivityGymSwing = "baby-activity-gyms-swings";
	/**
	 * The carriers key is the third value of the carriers menu item and index 0 of
	 * cat_babyCariers, so a pick in the menu and the head of its list agree.
	 */
	public static String valCarriers = "baby-carriers";
	/**
	 * The car seats key is shared by the menu item, the cat_babyGear entry and index 0 of
	 * cat_babyCarSeats, so renaming it here changes all three at once.
	 */
	public static String valCarSeats = "baby-car-seats";
	/**
	 * The diapering menu item is labelled as diaper bags, but it carries this general diapering
	 * key, which is also index 0 of cat_babyDiapering rather than the "baby-diaper-bags" child
	 * key.
	 */
	public static String valBabyDiaper = "baby-diapering";
	public static String valBabyFeeding = "baby-feeding";
	/**
	 * The labels vary while the key stays the same: cat_babyGear shows "Safety" and
	 * cat_babyHealthAndSafety shows "Baby Health & Safety" for this one key.
	 */
	public static String valBabyHealth = "baby-health-and-safety";
	/**
	 * The strollers key heads both the first baby menu item and cat_babyStroller.
	 */
	public static String valBabyStroller = "baby-strollers";
	public static String valBabyNursery = "nursery-kids-and-baby";
	/**
	 * The last item of shopMenuDataBaby spells "baby-infant-toys" as its own literal instead of
	 * reading this field, so a change here reaches cat_babyGear and cat_babyToys but not that menu
	 * item.
	 */
	public static String valBabyToys = "baby-infant-toys";	

	/**  Baby Shop Main Menu **/
	public static ShoppingMenuItem[] shopMenuDataBaby = {
		new ShoppingMenuItem(R.drawable.baby_strollers, R.string.baby_strollers, StaticData.valBabyStroller),
		new ShoppingMenuItem(R.drawable.baby_car_seats, R.string.baby_car_seats, StaticData.valCarSeats),
		new ShoppingMenuItem(R.drawable.baby_bags, R.string.baby_diaper_bags, StaticData.valBabyDiaper),
		new ShoppingMenuItem(R.drawable.baby_nursery, R.string.baby_nursery, StaticData.valBabyNursery),	
		new ShoppingMenuItem(R.drawable.baby_carriers, R.string.baby_carriers, StaticData.valCarriers),
		new ShoppingMenuItem(R.drawable.baby_activity_gyms_swings, R.string.baby_activity_gyms_swings, StaticData.valActivityGymSwing),
		new ShoppingMenuItem(R.drawable.bottle_feeding, R.string.baby_feeding, StaticData.valBabyFeeding),
		new ShoppingMenuItem(R.drawable.baby_health_and_safety, R.string.baby_health_and_safety, StaticData.valBabyHealth),	
		new ShoppingMenuItem(R.drawable.kid_toys, R.string.kid_toys, "baby-infant-toys")
	};

	/**  Categories in Baby gear **/
	public static Category[] cat_babyGear = {
		new Category("Baby Gear",StaticData.valBabyGear),
		new Category("Nursery",StaticData.valBabyNursery),
		new Category("Strollers",StaticData.valBabyStroller),
		new Category("Car Seats",StaticData.valCarSeats),
		new Category("Baby carriers",StaticData.valCarriers),
		new Category("Diapering",StaticData.valBabyDiaper),
		new Category("Baby Feeding",StaticData.valBabyFeeding),
		new Category("Safety", StaticData.valBabyHealth),
		new Category("Activity gyms & Swings", StaticData.valActivityGymSwing),
		new Category("Baby Toys",StaticData.valBabyToys)
	};
	/**
	 * Like each baby sub-list, index 0 repeats the parent key from a val constant and the entries
	 * after it carry literal child keys. Here that is 1 parent followed by 7 children.
	 */
	public static Category[] cat_babyActivityGymsSwings = {
		new Category("Activity gyms & Swings", StaticData.valActivityGymSwing),
		new Category("Activity Centers & Jumpers", "activity-centers-jumpers"),
		new Category("Bouncers", "baby-bouncers"), new Category("Gyms & Playmats", "baby-gyms-and-playmats"), 
		new Category("Portable Beds & Playards", "baby-playards"), new Category("Swings", "baby-swings"),
		new Category("Trave Accessories", "baby-travel-accessories"), new Category("Walkers", "baby-walkers")
	};
	/**
	 * There are 5 entries: the carriers parent key at index 0, then 4 child keys.
	 */
	public static Category[] cat_babyCariers = {
		new Category("Baby carriers", StaticData.valCarriers),
		new Category("Backpack & Frame", "backpack-frame-baby-carriers"), new Category("Front", "front-baby-carriers"),
		new Category("Organic", "organic-baby-carriers"), new Category("Slings & wraps", "baby-slings-and-wraps")
	};
	/**
	 * There are 5 entries: the car seats parent key at index 0, then booster, convertible, infant
	 * and accessory child keys.
	 */
	public static Category[] cat_babyCarSeats = {
		new Category("Car Seats",StaticData.valCarSeats), 
		new Category("Booster", "booster-baby-car-seats"), new Category("Convertible", "convertible-baby-car-seats"),
		new Category("Infant", "infant-car-seats"), new Category("Car Seat Accessories", "baby-car-seat-accessories")
	};
	/**
	 * There are 5 entries. The "Diaper Bags" child here carries "baby-diaper-bags", a key separate
	 * from the diapering parent key that the baby menu item uses.
	 */
	public static Category[] cat_babyDiapering = {
		new Category("Diapering",StaticData.valBabyDiaper), new Category("Pails & Refills", "baby-diapers"),
		new Category("Diaper Bags", "baby-diaper-bags"), new Category("Changing Pads", "baby-changing-pads"), 
		new Category("Wipes & Accessories", "baby-wipes-and-accessories")
	};
	/**
	 * There are 6 entries: the feeding parent key at index 0, followed by 5 child keys.
	 */
	public static Category[] cat_babyFeeding = {
		new Category("Baby Feeding", StaticData.valBabyFeeding), new Category("Bibs & Burp Cloth", "bibs-and-burp-cloth"),
		new Category("Bottle Feeding", "bottle-feeding"), new Category("Breastfeeding", "breastfeeding"), 
		new Category("Feeding Chairs & Seats", "feeding-chairs-and-seats"), new Category("Feeding Tableware", "baby-feeding-tableware")
	};

	/**
	 * The unqualified valBabyHealth names the same static field as StaticData.valBabyHealth, so it
	 * obeys the same rule of being declared above this array. There are 6 entries: the parent
	 * followed by 5 children.
	 */
	public static Category[] cat_babyHealthAndSafety = {
		new Category("Baby Health & Safety", valBabyHealth), new Category("Humidifiers", "baby-humidifiers"),
		new Category("Gates", "baby-gates"),new Category("Babyproofing", "baby-household-safety"),
		new Category("Baby Monitors", "baby-monitors"), new Category("Pacifiers & Soothers", "baby-pacifiers-and-soothers")
	};

	/**
	 * There are 6 entries: the strollers parent key at index 0, then 5 child keys.
	 */
	public static Category[] cat_babyStroller = {
		new Category("Strollers",StaticData.valBabyStroller), new Category("Single", "baby-single-strollers"),
		new Category("Double Triple Strollers", "baby-double-triple-strollers"), new Category("Jogging Strollers", "baby-jogging-strollers"),
		new Category("Travel Systems", "baby-travel-systems"), new Category("Accessories", "baby-stroller-accessories")
	};

	/**
	 * There are 6 entries: the nursery parent key at index 0, then 5 child keys.
	 */
	public static Category[] cat_babyNursery = {
		new Category("Nursery",StaticData.valBabyNursery), new Category("Bassinets & Cradles", "bassinets-and-cradles"),
		new Category("Blankets", "kids-bedding-blankets-and-quilts"), new Category("Changing Tables", "changing-tables"),
		new Category("Cribs & Crib Sets", "cribs"), new Category("Rockers", "kids-rockers")
	};

	/**
	 * Holds only index 0, the parent itself, so a caller that reads children starting at index 1
	 * finds none here.
	 */
	public static Category[] cat_babyToys = {
		new Category("Baby Toys",StaticData.valBabyToys)
	};

	/** Constants for Main Menu **/
	public static String valMaternityClothers = "maternity-clothes";
	/**
	 * These maternity keys follow the same not-final, top-to-bottom rule as the baby keys. They
	 * sit above shopMenuData and every maternity list, so those arrays capture their values rather
	 * than null.
	 */
	public static String valMaternityDress = "maternity-dresses";
	public static String valMaternityJackets = "maternity-jackets";
	public static String valMaternityOuterwear = "maternity-outerwear";
	/**
	 * The jeans key appears under the label "Denim" in every maternity list, while the menu uses
	 * the maternity_jeans string for it.
	 */
	public static String valMaternityJeans = "maternity-jeans";
	public static String valMaternityPants = "maternity-pants";
	public static String valMaternityIntimates = "maternity-intimates";
	public static String valMaternitySkirts = "maternity-skirts";
	public static String valMaternityTops = "maternity-tops";
	public static String valMaternitySweaters = "maternity-sweaters";
	public static String valMaternityShorts = "maternity-shorts";
	/**
	 * Both the shoes menu item and every "Shoes" category entry carry this key, so shoe picks
	 * resolve to "flats".
	 */
	public static String valMaternityFlats = "flats";
	public static String valMaternityAccessories = "maternity-accessories";
	public static String valMaternitySwimsuits = "maternity-swimsuits";

	/**
	 * Holds 13 items, each pairing a drawable, a label string and a category key. The accessories
	 * item uses the literal "womens-accessories" rather than a val field, as all 14 maternity
	 * category lists do, so that key has to be edited in each place.
	 */
	public static ShoppingMenuItem[] shopMenuData = {
		new ShoppingMenuItem(R.drawable.maternity_dresses,R.string.maternity_dresses,StaticData.valMaternityDress),
		new ShoppingMenuItem(R.drawable.maternity_jackets,R.string.maternity_jackets,StaticData.valMaternityJackets),
		new ShoppingMenuItem(R.drawable.maternity_outerwear,R.string.maternity_outerwear,StaticData.valMaternityOuterwear),	
		new ShoppingMenuItem(R.drawable.maternity_jeans,R.string.maternity_jeans,StaticData.valMaternityJeans),	
		new ShoppingMenuItem(R.drawable.maternity_pants,R.string.maternity_pants,StaticData.valMaternityPants),	
		new ShoppingMenuItem(R.drawable.maternity_intimates,R.string.maternity_intimates,StaticData.valMaternityIntimates),	
		new ShoppingMenuItem(R.drawable.maternity_skirts,R.string.maternity_skirts,StaticData.valMaternitySkirts),	
		new ShoppingMenuItem(R.drawable.maternity_tops,R.string.maternity_tops,StaticData.valMaternityTops),	
		new ShoppingMenuItem(R.drawable.maternity_sweaters,R.string.maternity_sweaters,StaticData.valMaternitySweaters),	
		new ShoppingMenuItem(R.drawable.maternity_shorts,R.string.maternity_shorts,StaticData.valMaternityShorts),	
		new ShoppingMenuItem(R.drawable.shoes,R.string.maternity_shoes,StaticData.valMaternityFlats),	
		new ShoppingMenuItem(R.drawable.accessories,R.string.maternity_accessories,"womens-accessories"),
		new ShoppingMenuItem(R.drawable.swimwear,R.string.maternity_swimwear,StaticData.valMaternitySwimsuits)
	};

	/**
	 * Each maternity list has the same 14 categories. It puts the selected one first, then
	 * "Maternity Clothes", then the other 12 in a fixed order: Denim, Dresses, Intimates, Jackets,
	 * Outerwear, Pants, Shorts, Skirts, Sweaters, Swimsuits, Tops, Accessories, Shoes, with the
	 * selected one skipped. Here the selection is Maternity Clothes itself, so it fills index 0
	 * and all 13 others follow.
	 */
	public static Category[] cat_maternityClothes = {
		new Category("Maternity Clothes",StaticData.valMaternityClothers), new Category("Denim",StaticData.valMaternityJeans),
		new Category("Dresses",StaticData.valMaternityDress),new Category("Intimates",StaticData.valMaternityIntimates),
		new Category("Jackets",StaticData.valMaternityJackets), new Category("Outerwear",StaticData.valMaternityOuterwear),
		new Category("Pants",StaticData.valMaternityPants), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Index 0 is the jeans key under the label "Denim", and Denim is then left out of the
	 * remaining 13.
	 */
	public static Category[] cat_maternityJeans = {
		new Category("Denim",StaticData.valMaternityJeans), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Dresses",StaticData.valMaternityDress),new Category("Intimates",StaticData.valMaternityIntimates),
		new Category("Jackets",StaticData.valMaternityJackets), new Category("Outerwear",StaticData.valMaternityOuterwear),
		new Category("Pants",StaticData.valMaternityPants), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Dresses and then Maternity Clothes. Denim follows directly, because Dresses is
	 * skipped from the fixed order.
	 */
	public static Category[] cat_maternityDresses = {
		new Category("Dresses",StaticData.valMaternityDress), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Intimates",StaticData.valMaternityIntimates),
		new Category("Jackets",StaticData.valMaternityJackets), new Category("Outerwear",StaticData.valMaternityOuterwear),
		new Category("Pants",StaticData.valMaternityPants), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Intimates and then Maternity Clothes. Denim and Dresses precede Jackets, because
	 * Intimates is skipped.
	 */
	public static Category[] cat_maternityIntimates = {
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Jackets",StaticData.valMaternityJackets), new Category("Outerwear",StaticData.valMaternityOuterwear),
		new Category("Pants",StaticData.valMaternityPants), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Jackets. Intimates is followed directly by Outerwear, because Jackets is skipped
	 * from the fixed order.
	 */
	public static Category[] cat_maternityJackets = {
		new Category("Jackets",StaticData.valMaternityJackets), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Outerwear",StaticData.valMaternityOuterwear),
		new Category("Pants",StaticData.valMaternityPants), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Outerwear. Jackets is followed directly by Pants, because Outerwear is skipped
	 * from the fixed order.
	 */
	public static Category[] cat_maternityOuterwear = {
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Pants",StaticData.valMaternityPants), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * For example, this list begins Pants, Maternity Clothes, Denim, and Outerwear is followed
	 * directly by Shorts, because Pants is skipped.
	 */
	public static Category[] cat_maternityPants = {
		new Category("Pants",StaticData.valMaternityPants), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Shorts",StaticData.valMaternityShorts),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Shorts. Pants is followed directly by Skirts, because Shorts is skipped from the
	 * fixed order.
	 */
	public static Category[] cat_maternityShorts = {
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Skirts. Shorts is followed directly by Sweaters, because Skirts is skipped from
	 * the fixed order.
	 */
	public static Category[] cat_maternitySkirts = {
		new Category("Skirts",StaticData.valMaternitySkirts), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Sweaters", StaticData.valMaternitySweaters),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Sweaters. Skirts is followed directly by Swimsuits, because Sweaters is skipped
	 * from the fixed order.
	 */
	public static Category[] cat_maternitySweaters = {
		new Category("Sweaters", StaticData.valMaternitySweaters), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Skirts",StaticData.valMaternitySkirts),
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Starts with Tops. Swimsuits is followed directly by Accessories, because Tops is skipped
	 * from the fixed order.
	 */
	public static Category[] cat_maternityTops = {
		new Category("Tops",StaticData.valMaternityTops), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Skirts",StaticData.valMaternitySkirts),
		new Category("Sweaters", StaticData.valMaternitySweaters), new Category("Swimsuits", StaticData.valMaternitySwimsuits),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Index 0 carries the swimsuits key, and Sweaters is followed directly by Tops, because
	 * Swimsuits is skipped.
	 */
	public static Category[] cat_maternitySwimmsuits = {
		new Category("Swimsuits", StaticData.valMaternitySwimsuits), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Skirts",StaticData.valMaternitySkirts),
		new Category("Sweaters", StaticData.valMaternitySweaters), new Category("Tops", StaticData.valMaternityTops),
		new Category("Accessories", "womens-accessories"), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Index 0 uses the literal "womens-accessories", matching the accessories menu item. Tops is
	 * then followed directly by Shoes, because Accessories is skipped.
	 */
	public static Category[] cat_maternityAccessories = {
		new Category("Accessories", "womens-accessories"), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Skirts",StaticData.valMaternitySkirts),
		new Category("Sweaters", StaticData.valMaternitySweaters), new Category("Swimsuits", StaticData.valMaternitySwimsuits),
		new Category("Tops", StaticData.valMaternityTops), new Category("Shoes", StaticData.valMaternityFlats)
	};

	/**
	 * Index 0 is the flats key under the label "Shoes". Accessories becomes the last entry,
	 * because Shoes leaves the tail of the fixed order.
	 */
	public static Category[] cat_maternityShoes = {
		new Category("Shoes", StaticData.valMaternityFlats), new Category("Maternity Clothes",StaticData.valMaternityClothers),
		new Category("Denim",StaticData.valMaternityJeans), new Category("Dresses",StaticData.valMaternityDress),
		new Category("Intimates",StaticData.valMaternityIntimates), new Category("Jackets",StaticData.valMaternityJackets),
		new Category("Outerwear",StaticData.valMaternityOuterwear), new Category("Pants",StaticData.valMaternityPants),
		new Category("Shorts",StaticData.valMaternityShorts), new Category("Skirts",StaticData.valMaternitySkirts),
		new Category("Sweaters", StaticData.valMaternitySweaters), new Category("Swimsuits", StaticData.valMaternitySwimsuits),
		new Category("Tops", StaticData.valMaternityTops), new Category("Accessories", "womens-accessories")
	};

	/** The home menu items. */
	public HomeMenuItem homeMenuData[] = {
			new HomeMenuItem(R.drawable.home_weeks , R.string.homeWeek),		// Pregnancy Weeks 0
			new HomeMenuItem(R.drawable.home_foodweek, R.string.homeWeekFood),	// Foods To Eat 1
			
			new HomeMenuItem(R.drawable.home_babysex, R.string.homeChinaCalendar),			// About Baby Sex 2
			new HomeMenuItem(R.drawable.home_babygear , R.string.homeShoppingBabyGear),	// Baby Gear 3
			new HomeMenuItem(R.drawable.home_pillremainder, R.string.homePillRemainder),		// Pill Remainder 4
			
			new HomeMenuItem(R.drawable.home_contraction, R.string.homeContraction),			// Contractions 5
			new HomeMenuItem(R.drawable.home_shopping , R.string.homeShopping),		// Shopping 6
			new HomeMenuItem(R.drawable.home_babyname, R.string.homeBabyName),		// Baby Name 7
			new HomeMenuItem(R.drawable.home_notes, R.string.homeNotes),			// Notes 8
			new HomeMenuItem(R.drawable.home_eye, R.string.homeBabyEye),			// Baby Eye Colour 9
			new HomeMenuItem(R.drawable.home_blood_drop, R.string.homeBloodTYpe)		// Baby Blood Type 10
			

	};


}
