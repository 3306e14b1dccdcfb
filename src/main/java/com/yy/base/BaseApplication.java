/*
 * Keeps the running Application in a static field for global lookup and shows short toasts through
 * its own context.
 */
package com.yy.base;

import android.app.Application;
import android.widget.Toast;

/**
 * 应用入口，由 Manifest 创建
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so getApplication and every caller of it get null before then.
     */
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * Shows the text as a short toast
     */
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
