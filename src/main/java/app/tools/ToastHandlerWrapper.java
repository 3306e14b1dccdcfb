package app.tools;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Hands each message to the toast's own handler, and drops the crash its window throws when the
 * token is gone.
 */
public class ToastHandlerWrapper extends Handler {
    private final Handler impl;

    public ToastHandlerWrapper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            impl.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
