/*
 * Gives static access to the running Application, its live activities and a cached application
 * Context. init stores the Context and registers ActivityTracker for lifecycle events, and
 * getContext falls back to currentApplication when init was not called. currentApplication reaches
 * the Application through ActivityThread by reflection, and getActivities follows framework fields
 * from it to the activity records. restartApp combines both to send the user home, finish each
 * activity found and end the process.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class AppUtils {

    /**
     * 存储 context ，可应用全局 context
     */
    private static final AtomicReference<Context> contextRef = new AtomicReference<>();

    /**
     * 回到桌面并结束当前应用
     */
    public static void restartApp() {
        Application application = currentApplication();
        //启动一个Activity
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required because the start comes from an application Context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.getApplicationContext().startActivity(intent);
        //关闭所有Activity
        List<Activity> activityList = getActivities();
        // If reflection failed, the list is empty and no activity is finished before the process
        // is killed.
        for (Activity activity : activityList) {
            activity.finish();
        }
        //结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
        //jvm 退出
        System.exit(0);
    }

    /**
     * 获取当前正在运行的Activity的桟信息
     */
    public static List<Activity> getActivities() {
        List<Activity> activities = new ArrayList<>();
        Application application = currentApplication();
        try {
            // Follows Application.mLoadedApk, then its mActivityThread, then that object's
            // mActivities map, whose values are records with an activity field; a null link
            // returns the empty list.
            Field mLoadedApkFiled = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkFiled.setAccessible(true);
            Object mLoadedApkObject = mLoadedApkFiled.get(application);
            if (mLoadedApkObject == null) return activities;
            Field mActivityThreadField = mLoadedApkObject.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThreadObject = mActivityThreadField.get(mLoadedApkObject);
            if (mActivityThreadObject == null) return activities;
            Field mActivitiesField = mActivityThreadObject.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThreadObject);
            if (mActivities instanceof Map) {
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) mActivities).entrySet()) {
                    Object record = entry.getValue();
                    Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    activities.add(activity);
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing field, is printed and the activities
            // gathered so far are still returned.
            System.out.println("获取当前进程中Activity栈异常" + e.getMessage());
        }
        return activities;
    }

    /**
     * 获取应用全局 context
     */
    public static Context getContext() {
        // Lazy fill when init was not called; currentApplication throws NullPointerException if no
        // Application is found.
        if (contextRef.get() == null) {
            contextRef.set(currentApplication().getApplicationContext());
        }
        return contextRef.get();
    }

    /**
     * 获取当前 Application
     */
    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object o = activityThreadClass
                    .getMethod("currentActivityThread")
                    .invoke(null);
            o = activityThreadClass
                    .getMethod("getApplication")
                    .invoke(o);
            if (o != null) {
                return (Application) o;
            }
            // A null Application and each reflection failure both surface as NullPointerException,
            // so callers see one exception type.
            throw new NullPointerException("");
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 ClassNotFoundException e) {
            e.printStackTrace();
            throw new NullPointerException("");
        }
    }

    /**
     * 初始化
     *
     * @param application Application
     */
    public static void init(Application application) {
        // Registering the tracker here is what makes the framework deliver lifecycle events to it.
        contextRef.set(application.getApplicationContext());
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }
}
