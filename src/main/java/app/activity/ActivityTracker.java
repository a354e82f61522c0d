/*
 * Keeps one process-wide lifecycle callback object that records created activities in a deque and
 * forwards each Android activity lifecycle event to an optional listener. getInstance builds the
 * single instance lazily, and AppUtils.init registers it with the Application so the framework
 * drives the callbacks. In each callback the listener, when set, is called first; the create and
 * destroy callbacks then update the deque.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;

/**
 * activity 追踪
 */
@SuppressWarnings("unused")
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ActivityTracker instance;

    public static ActivityTracker getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Holds activities in creation order: added on create, removed by equality on destroy.
     */
    private final ArrayDeque<Activity> activities = new ArrayDeque<>();

    /**
     * Each callback checks this for null before forwarding, so events are simply not forwarded
     * while it is unset.
     */
    private ActivityListener listener;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (listener != null) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (listener != null) {
            listener.onActivityDestroyed(activity);
        }
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listener != null) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (listener != null) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (listener != null) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listener != null) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listener != null) {
            listener.onActivityStopped(activity);
        }
    }

    public interface ActivityListener {
        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivitySaveInstanceState(Activity activity, Bundle outState);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }
}
