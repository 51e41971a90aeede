package cc.fenvatec.ui;

import app.core.Loader;
import loader.hidden.Hidden0;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.bean.MessageEvent;

/**
 * Splash screen whose logic runs in native methods. The callback classes below read tvLoading,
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
    private String[] apis;
    String TAG = "SplashAc";
    String msg = "加载服务器失败";
    /**
     * The callbacks show this index plus one as the server number, with apis.length as the total.
     */
    private int currentApiIndex = 0;

    // 注册本类的 native 方法实现
    static {
        // This runs in the static initializer, so it completes on class load before any native
        // method below can be called.
        Loader.registerNativesForClass(15, SplashAc.class);
        Hidden0.special_clinit_15_190(SplashAc.class);
    }

    // 供回调类读写 currentApiIndex、apis 并调用 apiGetHost
    static native int access$000(SplashAc activity);

    static native int access$008(SplashAc activity);

    static native String[] access$100(SplashAc activity);

    static native String[] access$102(SplashAc activity, String[] apis);

    static native void access$200(SplashAc activity);

    @Override
    protected native int intView();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void initData();

    @Override
    protected native void onResume();

    @Override
    protected native void initSubViews();

    @Override
    protected native void initEvent();

    @Override
    public native void getActivityMsgEvent(MessageEvent event);

    private native void apiGetHost();

    private native void getSuccessApi();

    private native void initBaseUrl(String url);

    public static native String processKey(String input);

    public static native String getDataByRe(String data, String key);

    public native void getTypeList();

}
