package com.fenrenex;

/**
 * Contract for deferring work until the manager reports that it is ready.
 */
public interface TaskManager {

    /**
     * Tests whether the manager is ready.
     */
    boolean isReady();

    /**
     * Schedules the given runnable to run once the manager is ready.
     */
    void runWhenReady(Runnable r);
}
