/*
 * Keeps one shared stack of live activities so code can ask whether a screen of some class is
 * open, or close every screen of that class. Activities are pushed with addActivity and dropped
 * with removeActivity, and finishActivity both drops and finishes the matches.
 */
package com.pelmevex.common.baseapp;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of open activities. BaseActivity adds itself on create and removes itself on destroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // An explicit iterator lets matches be removed while walking the stack; removing inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Matching is by exact class, so instances of subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
