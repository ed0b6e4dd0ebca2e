/*
 * Holds one process-wide instance with a hand-maintained counter and a lazily created stack of
 * Activity references. The counter and the stack are separate: callers pair countPlus with
 * countReduce themselves, and addActivity does not touch the counter. finishAllActivity empties
 * the stack from the top by reading getTopActivity and passing it to removeActivity, which both
 * finishes and unlinks each activity. No method synchronizes.
 */
package com.b.common.manager;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {

    private ActivityManager() {
    }

    private int activityCount;


    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once under the JVM's class-initialization rules.
     */
    private static class Singleton {
        private final static ActivityManager INSTANCE = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return Singleton.INSTANCE;
    }

    public void countPlus() {
        activityCount++;
    }

    public void countReduce() {
        activityCount--;
    }

    public int getActivityCount() {
        return activityCount;
    }

    //////////////////////// AppManager /////////////////////////
    private Stack<Activity> activityStack;

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.push(activity);
    }

    /**
     * 移除堆栈中的Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0 && activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 判断activity是否在栈内
     */
    public boolean has(Class clazz) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Matching uses simple names only, so same-named classes in different packages
                // count as a match.
                if (activity.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结束堆栈中所有Activity（从最后一个压入的开始）
     */
    public void finishAllActivity() {
        if (activityStack != null) {
            while (activityStack.size() > 0) {
                Activity activity = getTopActivity();
                if (activity == null) {
                    break;
                }
                removeActivity(activity);
            }
        }
    }
}
