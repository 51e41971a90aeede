package cc.fenvatec.ui;

import android.util.Log;

import cc.fenvatec.app.BaseApplication;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives the server list. The body is split into one host per line, stored as apis, and then
 * apiGetHost starts probing.
 */
class HostListCallback implements Callback {
    final SplashAc activity;

    HostListCallback(SplashAc splashac) {
        activity = splashac;
    }

    @Override
    public void onFailure(Call call, IOException ioexception) {
        BaseApplication.showToast("初始化失败");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            byte bytes[] = response.body().bytes();
            String s = new String(bytes, StandardCharsets.UTF_8);
            // The split is on "\n" only, so a "\r" from CRLF lines stays at the end of each entry.
            // An empty body gives a one-element array holding "".
            SplashAc.setApis(activity, s.split("\n"));
            // Unlike InitConfigCallback, this calls apiGetHost on the OkHttp callback thread, not
            // through runOnUiThread.
            SplashAc.apiGetHost(activity);
            // This return skips the toast below. The toast is reached only when reading or
            // splitting the body threw.
            return;
        } catch (Exception exception) {
            Log.e(activity.TAG, (new StringBuilder()).append("e:").append(exception.getMessage()).toString());
        }
        BaseApplication.showToast("初始化失败");
    }
}
