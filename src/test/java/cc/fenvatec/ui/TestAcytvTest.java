/*
 * Calls getTypeList on TestAcytv directly and checks the toast for each kind of answer; only a
 * code-1 answer also opens Main and finishes the activity.
 */
package cc.fenvatec.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cc.fenvatec.MainActivity;
import cc.fenvatec.ServerTestBase;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TestAcytvTest extends ServerTestBase {
    private static final String HOME = API + "index/initV119";

    private String typeList(MockResponse answer) throws Exception {
        answers.put(HOME, answer);
        TestAcytv activity = Robolectric.setupActivity(TestAcytv.class);
        // Cleared after setup, so a toast from an earlier screen cannot end the wait.
        ShadowToast.reset();
        activity.getTypeList();
        // Any toast ends the wait, and the helper then returns that toast's text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void successToastsAndOpensMain() throws Exception {
        answers.put(HOME, ok("{\"splash_banner_cd_config\":{\"splash_status\":true}}"));
        TestAcytv activity = Robolectric.setupActivity(TestAcytv.class);
        activity.getTypeList();
        waitFor(() -> activity.isFinishing());
        assertEquals("加载服务器成功...", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherAnswersOnlyToast() throws Exception {
        // A refusal toasts its msg as it is; a dropped connection gives the failure text with a
        // trailing space; an HTTP 500 gives IError followed by the code.
        assertEquals("维护中", typeList(refused("维护中")));
        assertEquals("加载失败 ", typeList(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)));
        assertEquals("IError500", typeList(new MockResponse().setResponseCode(500)));
    }
}
