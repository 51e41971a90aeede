/*
 * Each test gets a new server, started before it and shut down after it. Subclasses fill answers,
 * open a screen and then waitFor the result. ok and refused build the envelope that the app
 * parses, with code 1 or 0.
 */
package cc.fenvatec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cc.fenvatec.app.App;
import cc.fenvatec.app.AppPrefs;

import com.uex.robot.core.app.RobotCoreFactory;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against a MockWebServer that answers from answers, by path and
 * form body ("path?a=1") or by path alone; the core is configured with that server as the API
 * host, as the splash does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static final String API = "/api.php/qijiappapi.";
    protected final MockWebServer server = new MockWebServer();
    /**
     * Concurrent, because the dispatcher reads it on server threads while the test thread writes
     * it.
     */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // The body is cloned so that reading it here leaves the recorded request readable
                // for takeRequest. A POST of page=1&topic_id=7 to /x first tries
                // "/x?page=1&topic_id=7", then "/x".
                MockResponse answer = answers.getOrDefault(path + "?" + request.getBody().clone().readUtf8(), answers.get(path));
                // Paths with no answer get a 404.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Points the app's host list at this server, so /hosts can be answered from the map.
        AppPrefs.hostListUrl = server.url("/hosts").toString();
        // Done after start, because server.url needs the bound port.
        RobotCoreFactory.init(App.getAppContext()).withApiHost(host("")).configure();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    protected String host(String path) {
        String url = server.url(path).toString();
        // Drops the trailing slash so that API paths, which begin with '/', join without a double
        // slash. host("") gives the bare scheme, host and port; host("/bad") ends in /bad.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    protected static MockResponse ok(String dataJson) {
        // dataJson is put in as it is, so it must already be valid JSON, such as "null" or an
        // object.
        return new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\",\"data\":" + dataJson + "}");
    }

    protected static MockResponse refused(String msg) {
        // msg is put in without escaping, so it must hold no quotes or backslashes.
        return new MockResponse().setBody("{\"code\":0,\"msg\":\"" + msg + "\",\"data\":null}");
    }

    /**
     * Lets the main looper run the answers that OkHttp posts, and its clock move on with the real
     * one, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 5 s limit in real time. Each round sleeps 10 ms so OkHttp threads can answer, then
        // moves the main looper's clock on 10 ms and runs whatever falls due.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
