/*
 * Drives the splash against the mock server. The splash fetches the host list, probes each host's
 * init path in order, stores the first host that answers with code 1, then loads the home config
 * and opens Welcome or Main according to its splash flag. The tests cover success, the flag,
 * running out of hosts, three kinds of home-config failure and an unreachable list.
 */
package cc.fenvatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cc.fenvatec.MainActivity;
import cc.fenvatec.R;
import cc.fenvatec.ServerTestBase;
import cc.fenvatec.app.App;
import cc.fenvatec.app.AppPrefs;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SplashAcTest extends ServerTestBase {
    /**
     * PROBE and HOME are relative paths, so prefixing a host path such as /bad gives that host's
     * copy.
     */
    private static final String PROBE = API + "index/init";
    private static final String HOME = API + "index/initV119";

    private SplashAc splash;

    private String loading() {
        return ((TextView) splash.findViewById(R.id.tv_loading)).getText().toString();
    }

    /**
     * Registers a host list with one line per path: hosts("/bad", "") lists the server with /bad
     * and the bare server. Any /bad host refuses the probe and every other host serves it. The
     * splash opens last, so the answers exist before its first request.
     */
    private void hosts(String... paths) {
        StringBuilder list = new StringBuilder();
        for (String path : paths) {
            list.append(host(path)).append('\n');
        }
        answers.put("/hosts", new MockResponse().setBody(list.toString()));
        answers.put("/bad" + PROBE, refused("busy"));
        answers.put(PROBE, ok("null"));
        splash = Robolectric.setupActivity(SplashAc.class);
    }

    private Intent next() {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void probesHostsInOrderAndOpensMainWithTheFirstThatServes() throws Exception {
        answers.put(HOME, ok("{\"splash_banner_cd_config\":{\"splash_status\":false}}"));
        hosts("/bad", "");
        waitFor(() -> splash.isFinishing());
        assertEquals("加载中 1/2...", loading());
        // The refused /bad host was skipped, so the stored host is the bare server.
        assertEquals(host(""), AppPrefs.apiHost);
        assertNotNull(App.getHomeConfig());
        // A false splash flag leads to Main.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void splashStatusOpensWelcome() throws Exception {
        answers.put(HOME, ok("{\"splash_banner_cd_config\":{\"splash_status\":true}}"));
        hosts("");
        waitFor(() -> splash.isFinishing());
        // A true splash flag leads to Welcome instead.
        assertEquals(WelcomeAc.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pastTheLastHostShowsLoadFailure() throws Exception {
        hosts("/bad");
        waitFor(() -> loading().equals("加载服务器失败"));
        assertEquals(2, server.getRequestCount()); // the list and one probe, nothing after
    }

    @Test
    public void homeConfigThatFailsKeepsTheSplashWithSwitchText() throws Exception {
        // Each pass sets a new failure, registers the hosts again and opens a new splash: first a
        // code-0 refusal, then an HTTP 500, then a dropped connection.
        for (MockResponse answer : new MockResponse[]{refused("no"), new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AFTER_REQUEST)}) {
            answers.put(HOME, answer);
            hosts("");
            waitFor(() -> loading().startsWith("当前服务器加载失败"));
            // All three failures give the same switch text, and the splash stays put.
            assertEquals("当前服务器加载失败.开始切换服务器0/1", loading());
            assertFalse(splash.isFinishing());
            // No started activity shows that the splash did not move on.
            assertTrue(next() == null);
        }
    }

    @Test
    public void unreachableHostListToasts() throws Exception {
        // Shut down before the splash opens, so the list request cannot connect.
        server.shutdown();
        splash = Robolectric.setupActivity(SplashAc.class);
        // A failed host list gives only a toast.
        waitFor(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
