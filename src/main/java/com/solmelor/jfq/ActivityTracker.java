/*
 * Keeps a process-wide list of activities: register and addActivity append to it, and getActivity
 * searches it newest first. The list is static, so every caller shares it whether or not it went
 * through getInstance. Nothing in this class removes entries.
 */
package com.solmelor.jfq;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The activities registered so far, newest last.
 */
public class ActivityTracker {

    private static ActivityTracker instance;
    /**
     * Static, so one list serves every instance. Duplicates are kept.
     */
    private static ArrayList<Activity> activities = new ArrayList<Activity>();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void addActivity(Activity activity) {
        register(activity);
    }

    /**
     * The newest registered activity of that class, or null.
     */
    public static Activity getActivity(Class<?> cls) {
        // Walks from the end so the most recently registered match wins. The class must match
        // exactly, so subclasses don't count.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }
}
