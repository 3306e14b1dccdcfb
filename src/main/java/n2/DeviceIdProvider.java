package n2;

import android.content.Context;
import android.util.Log;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the fid that channel packing wrote into the installed APK as an entry META-INF/fid_&lt;fid&gt;
 */
public class DeviceIdProvider {
    private static final String TAG = "DeviceIdProvider";
    private static final String FID_PREFIX = "META-INF/fid_";

    /**
     * The APK's fid, or "" when it holds none or can't be read
     */
    public static String getFid(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(FID_PREFIX)) {
                    return name.substring(FID_PREFIX.length());
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "APK not readable", e);
        }
        return "";
    }
}
