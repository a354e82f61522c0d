/*
 * Application base that runs the subclass's initialize hook right after super.onCreate finishes.
 */
package app.base;

import android.app.Application;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    /**
     * 子类初始化操作
     */
    protected abstract void initialize();
}
