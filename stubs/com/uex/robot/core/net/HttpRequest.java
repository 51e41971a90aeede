// Stand-in for the com.uex.robot.core network library (not served): POSTs the params as a form to
// the configured API host with OkHttp and answers on the main looper: success with the body (2xx),
// error with the HTTP code and message (other codes) or failure (no answer).
package com.uex.robot.core.net;

import android.os.Handler;
import android.os.Looper;

import com.uex.robot.core.app.RobotCoreTask;
import com.uex.robot.core.net.callback.OnErrorCallback;
import com.uex.robot.core.net.callback.OnFailureCallback;
import com.uex.robot.core.net.callback.OnSuccessCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String mUrl;
    private Map<?, ?> mParams;
    private OnSuccessCallback mSuccess;
    private OnFailureCallback mFailure;
    private OnErrorCallback mError;

    public HttpRequest url(String url) {
        mUrl = url;
        return this;
    }

    public HttpRequest params(Map<?, ?> params) {
        mParams = params;
        return this;
    }

    public HttpRequest success(OnSuccessCallback success) {
        mSuccess = success;
        return this;
    }

    public HttpRequest failure(OnFailureCallback failure) {
        mFailure = failure;
        return this;
    }

    public HttpRequest error(OnErrorCallback error) {
        mError = error;
        return this;
    }

    public HttpRequest build() {
        return this;
    }

    public void execute() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> entry : mParams.entrySet()) {
            form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(RobotCoreTask.getApiHost() + mUrl).post(form.build()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> mFailure.onFailure());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                final String body = response.body().string();
                main.post(() -> {
                    if (code >= 200 && code < 300) {
                        mSuccess.onSuccess(body);
                    } else {
                        mError.onError(code, message);
                    }
                });
            }
        });
    }
}
