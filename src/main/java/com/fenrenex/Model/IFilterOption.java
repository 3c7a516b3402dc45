package com.fenrenex.Model;

/**
 * Holds filter and sort keys; Chip maps to "PriceLoHi", Expensive to "PriceHiLo" and Newest to
 * "Recency", so the constant names differ from the stored values.
 */
public interface IFilterOption {

    public static final String Category = "Category";
    public static final String Popular = "Popular";
    public static final String Chip = "PriceLoHi";
    public static final String Expensive = "PriceHiLo";
    public static final String Newest = "Recency";
    public static final String Favorite = "Favorite"; 
}
