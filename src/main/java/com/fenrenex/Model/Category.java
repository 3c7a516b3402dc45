/*
 * Pairs a display text with a value string, and the constructor sets both.
 */
package com.fenrenex.Model;

public class Category {
	public Category(String _text, String _value){
		text=_text;
		value=_value;
	}
    public String text;
    public String value;
}
