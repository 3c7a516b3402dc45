package com.fenrenex.Model;

/**
 * Declares a class with no fields or methods.
 */
public class PillRemainder {
}
