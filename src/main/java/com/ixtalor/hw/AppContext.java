/*
 * Sets up app-wide services when the application starts: initialize runs the utility, startup,
 * logging, HTTP and switch setup in a fixed order, with a reflective step in between that marks
 * the runtime's hidden-API warning as already shown.
 */
package com.ixtalor.hw;

import android.os.Build;

import app.base.BaseApplication;
import app.activity.AppUtils;
import http.Environment;
import app.http.HttpUtils;
import settings.AppSwitch;
import app.util.Logger;
import util.StartupHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppContext extends BaseApplication {

    private void disableHiddenApiWarning() {
        // Before Android P (API 28) there is nothing to change, so it returns early.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Reflection gets the current ActivityThread and sets its mHiddenApiWarningShown flag to
        // true; any failure is only printed and startup continues.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initialize() {
        AppUtils.init(this);

        disableHiddenApiWarning();

        StartupHelper.init(this);

        Logger.setEnabled(true);

        HttpUtils.getInstance().init(this, Environment.formal);

        AppSwitch.setEnabled(true);
    }


}
