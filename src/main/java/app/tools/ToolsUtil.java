/*
 * Gathers app-wide helpers: centred toasts, manifest meta-data and package lookups, and a device
 * id with fallbacks. Lookups cache their first successful result in static fields, so later calls
 * skip the package manager. getFid falls back to getMetaString, which fills the shared metaData
 * bundle. Each toast passes through hookToast, which uses the Toast internals resolved once by the
 * static initialiser to swap in a wrapped handler before show.
 */
package app.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.yy.base.BaseApplication;
import com.yy.leopard.bizutils.ShareUtil;
import com.yy.qxqlive.BuildConfig;
import com.yy.util.util.StringUtils;
import com.youyuan.engine.bridge.socketio.temporary.StringConverter;

import java.lang.reflect.Field;
import java.util.Random;

import n2.DeviceIdProvider;
import p3.AppContextHolder;
import za.ChannelConfig;

/**
 * Toast提示框工具类
 */
public class ToolsUtil {
    private static final String TAG = "ToolsUtil";
    /**
     * Lazily filled caches; they stay null until a lookup succeeds, so a failed lookup is retried
     * on the next call.
     */
    private static String fid, versionName, versionCode;
    /**
     * Public and shared, so any caller that assigns it changes what getMetaString reads.
     */
    public static Bundle metaData;
    private static Field toastTnField;

    private static Field toastHandlerField;

    static {
        // If either reflective lookup fails, the fields stay null; hookToast then throws inside
        // its own catch and the toast shows unwrapped.
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            toastHandlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    /**
     * Showing a simple subtitle message
     */
    public static void showMessage(Context context, String msg) {
        BaseApplication.getApplication().showMessage(msg);
    }

    public static boolean isSpecialCode(String metaString){
        // Exact match against four fixed codes; null yields false because equals is called on the
        // constants.
        return "10088".equals(metaString) || "10090".equals(metaString) || "10091".equals(metaString)
                || "10094".equals(metaString);

    }

    public static String getFid(Context context) {
        try {
            String fid = DeviceIdProvider.getFid(context);
            // An empty id from DeviceIdProvider drops to the fallbacks; a non-empty one is
            // returned as is.
            if (TextUtils.isEmpty(fid)) {
                // The stored value defaults to the literal text "null" and is used only in the
                // mode checked next.
                String storedFid = ShareUtil.getString("FID", "null");
                if(isWangNengMode()){
                    return storedFid;
                }
                if (StringUtils.isEmpty(ToolsUtil.fid)) {
                    // Cached after the first read, so later meta-data changes are not seen.
                    ToolsUtil.fid = getMetaString("fid", context);
                }

                return ToolsUtil.fid;
            } else {
                return fid;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
            return "";
        }
    }

    /**
     * 随机数返回
     *
     * @param range 范围
     */
    public static long randomInRange(String range) {
        // For "3-7" the parts are 3 and 7, nextInt(5) gives 0 to 4, and adding 3 yields 3 to 7
        // inclusive; input without "-" returns -1.
        String[] split = range.split("-");
        long randomData = -1;
        if (split.length > 1) {
            int start = Integer.parseInt(split[0]);
            int end = Integer.parseInt(split[1]);
            Random random = new Random();
            // Non-numeric parts or an end below the start throw out of this method, since nothing
            // here catches them.
            randomData = random.nextInt(end - start + 1) + start;
        }
        return randomData;
    }

    /**
     * 读取 Manifest 中的 meta-data 值
     *
     * @param key     meta-data 的 key
     */
    public static String getMetaString(String key, Context context) {
        try {
            if (metaData == null) {
                // Read only once; metaData is null when the manifest has no meta-data, so get then
                // throws, the catch returns "", and the load is retried next call.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                metaData = appInfo.metaData;
            }
            return StringConverter.asString(metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
            return "";
        }
    }

    /**
     * Build Version Date Time
     */
    public static String getBuildDate() {
        return "20231026";
    }

    /**
     * Build Version Code
     */
    public static String getVersionCode() {
        try {
            if (versionCode == null) {
                PackageInfo pi = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
                // Converted to a string so the null check can tell cached from not yet loaded.
                versionCode = pi.versionCode + "";
            }
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns "" without caching, so the next call queries again.
            return "";
        }
    }

    /**
     * Build Version Name
     */
    public static String getVersionName() {
        try {
            if (versionName == null) {
                PackageInfo pi = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
                versionName = pi.versionName;
            }
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Build channel
     */
    public static String getChannel() {
        return ChannelConfig.CHANNEL;
    }

    /**
     * App Name
     */
    public static String getAppName() {
        return "趣相亲";
    }

    /**
     * Build Number
     */
    public static String getBuildNumber() {
        return BuildConfig.BUILD_NUMBER;
    }

    /**
     * debug mode check
     */
    public static boolean isDebugMode() {
        return true;
    }

    /**
     * Always returns null
     */
    public static String getPlaceholder() {
        return null;
    }

    private static void hookToast(Toast toast) {
        try {
            // Replaces the internal handler with a ToastHandlerWrapper around the original.
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tn);
            toastHandlerField.set(tn, new ToastHandlerWrapper(preHandler));
        } catch (Exception ignored) {
        }
    }

    public static boolean isWangNengMode() {
        return ShareUtil.getBoolean("WangNengPackState", false);
    }

    public static void showLongToast(String content) {
        // isDebugMode returns true, so this skip never happens and empty content shows the
        // fallback text instead.
        if (!isDebugMode()) { // 除debug环境，其它为了正常使用一定要判空
            if (StringUtils.isEmpty(content)) {
                return;
            }
        }
        Toast toast = Toast.makeText(BaseApplication.getApplication(), StringUtils.isEmpty(content) ? "Toast异常输出啦，包看数据吧" : content, Toast.LENGTH_LONG);
        // Centred with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        hookToast(toast);
        toast.show();
    }

    public static void showShortToast(String content) {
        // Same gate as the long toast, with the same fallback text.
        if (!isDebugMode()) { // 除debug环境，其它为了正常使用一定要判空
            if (StringUtils.isEmpty(content)) {
                return;
            }
        }
        Toast toast = Toast.makeText(BaseApplication.getApplication(), StringUtils.isEmpty(content) ? "Toast异常输出啦，包看数据吧" : content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hookToast(toast);
        toast.show();
    }
}
