/*
 * Runs a single video's playback screen. initView reads the intent extras, builds the player, the
 * cast popup and the controls, and then requests the video detail. DetailInfoCallback hands that
 * detail to initTab, which makes one page per play list and starts the first episode through
 * playEpisode. playEpisode bumps requestIndex and asks the server to parse the episode url;
 * ParseUrlCallback checks that index and then plays locally or on the selected cast device. Helper
 * classes reach the private state through the static accessors, and lifecycle methods set the
 * isBack and onDestroy flags so the state listener pauses playback that starts while the screen is
 * hidden or gone.
 */
package cc.fenvatec.ui.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.fenvatec.R;
import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.base.BasePage;
import cc.fenvatec.base.VideoInfoBase;
import cc.fenvatec.bean.MessageEvent;
import cc.fenvatec.bean.cms.CmsVodInfo;
import cc.fenvatec.bean.cms.VodBean;
import cc.fenvatec.dao.VodInfoDao;
import cc.fenvatec.net.QJHttpMethod;
import cc.fenvatec.ui.pip.manager.PIPManager;
import cc.fenvatec.ui.video.ui.cl.StandardVideoController;
import cc.fenvatec.ui.video.ui.component.BlockView;
import cc.fenvatec.ui.video.ui.component.CompleteView;
import cc.fenvatec.ui.video.ui.component.MyDanmakuView;
import cc.fenvatec.ui.video.ui.component.PrepareView;
import cc.fenvatec.ui.video.ui.component.VodControlView;
import cc.fenvatec.ui.video.ui.gl2.GLSurfaceRenderView2;
import cc.fenvatec.util.CountTimer;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.nesp.android.cling.control.ClingPlayControl;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.service.manager.ClingManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays one video: its play lists as tabs, each episode parsed before it plays, locally or on a
 * cast device.
 */
public class PlayerActivityJavaPip extends BaseVideoActivity<VideoView> {

    /**
     * Called once, from initView, before any listener can reach mVideoView. The state listener
     * attached here carries the pause rule for hidden or destroyed screens.
     */
    private void initPlayer() {
        mVideoView = new VideoView(this);
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        // Index 0 keeps the status lines, danmaku and spinner above the picture.
        playerContainer.addView(mVideoView, 0);
    }

    private native void iniError();

    private native void performTask();

    /**
     * Rebuilds the tabs from a detail result. viewpageData and subData stay parallel, so page i
     * takes its title from subData at i; three play lists, for example, give three pages and three
     * titles. An empty vod_play_list makes the get(0) calls throw IndexOutOfBoundsException.
     */
    private void initTab(StickyTitleAdapter.CmsDetailInfo cmsDetailInfo) {
        // Clearing first makes a repeated result replace the pages rather than add to them.
        viewpageData.clear();
        subData.clear();
        for (StickyTitleAdapter.CmsDetailInfo.VodPlayList playList : cmsDetailInfo.vod_play_list) {
            viewpageData.add(new VideoInfoBase(this, playList));
            subData.add(playList.player_info.show);
        }
        viewpager.setAdapter(new myPagerAdapter());
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tb_layout.setupWithViewPager(viewpager);
        // The pager reports no selection for the page it opens on.
        viewpageData.get(0).initData();
        // Starts the first episode of the first play list.
        playEpisode(cmsDetailInfo.vod_play_list.get(0), 0);
    }

    /**
     * The skip-intro popup: a switch and the seconds, saved per video.
     */
    private void showDialog() {
        // Built once, in initView. The fields are prefilled from the saved record for vId and
        // otherwise keep the layout's defaults.
        View view = getLayoutInflater().inflate(R.layout.popup_top_time, null);
        final Switch swTopAfter = view.findViewById(R.id.sw_top_after);
        final EditText etTopTime = view.findViewById(R.id.et_top_time);
        CmsVodInfo saved = VodInfoDao.Companion.findById(Long.valueOf(vId));
        if (saved != null) {
            // Boolean.TRUE.equals treats a null flag as off.
            swTopAfter.setChecked(Boolean.TRUE.equals(saved.topAfterEnable));
            etTopTime.setText(String.valueOf(saved.topTime));
        }
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On save, an empty field stores 0 seconds. Text that is not an integer makes
                // Integer.valueOf throw NumberFormatException, and nothing is saved.
                String seconds = etTopTime.getText().toString();
                // This saved record is what ParseUrlCallback reads for skip-intro when an episode
                // has no resume position.
                cmsVodInfo = new CmsVodInfo();
                cmsVodInfo.id = Long.valueOf(vId);
                cmsVodInfo.topAfterEnable = swTopAfter.isChecked();
                cmsVodInfo.topTime = TextUtils.isEmpty(seconds) ? 0 : Integer.valueOf(seconds);
                VodInfoDao.Companion.save(cmsVodInfo);
                basePopupView.dismiss();
            }
        });
        // The popup is created only here and shown by PopupShowListener; btn_save dismisses it.
        basePopupView = new BasePopupView(this);
        basePopupView.addView(view);
    }

    /**
     * Parses the episode's url; ParseUrlCallback plays it. Answers to older requests are dropped.
     */
    public void playEpisode(StickyTitleAdapter.CmsDetailInfo.VodPlayList playList, int position) {
        // Saved so that choosing a cast device can replay the same list and position.
        playUrlInfo = playList;
        urls = playList.urls;
        currentPosition = position;
        // Each call takes the next index, for example 1 and then 2 on the next tap; only the
        // answer carrying the latest value is acted on.
        int index = requestIndex.incrementAndGet();
        // position must lie within urls, or get throws IndexOutOfBoundsException.
        StickyTitleAdapter.CmsDetailInfo.Url url = urls.get(position);
        // A null header map becomes an empty one, so ParseUrlCallback then plays without headers.
        Map<String, String> headers = playList.player_info.headers == null ? new HashMap<String, String>() : playList.player_info.headers;
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", url.url);
        // The failure and error callbacks fall back to the fixed url string without the index
        // check.
        QJHttpMethod.vodParse(params, new ParseUrlCallback(this, index, url, headers, playList.player_info),
                new FallbackFailureCallback(this), new FallbackErrorCallback(this));
    }

    /**
     * The last skip-intro record saved from the popup.
     */
    private CmsVodInfo cmsVodInfo;

    /**
     * Play list of the current episode, null until the first playEpisode. ParseUrlCallback reads
     * currentVoidPosition from it, and device selection replays it.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList playUrlInfo;

    /**
     * Starts at 0, so the first parse request carries 1.
     */
    private AtomicInteger requestIndex = new AtomicInteger(0);

    private AVLoadingIndicatorView avi_view;
    private TabLayout tb_layout;
    private StandardVideoController controller;
    private VideoInfoBase videoInfoBase;
    private ViewPager viewpager;
    /**
     * Pages of the pager, one per play list, parallel to subData.
     */
    private List<BasePage> viewpageData = new ArrayList<>();
    /**
     * Tab titles, taken from each play list's player_info.show.
     */
    private List<String> subData = new ArrayList<>();

    private VodControlView vodControlView;
    private CompleteView completeView;
    /**
     * Package-private; helper classes add status lines through its adapter.
     */
    PrepareView prepareView;

    /**
     * Decimal form of the "id" extra, "0" when it is missing; parsed back with Long.valueOf for
     * VodInfoDao.
     */
    private String vId = "";
    private FrameLayout playerContainer;
    private boolean pip_mode = false;
    public static List<Object> myEventBusObjec;
    private ImageView im_player_dm;

    private MyDanmakuView mMyDanmakuView;
    private TextView tv_player_dm_input;

    /**
     * One cast controller per activity; cast listeners get it from getClingPlayControl and run its
     * callbacks asynchronously.
     */
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();

    /**
     * Cast control row: shown when a device is chosen or a cast starts, hidden on event 9004.
     */
    private LinearLayout ll_tp_controls;
    private String TAG = "PlayerActivityJava";
    private CountTimer countTimer;
    private boolean isPlay = true;
    private boolean isFirst = false;
    private boolean isStartFloatWindow;
    private GLSurfaceRenderView2 mRenderView;
    private boolean onDestroy;
    private VodBean vodBean;
    private CustomPopWindow mListPopWindow;
    /**
     * Episode index within urls, kept so device selection can replay it.
     */
    private int currentPosition;
    private boolean my_home_play_interstitial_status;

    private PIPManager mPIPManager;
    /**
     * Starts from the "isTp" extra, becomes true when a device is picked, and is overwritten by
     * event 9004.
     */
    private boolean isTp;
    /**
     * Remote paused flag, read and written by PlayPauseClickListener through isPaused and
     * setPaused.
     */
    private boolean pause;
    /**
     * Package-private; PopupShowListener shows it.
     */
    BasePopupView basePopupView;
    /**
     * True between onPause and onResume.
     */
    private boolean isBack;
    /**
     * From the "title" extra; put before the episode name in the cast title.
     */
    private String title;
    private List<StickyTitleAdapter.CmsDetailInfo.Url> urls;


    @Override
    protected int getLayoutResId() { return R.layout.ac_player; }

    protected native void statusBar();

    private BlockView blockView;

    /**
     * The video view is created before any listener that touches it, and the detail request is
     * sent last, after every view and listener its callbacks use is in place.
     */
    @Override
    protected void initView() {
        playerContainer = findViewById(R.id.player_container);
        prepareView = findViewById(R.id.prepare_view);
        avi_view = findViewById(R.id.avi_view);
        mMyDanmakuView = findViewById(R.id.danmaku_view);
        im_player_dm = findViewById(R.id.im_player_dm);
        tv_player_dm_input = findViewById(R.id.tv_player_dm_input);
        ll_tp_controls = findViewById(R.id.ll_tp_controls);
        tb_layout = findViewById(R.id.tb_layout);
        viewpager = findViewById(R.id.viewpager);
        // getLongExtra defaults to 0, so a missing id requests vod 0.
        vId = String.valueOf(getIntent().getLongExtra("id", 0));
        title = getIntent().getStringExtra("title");
        pip_mode = getIntent().getBooleanExtra("pip_mode", false);
        isTp = getIntent().getBooleanExtra("isTp", false);
        initPlayer();
        im_player_dm.setOnClickListener(new DanmuToggleListener(this));
        findViewById(R.id.btn_tp).setOnClickListener(new DeviceSearchClickListener(this));

        View popup = getLayoutInflater().inflate(R.layout.popup_cling, null);
        // The device list is read once, here, and backs the popup's adapter.
        final List<ClingDevice> devices = ClingManager.getInstance().getDmrDevices();
        ListView lvDevices = popup.findViewById(R.id.lv_devices);
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, devices));
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a device selects it, turns casting on, shows the cast controls and
                // re-parses the current episode, so ParseUrlCallback takes the cast branch.
                // playUrlInfo must already have been set by an earlier playEpisode.
                ClingManager.getInstance().setSelectedDevice(devices.get(position));
                isTp = true;
                showDlanControls();
                playEpisode(playUrlInfo, currentPosition);
            }
        });
        popup.findViewById(R.id.btn_close).setOnClickListener(new ClingPopupClickListener(this));
        popup.findViewById(R.id.btn_stop_cast).setOnClickListener(new StopCastClickListener(this));
        // Shown by DeviceSearchClickListener and dismissed by the close and stop buttons.
        mListPopWindow = new CustomPopWindow(popup);

        Button btnTpPlay = findViewById(R.id.btn_tp_play);
        btnTpPlay.setOnClickListener(new PlayPauseClickListener(this, btnTpPlay));
        ((Slider) findViewById(R.id.slider_volume)).addOnSliderTouchListener(new VolumeSliderTouchListener(this));
        ((Switch) findViewById(R.id.sw_mute)).setOnCheckedChangeListener(new CastSwitchListener(this));

        // Runs before the next line, since PopupShowListener shows the basePopupView created here.
        showDialog();
        findViewById(R.id.btn_top_time).setOnClickListener(new PopupShowListener(this));

        // vod_id carries vId as a string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vId);
        QJHttpMethod.vodDetail(params, new DetailInfoCallback(this), new VideoInfoFailureCallback(this), new VideoInfoErrorCallback(this));
    }

    /**
     * 5 × 60 × 1000 = 300,000 ms, which is five minutes.
     */
    private final int interval = 5 * 60 * 1000;
    private final Handler handlernew = new Handler();
    /**
     * Once posted, each run calls access$000 and then reposts itself on the Handler from
     * access$100, so it repeats every interval.
     */
    private Runnable handlernewss = new Runnable() {
        @Override
        public void run() {
            // 任务
            PlayerActivityJavaPip.access$000(PlayerActivityJavaPip.this);

            // 设置下一次执行任务的延迟
            PlayerActivityJavaPip.access$100(PlayerActivityJavaPip.this).postDelayed(this, interval);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // isBack is set before pausing, so a STATE_PLAYING report during the pause is caught by
        // the state listener.
        isBack = true;
        mVideoView.pause();
    }

    @Override
    protected void onRestart() { super.onRestart(); }

    @Override
    protected void onResume() {
        super.onResume();
        // isBack is cleared before resume; otherwise the state listener would pause the resumed
        // playback at once.
        isBack = false;
        mVideoView.resume();
    }

    @Override
    public void onBackPressed() {
        // When the intent asked for pip_mode, back enters picture-in-picture instead of closing
        // the screen.
        if (pip_mode) {
            enterPictureInPictureMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set so that any later STATE_PLAYING is paused by the state listener; release then frees
        // the player.
        onDestroy = true;
        mVideoView.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) { super.onActivityResult(requestCode, resultCode, data); }

    /**
     * Called when a device is picked; event 9004 hides the row again.
     */
    public void showDlanControls() { ll_tp_controls.setVisibility(View.VISIBLE); }

    @Override
    public void getActivityMsgEvent(MessageEvent mEvent) {
        // 9004: casting stopped.
        if (mEvent.code == 9004) {
            // StopCastClickListener posts false, so casting is switched off and the next parse
            // plays locally.
            isTp = (Boolean) mEvent.data;
            ll_tp_controls.setVisibility(View.GONE);
        }
    }

    /**
     * The four-argument start, with casting off.
     */
    public static void start(Context context, long id, String title, boolean pipMode) { start(context, id, title, pipMode, false); }

    /**
     * These extra keys (id, title, pip_mode, isTp) match the ones initView reads.
     */
    public static void start(Context context, long id, String title, boolean pipMode, boolean isTp) {
        Intent intent = new Intent(context, PlayerActivityJavaPip.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("pip_mode", pipMode);
        intent.putExtra("isTp", isTp);
        context.startActivity(intent);
    }

    // Native accessors used by the nested and helper classes of this activity
    static native void access$000(PlayerActivityJavaPip activity);

    /**
     * Supplies the Handler on which handlernewss reposts itself.
     */
    static native Handler access$100(PlayerActivityJavaPip activity);

    // Accessors that give the helper classes this activity's fields
    static TabLayout getTabLayout(PlayerActivityJavaPip activity) { return activity.tb_layout; }

    static CustomPopWindow getListPopWindow(PlayerActivityJavaPip activity) { return activity.mListPopWindow; }

    static void initTab(PlayerActivityJavaPip activity, StickyTitleAdapter.CmsDetailInfo cmsDetailInfo) { activity.initTab(cmsDetailInfo); }

    static AVLoadingIndicatorView getLoadingView(PlayerActivityJavaPip activity) { return activity.avi_view; }

    static MyDanmakuView getDanmakuView(PlayerActivityJavaPip activity) { return activity.mMyDanmakuView; }

    static ImageView getDanmuButton(PlayerActivityJavaPip activity) { return activity.im_player_dm; }

    static TextView getDanmuInput(PlayerActivityJavaPip activity) { return activity.tv_player_dm_input; }

    /**
     * The state listener reads this to pause playback after onDestroy.
     */
    static boolean wasDestroyed(PlayerActivityJavaPip activity) { return activity.onDestroy; }

    static String getTag(PlayerActivityJavaPip activity) { return activity.TAG; }

    static List<BasePage> getViewpageData(PlayerActivityJavaPip activity) { return activity.viewpageData; }

    static AtomicInteger getRequestIndex(PlayerActivityJavaPip activity) { return activity.requestIndex; }

    static List<String> getSubData(PlayerActivityJavaPip activity) { return activity.subData; }

    static boolean isPaused(PlayerActivityJavaPip activity) { return activity.pause; }

    /**
     * Returns the value just assigned.
     */
    static boolean setPaused(PlayerActivityJavaPip activity, boolean value) { return activity.pause = value; }

    static boolean isTp(PlayerActivityJavaPip activity) { return activity.isTp; }

    static LinearLayout getTpControls(PlayerActivityJavaPip activity) { return activity.ll_tp_controls; }

    static String getVideoTitle(PlayerActivityJavaPip activity) { return activity.title; }

    static ClingPlayControl getClingPlayControl(PlayerActivityJavaPip activity) { return activity.mClingPlayControl; }

    static StickyTitleAdapter.CmsDetailInfo.VodPlayList getPlayUrlInfo(PlayerActivityJavaPip activity) { return activity.playUrlInfo; }

    static String getVodId(PlayerActivityJavaPip activity) { return activity.vId; }

    static boolean isBack(PlayerActivityJavaPip activity) { return activity.isBack; }


    /**
     * Pager over viewpageData; each page's rootView serves as both its view and its key.
     */
    public class myPagerAdapter extends PagerAdapter {


        @Override
        public CharSequence getPageTitle(int position) {
            return PlayerActivityJavaPip.getSubData(PlayerActivityJavaPip.this).get(position);
        }

        @Override
        public int getCount() {
            return PlayerActivityJavaPip.getViewpageData(PlayerActivityJavaPip.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returns the view itself as the key, which is why isViewFromObject can compare by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View bindViewData = PlayerActivityJavaPip.getViewpageData(PlayerActivityJavaPip.this).get(position).rootView;
            container.addView(bindViewData);
            return bindViewData;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Unregisters the page from the default EventBus before its view is removed.
            BasePage viewdata = PlayerActivityJavaPip.getViewpageData(PlayerActivityJavaPip.this).get(position);
            EventBus.getDefault().unregister(viewdata);
            container.removeView((View) object);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            BasePage view = PlayerActivityJavaPip.getViewpageData(PlayerActivityJavaPip.this).get(position);
            view.initData();
        }
    }


    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Any transition to STATE_PLAYING is paused at once while wasDestroyed or isBack
            // returns true; isBack also stops ParseUrlCallback from calling start().
            if (playState == VideoView.STATE_PLAYING
                    && (PlayerActivityJavaPip.wasDestroyed(PlayerActivityJavaPip.this)
                    || PlayerActivityJavaPip.isBack(PlayerActivityJavaPip.this))) {
                mVideoView.pause();
                Log.e(PlayerActivityJavaPip.getTag(PlayerActivityJavaPip.this), "pause:=====" );
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

}
