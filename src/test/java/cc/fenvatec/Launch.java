/*
 * Follows the app's chain of screens. Each started Intent is turned back into its activity class
 * and built, the visible views are printed, and then the loop waits for that screen to start the
 * next one. The run ends when a screen starts nothing within ten seconds, or when the package has
 * no launch intent.
 */
package cc.fenvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import cc.fenvatec.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: opens the launcher activity under Robolectric against the backend that
 * -DhostListUrl names (default AppPrefs'), then each screen it opens, printing each as it opens.
 * Surefire's default includes skip it: run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Set before any activity is built, so the splash reads the overridden list URL.
        AppPrefs.hostListUrl = System.getProperty("hostListUrl", AppPrefs.hostListUrl);
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            print(activity, "opens");
            // Cleared so that both loops stop unless a new start is seen.
            intent = null;
            // Polls every 50 ms for at most 10000 ms of real time, running the queued main-looper
            // work each round, so network answers posted to the looper get handled.
            for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Printed again because the screen may have changed before it moved on, for example a
            // loading text that was updated.
            if (intent != null) print(activity, "when it leaves");
        }
    }

    private static void print(Activity activity, String when) {
        StringBuilder out = new StringBuilder("=== ").append(activity.getClass().getSimpleName()).append(' ').append(when).append(" ===\n");
        dump(activity.getWindow().getDecorView(), 0, out);
        System.out.print(out);
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // Returning here also skips the recursion, so a hidden view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = null;
        if (v instanceof TextView) text = ((TextView) v).getText().toString();
        else if (v instanceof Toolbar && ((Toolbar) v).getTitle() != null) text = ((Toolbar) v).getTitle().toString();
        // && binds before ||. A line is printed for a view with an app resource id (package 0x7f,
        // ids above 0x7f000000), or for any view with text, even empty text.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000 || text != null) {
            // Two spaces per level of depth; String.repeat needs Java 11.
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                // Ids made at run time have no entry name; the exception is dropped and only the
                // class is printed.
                try { out.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
                catch (RuntimeException ignored) { }
            }
            if (text != null) out.append(" \"").append(text).append('"');
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
