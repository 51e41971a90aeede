/*
 * Reuses the splash layout for a test screen whose getTypeList asks for the home config directly,
 * without probing hosts. A good result stores the config, shows a toast and opens the main screen;
 * any other outcome only shows a toast. Its setup hooks are empty, so the request runs only when
 * getTypeList is called.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import cc.fenvatec.MainActivity;
import cc.fenvatec.R;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.MessageEvent;
import cc.fenvatec.bean.qiji.http.config.AppHomeConfig;
import cc.fenvatec.net.IHttpCallBack;
import cc.fenvatec.net.QJHttpResult;

import com.uex.robot.core.net.HttpRequest;
import com.uex.robot.core.net.HttpRequestFactory;
import com.uex.robot.core.net.callback.OnErrorCallback;
import com.uex.robot.core.net.callback.OnFailureCallback;

import java.util.HashMap;

public class TestAcytv extends BaseActivity {

    @Override
    protected int intView() {
        return R.layout.ac_splash;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initSubViews() {

    }

    @Override
    protected void initEvent() {

    }

    public void getTypeList() {
        HashMap<String, Object> params = new HashMap<>();
        // The builder is configured step by step and sent only by execute at the end.
        HttpRequest request = HttpRequestFactory.builder();

        request.url("/api.php/qijiappapi.index/initV119");
        request.params(params);
        request.success(new IHttpCallBack<QJHttpResult<AppHomeConfig>>() {
            @Override
            public void onSuccess(QJHttpResult<AppHomeConfig> result) {
                if (result.isSuccessful()) {
                    // Unlike the splash, this stores no token or list token before leaving.
                    App.setHomeConfig(result.getData());
                    BaseApplication.showToast("加载服务器成功...");
                    Intent intent = new Intent(TestAcytv.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Shows the server's own message when the result is unsuccessful.
                    BaseApplication.showToast(result.msg);
                }
            }

        });
        request.failure(new OnFailureCallback() {
            @Override
            public void onFailure() {

                BaseApplication.showToast("加载失败 ");
            }
        });
        request.error(new OnErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                // Only the error code is shown; the message is dropped.
                BaseApplication.showToast("IError" + errorCode);
            }
        });
        request.build().execute();
    }


    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }

}
