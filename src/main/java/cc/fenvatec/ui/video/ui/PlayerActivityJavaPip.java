package cc.fenvatec.ui.video.ui;

import app.core.Loader;
import loader.hidden.Hidden0;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.base.BasePage;
import cc.fenvatec.base.VideoInfoBase;
import cc.fenvatec.bean.MessageEvent;
import cc.fenvatec.bean.cms.CmsVodInfo;
import cc.fenvatec.bean.cms.VodBean;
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
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.nesp.android.cling.control.ClingPlayControl;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Runs once, when the class is initialized; the registration must happen before any native method
 * of this class is called.
 */
public class PlayerActivityJavaPip extends BaseVideoActivity<VideoView> {

    static {
        Loader.registerNativesForClass(17, PlayerActivityJavaPip.class);
        Hidden0.special_clinit_17_00(PlayerActivityJavaPip.class);
    }

    private native void initPlayer();

    private native void iniError();

    private native void performTask();

    private native void initTab(StickyTitleAdapter.CmsDetailInfo cmsDetailInfo);

    private native void showDialog();

    private CmsVodInfo cmsVodInfo;

    private StickyTitleAdapter.CmsDetailInfo.VodPlayList playUrlInfo;

    /**
     * ParseUrlCallback applies a response only when its index equals the current value, so bumping
     * this makes every older parse response stale.
     */
    private AtomicInteger requestIndex = new AtomicInteger(0);

    private AVLoadingIndicatorView avi_view;
    private TabLayout tb_layout;
    private StandardVideoController controller;
    private VideoInfoBase videoInfoBase;
    private ViewPager viewpager;
    /**
     * Kept index-aligned with subData; the pager takes the page count from one list and the titles
     * from the other.
     */
    private List<BasePage> viewpageData = new ArrayList<>();
    private List<String> subData = new ArrayList<>();

    private VodControlView vodControlView;
    private CompleteView completeView;
    PrepareView prepareView;

    private String vId = "";
    private FrameLayout playerContainer;
    private boolean pip_mode = false;
    public static List<Object> myEventBusObjec;
    private ImageView im_player_dm;

    private MyDanmakuView mMyDanmakuView;
    private TextView tv_player_dm_input;

    /**
     * One cast controller per activity; the cast listeners reach it through access$600 and run its
     * callbacks asynchronously.
     */
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();

    private LinearLayout ll_tp_controls;
    /**
     * Same text as the literal log tag used in ParseUrlCallback.
     */
    private String TAG = "PlayerActivityJava";
    private CountTimer countTimer;
    private boolean isPlay = true;
    private boolean isFirst = false;
    private boolean isStartFloatWindow;
    private GLSurfaceRenderView2 mRenderView;
    private boolean onDestroy;
    private VodBean vodBean;
    private CustomPopWindow mListPopWindow;
    private int currentPosition;
    private boolean my_home_play_interstitial_status;

    private PIPManager mPIPManager;
    private boolean isTp;
    private boolean pause;
    BasePopupView basePopupView;
    private boolean isBack;
    private String title;
    private List<StickyTitleAdapter.CmsDetailInfo.Url> urls;


    @Override
    protected native int getLayoutResId();

    protected native void statusBar();

    private BlockView blockView;

    @Override
    protected native void initView();

    /**
     * 5 * 60 * 1000 = 300,000 ms, the repeat delay of handlernewss.
     */
    private final int interval = 5 * 60 * 1000;
    private final Handler handlernew = new Handler();
    /**
     * Re-posts itself on handlernew after each run, so it repeats every interval until removed
     * from that Handler.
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
    protected native void onPause();

    @Override
    protected native void onRestart();

    @Override
    protected native void onResume();

    @Override
    public native void onBackPressed();

    @Override
    protected native void onDestroy();

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    public native void showDlanControls();

    @Override
    public native void getActivityMsgEvent(MessageEvent mEvent);

    /**
     * Overload without isTp.
     */
    public static native void start(Context context, long id, String vId, boolean pipMode);

    public static native void start(Context context, long id, String vId, boolean pipMode, boolean isTp);

    // Native accessors used by the nested and helper classes of this activity
    static native void access$000(PlayerActivityJavaPip activity);

    static native Handler access$100(PlayerActivityJavaPip activity);

    static native TabLayout access$1000(PlayerActivityJavaPip activity);

    static native CustomPopWindow access$1100(PlayerActivityJavaPip activity);

    static native void access$1200(PlayerActivityJavaPip activity, StickyTitleAdapter.CmsDetailInfo cmsDetailInfo);

    static native AVLoadingIndicatorView access$1300(PlayerActivityJavaPip activity);

    static native MyDanmakuView access$1400(PlayerActivityJavaPip activity);

    static native ImageView access$1500(PlayerActivityJavaPip activity);

    static native TextView access$1600(PlayerActivityJavaPip activity);

    static native boolean access$1700(PlayerActivityJavaPip activity);

    static native String access$1800(PlayerActivityJavaPip activity);

    static native List access$1900(PlayerActivityJavaPip activity);

    static native AtomicInteger access$200(PlayerActivityJavaPip activity);

    static native List access$2000(PlayerActivityJavaPip activity);

    static native boolean access$2100(PlayerActivityJavaPip activity);

    static native boolean access$2102(PlayerActivityJavaPip activity, boolean value);

    static native boolean access$300(PlayerActivityJavaPip activity);

    static native LinearLayout access$400(PlayerActivityJavaPip activity);

    static native String access$500(PlayerActivityJavaPip activity);

    static native ClingPlayControl access$600(PlayerActivityJavaPip activity);

    static native StickyTitleAdapter.CmsDetailInfo.VodPlayList access$700(PlayerActivityJavaPip activity);

    static native String access$800(PlayerActivityJavaPip activity);

    static native boolean access$900(PlayerActivityJavaPip activity);


    /**
     * getCount and getPageTitle read different lists, so a title list shorter than the page list
     * throws IndexOutOfBoundsException.
     */
    public class myPagerAdapter extends PagerAdapter {


        @Override
        public CharSequence getPageTitle(int position) {
            return ((String) PlayerActivityJavaPip.access$2000(PlayerActivityJavaPip.this).get(position)).toString();
        }

        @Override
        public int getCount() {
            return PlayerActivityJavaPip.access$1900(PlayerActivityJavaPip.this).size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's own rootView is added, not a fresh view; a view can have only one parent,
            // so it must be detached before the pager adds it again.
            View bindViewData = ((BasePage) PlayerActivityJavaPip.access$1900(PlayerActivityJavaPip.this).get(position)).rootView;
            container.addView(bindViewData);
            return bindViewData;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The BasePage stays in the list after its view is removed and is re-added when the
            // pager asks for that position again.
            BasePage viewdata = (BasePage) PlayerActivityJavaPip.access$1900(PlayerActivityJavaPip.this).get(position);
            EventBus.getDefault().r(viewdata);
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
            BasePage view = (BasePage) PlayerActivityJavaPip.access$1900(PlayerActivityJavaPip.this).get(position);
            // Runs on every selection, so initData runs again each time a page is revisited.
            view.initData();
        }
    }


    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Any transition to STATE_PLAYING is paused at once while access$1700 or access$900
            // returns true; access$900 also stops ParseUrlCallback from calling start().
            if (playState == VideoView.STATE_PLAYING
                    && (PlayerActivityJavaPip.access$1700(PlayerActivityJavaPip.this)
                    || PlayerActivityJavaPip.access$900(PlayerActivityJavaPip.this))) {
                mVideoView.pause();
                Log.e(PlayerActivityJavaPip.access$1800(PlayerActivityJavaPip.this), "pause:=====" );
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

}
