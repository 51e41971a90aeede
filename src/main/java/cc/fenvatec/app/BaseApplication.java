/*
 * A base Application that keeps itself in a static field once it is created, for App's static
 * accessors, and posts toasts from any thread.
 */
package cc.fenvatec.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class BaseApplication extends Application {
    static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity starts, so showToast and App's accessors
        // can rely on this being set.
        instance = this;
    }

    /**
     * Callers run on OkHttp threads too, so the toast is posted to the main looper.
     */
    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
