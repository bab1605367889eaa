/*
 * Keeps one shared list of Activity objects, created eagerly, in the order they were added.
 * addActivity and finishActivity first drop entries whose isFinishing() is true, so finishActivity
 * acts on the newest one still running.
 */
package com.zendeza.selfdrivingtravel.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's open screens, newest last. Screens that have finished are dropped as they are met.
 */
public class ActivityStack {

    private static final ActivityStack sInstance = new ActivityStack();
    private final ArrayList<Activity> mActivities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        dropFinished();
        // There is no duplicate check: adding the same activity twice leaves two entries.
        mActivities.add(activity);
    }

    /**
     * Finishes the newest open screen.
     */
    public void finishActivity() {
        dropFinished();
        if (!mActivities.isEmpty()) {
            mActivities.remove(mActivities.size() - 1).finish();
        }
    }

    public void finishAllActivity() {
        // Finished entries are not dropped first here, so they get finish() again.
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }

    private void dropFinished() {
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinishing()) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }
}
