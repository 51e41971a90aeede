/*
 * Runs the video player screen end to end under Robolectric. The @Before answers give the detail
 * request two play lines, with three episodes on the first line and one on the second, and map
 * each episode URL to a parse reply; the third episode's reply reports 404, and single tests
 * override entries. open launches the screen through PlayerActivityJavaPip.start from
 * MainActivity. Tests then click tabs, episodes, popups and cast controls and check the
 * VideoView's URL, headers, skip position and state, as well as the status list, toasts and the
 * shared cast device. The playback helpers poll until the video URL equals the expected value, so
 * that value must not already be set.
 */
package cc.fenvatec.ui.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.fenvatec.MainActivity;
import cc.fenvatec.R;
import cc.fenvatec.ServerTestBase;
import cc.fenvatec.app.App;
import cc.fenvatec.dao.VodInfoDao;

import com.google.android.material.slider.Slider;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.service.manager.ClingManager;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayerActivityJavaPipTest extends ServerTestBase {
    private static final String DETAIL = API + "index/vodDetail";
    private static final String PARSE = API + "index/vodParse";
    private static final String INFO = "{\"vod_id\":5,\"vod_name\":\"V\",\"vod_play_list\":["
            + "{\"player_info\":{\"show\":\"线路1\",\"link_features\":[\".m3u8\"],\"headers\":{\"Referer\":\"r\"}},"
            + "\"urls\":[{\"name\":\"第1集\",\"url\":\"a\"},{\"name\":\"第2集\",\"url\":\"b\"},{\"name\":\"第3集\",\"url\":\"x\"}]},"
            + "{\"player_info\":{\"show\":\"线路2\"},\"urls\":[{\"name\":\"第1集\",\"url\":\"c\"}],\"currentVoidPosition\":60000}]}";
    /**
     * The URL the player is expected to hold after an episode's parse fails or gets no answer.
     */
    private static final String FALLBACK = "21312sadsasdfsd";

    private ActivityController<PlayerActivityJavaPip> controller;
    private PlayerActivityJavaPip player;
    /**
     * One device object is shared by every test; the cast controls write their commands into its
     * fields, which the asserts read.
     */
    private final ClingDevice device = ClingManager.getInstance().getDmrDevices().get(0);

    /**
     * The parse reply carries its result as a JSON string in the json field, hence the double
     * escaping: parsed("404", "") gives the json text {"code":404,"url":""}.
     */
    private static MockResponse parsed(String code, String url) {
        return ok("{\"json\":\"{\\\"code\\\":" + code + ",\\\"url\\\":\\\"" + url + "\\\"}\"}");
    }

    @Before
    public void answerParses() {
        // The device selection lives in a singleton, so a cast from an earlier test would
        // otherwise still be active.
        ClingManager.getInstance().setSelectedDevice(null);
        answers.put(DETAIL, ok(INFO));
        answers.put(PARSE + "?url=a", parsed("200", "http://v/a.m3u8"));
        answers.put(PARSE + "?url=b", parsed("200", "http://v/b.mp4"));
        answers.put(PARSE + "?url=c", parsed("200", "http://v/c.m3u8"));
        answers.put(PARSE + "?url=x", parsed("404", ""));
    }

    private void open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        PlayerActivityJavaPip.start(main, 5, "V", true);
        controller = Robolectric.buildActivity(PlayerActivityJavaPip.class, shadowOf(main).getNextStartedActivity()).setup();
        player = controller.get();
    }

    private VideoView video() {
        return player.mVideoView;
    }

    private void openAndPlayFirst() throws Exception {
        open();
        waitFor(() -> "http://v/a.m3u8".equals(video().url));
    }

    private ViewGroup views(int id) {
        // The pager holds only its current page, whose view is its single child and holds the
        // episode buttons; any other id returns the view itself, such as the tab row.
        return id == R.id.viewpager ? (ViewGroup) ((ViewGroup) player.findViewById(id)).getChildAt(0) : player.findViewById(id);
    }

    private void play(int episode, String url) throws Exception {
        views(R.id.viewpager).getChildAt(episode).performClick();
        waitFor(() -> url.equals(video().url));
    }

    private List<String> status() {
        return player.prepareView.getmAdapter().getData();
    }

    @Test
    public void detailBuildsTabsAndEpisodesPlayThroughTheParser() throws Exception {
        openAndPlayFirst();
        assertEquals("vod_id=5", server.takeRequest().getBody().readUtf8());
        assertEquals(View.GONE, player.findViewById(R.id.avi_view).getVisibility());
        assertEquals("线路2", ((TextView) views(R.id.tb_layout).getChildAt(1)).getText());
        assertEquals("第3集", ((TextView) views(R.id.viewpager).getChildAt(2)).getText());
        assertEquals(Map.of("Referer", "r"), video().headers);
        assertEquals(VideoView.STATE_PLAYING, video().getCurrentPlayState());
        waitFor(() -> status().size() == 2);
        assertEquals(List.of("解析成功...", "开始播放..."), status());

        play(1, "http://v/b.mp4");
        // The .mp4 episode of the same line plays with no headers.
        assertNull(video().headers);
        // Episode three's parse answers 404, so playback falls back and a failure line is added to
        // the status list.
        play(2, FALLBACK);
        waitFor(() -> status().contains("解析失败..."));

        views(R.id.tb_layout).getChildAt(1).performClick();
        assertEquals(1, views(R.id.viewpager).getChildCount());
        play(0, "http://v/c.m3u8");
        // The 60000 from the second line's currentVoidPosition becomes the skip position in
        // milliseconds.
        assertEquals(60000, video().skipPosition);
        // After a second of posted main-looper work has run, the status list has still not grown
        // past these three lines.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("解析成功...", "开始播放...", "解析失败..."), status());
    }

    @Test
    public void anAnswerToAnOlderParseIsDropped() throws Exception {
        openAndPlayFirst();
        // Delays episode three's 404 by 300 ms so that it arrives after episode two has started.
        answers.put(PARSE + "?url=x", parsed("404", "").setBodyDelay(300, TimeUnit.MILLISECONDS));
        // Clicked without waiting, so this parse is still pending when the next click goes out.
        views(R.id.viewpager).getChildAt(2).performClick();
        play(1, "http://v/b.mp4");
        // Gives the delayed answer time to arrive, and then idle runs whatever callbacks it
        // posted. The URL must still be episode two's, not FALLBACK.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://v/b.mp4", video().url);
    }

    @Test
    public void skipIntroIsSavedAndSkipsTheNextEpisode() throws Exception {
        openAndPlayFirst();
        player.findViewById(R.id.btn_top_time).performClick();
        View popup = player.basePopupView;
        assertTrue(popup.isAttachedToWindow());
        ((CompoundButton) popup.findViewById(R.id.sw_top_after)).setChecked(true);
        ((EditText) popup.findViewById(R.id.et_top_time)).setText("90");
        // Saving closes the popup and stores 90 seconds as the intro length for video 5.
        popup.findViewById(R.id.btn_save).performClick();
        assertFalse(popup.isAttachedToWindow());
        assertEquals(Integer.valueOf(90), VodInfoDao.Companion.findById(5L).getTopTime());
        play(1, "http://v/b.mp4");
        // The 90 seconds become a 90000 ms skip on the next episode played.
        assertEquals(90000, video().skipPosition);
        assertEquals("去片头已启用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailThatFailsHidesTheSpinnerAndToasts() throws Exception {
        // These are paired by index with the answers below. A refusal shows its message, an HTTP
        // 500 adds the status code and reason to the prefix, and a dropped connection shows the
        // prefix alone.
        String[] toasts = {"下架了", "获取视频信息失败500 - Server Error", "获取视频信息失败"};
        MockResponse[] detail = {refused("下架了"), new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)};
        for (int i = 0; i < toasts.length; i++) {
            answers.put(DETAIL, detail[i]);
            open();
            String toast = toasts[i];
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, player.findViewById(R.id.avi_view).getVisibility());
        }
    }

    @Test
    public void danmakuButtonShowsAndHidesTheLayer() throws Exception {
        open();
        View button = player.findViewById(R.id.im_player_dm);
        button.performClick();
        assertTrue(button.isSelected() && App.getInstance().danmuEnable);
        assertEquals(View.VISIBLE, player.findViewById(R.id.danmaku_view).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_player_dm_input).getVisibility());
        button.performClick();
        assertFalse(button.isSelected() || App.getInstance().danmuEnable);
        assertEquals(View.GONE, player.findViewById(R.id.danmaku_view).getVisibility());
    }

    @Test
    public void lifecyclePausesResumesAndReleases() throws Exception {
        openAndPlayFirst();
        controller.pause();
        assertEquals(VideoView.STATE_PAUSED, video().getCurrentPlayState());
        // Episode two's parse now fails, so its playback falls back.
        answers.put(PARSE + "?url=b", new MockResponse().setResponseCode(500));
        play(1, FALLBACK);
        // When the screen is paused as the episode changes, the new episode stays paused until
        // resume.
        assertEquals(VideoView.STATE_PAUSED, video().getCurrentPlayState());
        controller.resume();
        assertEquals(VideoView.STATE_PLAYING, video().getCurrentPlayState());
        answers.put(PARSE + "?url=a", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        // The URL already equals FALLBACK from episode two; clearing it makes the next wait see a
        // fresh assignment.
        video().setUrl(null);
        play(0, FALLBACK);
        // Back puts the screen into picture-in-picture mode.
        player.onBackPressed();
        assertTrue(player.isInPictureInPictureMode());
        controller.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, video().getCurrentPlayState());
    }

    @Test
    public void castingSendsTheEpisodeToTheChosenDevice() throws Exception {
        openAndPlayFirst();
        player.findViewById(R.id.btn_tp).performClick();
        View popup = PlayerActivityJavaPip.getListPopWindow(player).getPopupWindow().getContentView();
        assertTrue(PlayerActivityJavaPip.getListPopWindow(player).getPopupWindow().isShowing());
        ((ListView) popup.findViewById(R.id.lv_devices)).performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_tp_controls).getVisibility());
        waitFor(() -> status().contains("投屏中..."));
        assertTrue(status().contains("如投屏失败，请断开后重新连接..."));
        assertEquals("http://v/a.m3u8", device.url);
        assertEquals("V - 第1集", device.title);

        Button playPause = player.findViewById(R.id.btn_tp_play);
        // Two rounds show that the button keeps toggling. After a pause click its label offers
        // play and the device stops.
        for (int i = 0; i < 2; i++) {
            playPause.performClick();
            assertEquals("播放", playPause.getText());
            assertFalse(device.playing);
            playPause.performClick();
            assertEquals("暂停", playPause.getText());
            assertTrue(device.playing);
        }
        Slider volume = player.findViewById(R.id.slider_volume);
        // setValue alone reaches no listener; the touch up that follows makes the screen read the
        // value.
        volume.setValue(37.8f);
        volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 37.8 becomes 37, so the value is truncated, not rounded.
        assertEquals(37, device.volume);
        ((CompoundButton) player.findViewById(R.id.sw_mute)).setChecked(true);
        assertTrue(device.mute);

        // Stopping closes the device list and stops the device. Once the result comes back, it
        // hides the controls and leaves cast mode.
        popup.findViewById(R.id.btn_stop_cast).performClick();
        assertFalse(PlayerActivityJavaPip.getListPopWindow(player).getPopupWindow().isShowing());
        assertFalse(device.playing);
        waitFor(() -> player.findViewById(R.id.ll_tp_controls).getVisibility() == View.GONE);
        assertFalse(PlayerActivityJavaPip.isTp(player));
    }

    @Test
    public void stopWithNoDeviceStillLeavesCastMode() throws Exception {
        open();
        player.showDlanControls();
        player.findViewById(R.id.btn_tp).performClick();
        PlayerActivityJavaPip.getListPopWindow(player).getPopupWindow().getContentView().findViewById(R.id.btn_close).performClick();
        assertFalse(PlayerActivityJavaPip.getListPopWindow(player).getPopupWindow().isShowing());
        // A marker that the stop command would clear if it reached this device.
        device.url = "kept";
        PlayerActivityJavaPip.getListPopWindow(player).getPopupWindow().getContentView().findViewById(R.id.btn_stop_cast).performClick();
        waitFor(() -> player.findViewById(R.id.ll_tp_controls).getVisibility() == View.GONE);
        // With no device selected, the stop never reached the device, yet cast mode was still
        // left.
        assertEquals("kept", device.url);
    }
}
