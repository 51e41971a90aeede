/*
 * Drives the password change screen under Robolectric against the mock server. submit fills the
 * three password fields, clicks update and returns the toast that click caused. The tests then
 * check the server's requests, the stored user, posted events and started activities. A success
 * must clear the user, post one event and open LoginAc; local rejections send nothing, and
 * failures only close the progress dialog.
 */
package cc.fenvatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cc.fenvatec.R;
import cc.fenvatec.ServerTestBase;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.MessageEvent;
import cc.fenvatec.bean.cms.CmsUserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdataPwdAcTest extends ServerTestBase {
    private static final String MODIFY = API + "user/modifyPassword";

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final UpdataPwdAc screen = Robolectric.setupActivity(UpdataPwdAc.class);

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.code);
        }
    }

    private String submit(String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_password_2)).setText(again);
        // Without this reset, a click that shows no toast would return the toast from an earlier
        // call.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_updata).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitForProgressToClose() throws Exception {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shortOrUnequalPasswordsAreNotSent() {
        // The old password is checked first: five characters are rejected even though the new pair
        // is valid. Then a five-character new password is rejected, and then two six-character new
        // passwords that differ.
        assertEquals("请输入大于6位数的密码", submit("12345", "abcdef", "abcdef"));
        assertEquals("请输入大于6位数的新密码", submit("123456", "abcde", "abcde"));
        assertEquals("两次新密码不一样", submit("123456", "abcdef", "abcdeg"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void successClearsTheUserPostsLogoutAndOpensLogin() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        App.setUserInfo(new CmsUserInfo());
        answers.put(MODIFY, ok("null"));
        submit("123456", "abcdef", "abcdef");
        waitForProgressToClose();
        EventBus.getDefault().unregister(events);
        // The old password goes as password and the new one as new_password; the repeated entry is
        // not sent.
        assertEquals("password=123456&new_password=abcdef", server.takeRequest().getBody().readUtf8());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNull(App.userInfo);
        assertEquals(List.of(8001), events.codes);
        assertEquals(LoginAc.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalOrNoAnswerClosesTheProgress() throws Exception {
        answers.put(MODIFY, refused("原密码错误"));
        submit("000000", "abcdef", "abcdef");
        waitForProgressToClose();
        assertEquals("密码修改失败:原密码错误", ShadowToast.getTextOfLatestToast());
        // The server now closes the connection once the request is read, so no answer comes back.
        answers.put(MODIFY, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        submit("000000", "abcdef", "abcdef");
        waitForProgressToClose();
        assertFalse(shadowOf(screen).getNextStartedActivity() != null);
    }
}
