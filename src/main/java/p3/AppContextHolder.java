/*
 * Hands out the application singleton as a Context, null before BaseApplication.onCreate.
 */
package p3;

import android.content.Context;

import com.yy.base.BaseApplication;

public class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.getApplication();
    }
}
