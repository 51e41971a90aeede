/*
 * Drives app start-up. initData fetches a host list, apiGetHost probes the hosts one at a time
 * through InitConfigCallback, and the first host that answers triggers getTypeList, whose
 * callbacks leave the splash or report failure. The host list and the current index live here and
 * reach the callbacks through the static accessors. A failed probe advances the index before
 * probing again, so the hosts are tried in list order.
 */
package cc.fenvatec.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.app.AppPrefs;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.bean.MessageEvent;

import com.uex.robot.core.net.HttpRequestFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Splash screen: fetches the server list, probes each host in turn and loads the home config from
 * the first that answers. The callback classes below read tvLoading,
 * token, listToken and TAG directly, so these fields must not become private.
 */
public class SplashAc extends BaseActivity {

    @BindView(R.id.im_app)
    ImageView im_app;

    @BindView(R.id.im_app_name)
    TextView tv_app_name;

    @BindView(R.id.tv_loading)
    TextView tvLoading;
    String token="";
    String listToken="";
    /**
     * Null until the host-list response arrives, and apiGetHost reads its length, so probing
     * cannot start before that.
     */
    private String[] apis;
    String TAG = "SplashAc";
    /**
     * Shown once every host has been probed without success.
     */
    String msg = "加载服务器失败";
    private int currentApiIndex = 0;
    /**
     * One client serves the host-list fetch and every probe.
     */
    private final OkHttpClient client = new OkHttpClient();

    // 供回调类读写 currentApiIndex、apis 并调用 apiGetHost
    static int getCurrentApiIndex(SplashAc activity) { return activity.currentApiIndex; }

    /**
     * Post-increment returns the index from before the step, and the callers ignore that value.
     */
    static int advanceApiIndex(SplashAc activity) { return activity.currentApiIndex++; }

    static String[] getApis(SplashAc activity) { return activity.apis; }

    static String[] setApis(SplashAc activity, String[] apis) { return activity.apis = apis; }

    static void apiGetHost(SplashAc activity) { activity.apiGetHost(); }

    @Override
    protected int intView() { return R.layout.ac_splash; }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    protected void initData() { initBaseUrl(AppPrefs.hostListUrl); }

    @Override
    protected void onResume() { super.onResume(); }

    @Override
    protected void initSubViews() { }

    @Override
    protected void initEvent() { }

    @Override
    public void getActivityMsgEvent(MessageEvent event) { }

    /**
     * Probes apis[currentApiIndex]; past the last host shows msg.
     */
    private void apiGetHost() {
        // Indices run from 0 up to apis.length; reaching the length means every host has failed.
        if (currentApiIndex < apis.length) {
            String host = apis[currentApiIndex];
            // The probe URL is the host line with the init path appended, and its callback keeps
            // the host so it can be recorded on success.
            client.newCall(new Request.Builder().url(host + "/api.php/qijiappapi.index/init").build()).enqueue(new InitConfigCallback(this, host));
        } else {
            // HostListCallback can call apiGetHost from the OkHttp thread, so the text update is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvLoading.setText(msg);
                }
            });
        }
    }

    private native void getSuccessApi();

    private void initBaseUrl(String url) { client.newCall(new Request.Builder().url(url).build()).enqueue(new HostListCallback(this)); }

    public static native String processKey(String input);

    public static native String getDataByRe(String data, String key);

    public void getTypeList() {
        // Sent with no parameters through the robot-core builder, after InitConfigCallback has
        // configured that client with the accepted host.
        HttpRequestFactory.builder().url("/api.php/qijiappapi.index/initV119").params(new HashMap<String, Object>())
                .success(new HomeConfigCallback(this)).failure(new FailureCallback(this)).error(new ServerErrorCallback(this))
                .build().execute();
    }

}
