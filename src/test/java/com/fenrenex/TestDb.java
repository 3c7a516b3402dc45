/*
 * Clears DBHelper's private static uniqInstance by reflection, so the next database use creates a
 * new helper that opens the current test's file.
 */
package com.fenrenex;

import com.fenrenex.Model.DB.DBHelper;

import java.lang.reflect.Field;

/**
 * DBHelper keeps one instance per process, while Robolectric gives each test a new app data folder:
 * tests that use the database drop the instance first, so it opens the current test's file.
 */
final class TestDb {
    static void reset() throws Exception {
        Field f = DBHelper.class.getDeclaredField("uniqInstance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
