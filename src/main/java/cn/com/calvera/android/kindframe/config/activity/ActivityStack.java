/*
 * Keeps a process-wide stack of open activities so callers can finish one, finish all, finish all
 * but one class, or drop entries above a given class. The single instance wraps a static Stack
 * that the first addActivity call creates; until then every query treats the stack as empty. The
 * bulk methods loop by reading the top with getTopActivity and then removing it through
 * finishActivity or removeActivity, so each pass shrinks the stack by one.
 */
package cn.com.calvera.android.kindframe.config.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * activity回退栈
 *
 */
public class ActivityStack {
    /**
     * Null until the first addActivity call, so every method either checks it for null directly or
     * goes through getTopActivity, which does.
     */
    private static Stack<Activity> activityStack;
    private static ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    private ActivityStack() {
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            // The activity is finished even when it is not in the stack; remove then simply finds
            // nothing.
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 从栈中移除某个Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null)
            activityStack.remove(activity);
    }

    /**
     * 将activity添加到回退栈中
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked: adding the same activity twice leaves two entries, and each
        // remove call takes out only the first match.
        activityStack.add(activity);
    }

    /**
     * 获取栈顶的activity
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.empty())
            return null;

        return activityStack.lastElement();
    }

    /**
     * 结束除指定类型外的所有Activity，指定类型的Activity只从栈中移除，最终清空栈
     */
    public void finishAllExcept(Class<? extends Activity> cls) {
        while (!(activityStack == null || activityStack.empty())) {
            Activity activity = getTopActivity();
            // Exact class match, so subclasses of cls are finished. Matching activities are only
            // dropped from the stack; they keep running but are no longer tracked.
            if (activity.getClass().equals(cls)) {
                removeActivity(activity);
                continue;
            }
            finishActivity(activity);
        }
    }

    /**
     * 结束所有的activity
     */
    public void finishAllActivities() {
        while (!(activityStack == null || activityStack.empty())) {
            Activity activity = getTopActivity();
            finishActivity(activity);
        }
    }

    /**
     * 从栈中移除指定Activity上面的所有Activity（不结束它们）
     */
    public void removeActivitiesAbove(Class<? extends Activity> cls) {
        // Stops at the first entry from the top whose class equals cls and leaves it on the stack;
        // if none matches, the whole stack is emptied. Removed activities are not finished.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null || activity.getClass().equals(cls)) {
                break;
            }
            removeActivity(activity);
        }
    }

    /**
     * 获取当前栈中的activity数量
     */
    public int getActivityCount() {
        if (activityStack == null || activityStack.empty())
            return 0;

        return activityStack.size();
    }
}
