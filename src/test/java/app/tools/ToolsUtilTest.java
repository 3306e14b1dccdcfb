/*
 * Robolectric tests that drive ToolsUtil against the test build's manifest, preferences and a
 * temporary APK, checking toast settings and handler wrapping, fid lookup order, manifest
 * metadata, versions, range sampling and special codes. The fid test builds its state step by
 * step, so its assertions depend on running in order.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.yy.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolsUtilTest {
    /**
     * Taken from the static set in BaseApplication.onCreate, so it relies on the application
     * having been created first.
     */
    private final BaseApplication app = BaseApplication.getApplication();

    @Test
    public void toastsShowTextDurationAndCentreGravity() {
        ToolsUtil.showLongToast("hello");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.CENTER, toast.getGravity());
        Object tn = ReflectionHelpers.getField(toast, "mTN");
        // The toast's inner TN handler is read by reflection; finding a ToastHandlerWrapper there
        // shows ToolsUtil swapped it in.
        assertTrue(ReflectionHelpers.getField(tn, "mHandler") instanceof ToastHandlerWrapper);

        ToolsUtil.showShortToast("");
        // Empty text is replaced by a fixed fallback message, shown with the short duration.
        assertEquals("Toast异常输出啦，包看数据吧", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void toastHandlerWrapperDropsBadToken() {
        List<Integer> handled = new ArrayList<>();
        Handler toastHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handled.add(msg.what);
                // Throwing after recording proves the message reached this handler and that the
                // wrapper swallowed the BadTokenException.
                throw new WindowManager.BadTokenException();
            }
        };
        new ToastHandlerWrapper(toastHandler).sendEmptyMessage(1);
        // Runs the queued message; an escaping exception would surface here and fail the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), handled);
    }

    @Test
    public void showMessageShowsText() {
        ToolsUtil.showMessage(app, "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getFidTakesApkThenStoredThenManifest() throws Exception {
        assertFalse(ToolsUtil.isWangNengMode());
        // With the mode flag unset, the fid equals the manifest value also checked in
        // getMetaStringReadsManifest.
        assertEquals("10090", ToolsUtil.getFid(app));

        app.getSharedPreferences("share_data", 0).edit().putBoolean("WangNengPackState", true).commit();
        assertTrue(ToolsUtil.isWangNengMode());
        // In this mode with no stored FID the result is the four-letter text "null", not a Java
        // null.
        assertEquals("null", ToolsUtil.getFid(app));
        app.getSharedPreferences("share_data", 0).edit().putString("FID", "777").commit();
        assertEquals("777", ToolsUtil.getFid(app));

        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/fid_555"));
        }
        // Pointing sourceDir at a temp zip holding META-INF/fid_555 makes the APK entry win over
        // the stored "777".
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("555", ToolsUtil.getFid(app));
    }

    @Test
    public void getMetaStringReadsManifest() {
        assertEquals("10090", ToolsUtil.getMetaString("fid", app));
        assertEquals("", ToolsUtil.getMetaString("missing", app));
    }

    @Test
    public void versionsComeFromManifest() {
        assertEquals("1", ToolsUtil.getVersionCode());
        assertEquals("1.0", ToolsUtil.getVersionName());
    }

    @Test
    public void randomInRangeReachesBothEnds() {
        Set<Long> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            seen.add(ToolsUtil.randomInRange("3-5"));
        }
        // 200 draws must hit 3, 4 and 5, so both bounds of "3-5" are inclusive.
        assertEquals(Set.of(3L, 4L, 5L), seen);
        // Text without a dash yields -1.
        assertEquals(-1, ToolsUtil.randomInRange("7"));
    }

    @Test
    public void isSpecialCode() {
        // 10088 counts as special while the neighbouring 10089 does not.
        assertTrue(ToolsUtil.isSpecialCode("10088"));
        assertFalse(ToolsUtil.isSpecialCode("10089"));
    }
}
