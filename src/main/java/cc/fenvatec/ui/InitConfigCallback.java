/*
 * Handles the reply to one host probe. A body whose "code" field is 1 makes that host the API
 * host, configures the robot-core client with it and asks the splash for the home config. Any
 * other code, an unreadable body or a network failure advances the splash's host index and probes
 * the next host. Those paths post to the UI thread because they change the loading text, while the
 * success path calls getTypeList on the OkHttp thread.
 */
package cc.fenvatec.ui;

import cc.fenvatec.app.App;
import cc.fenvatec.app.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uex.robot.core.app.RobotCoreFactory;
import com.uex.robot.core.app.RobotCoreTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class InitConfigCallback implements Callback {
    final SplashAc activity;
    /**
     * The host this probe was sent to, kept so that a success records exactly this host.
     */
    final String host;

    InitConfigCallback(SplashAc splashac, String s) {
        activity = splashac;
        host = s;
    }

    @Override
    public void onFailure(Call call, IOException ioexception) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is built before advanceApiIndex. For example, with index 0 of 3 servers
                // it shows "加载中 1/3...".
                activity.tvLoading.setText("加载中 " + (SplashAc.getCurrentApiIndex(activity) + 1) + "/" + SplashAc.getApis(activity).length + "...");
                // Runs after the text is set. If three hosts fail in turn, the text reads 1/3,
                // then 2/3, then 3/3, and index 3 then makes apiGetHost show the final failure
                // message.
                SplashAc.advanceApiIndex(activity);
                SplashAc.apiGetHost(activity);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String s;
        JSONObject jsonobject;
        try {
            s = response.body().string();
            jsonobject = JSON.parseObject(s);
            // If "code" is missing, getInteger returns null and intValue throws, which ends in the
            // catch below just like a bad body.
            if (jsonobject.getInteger("code").intValue() == 1) {
                AppPrefs.apiHost = host;
                RobotCoreTask robotcoretask = RobotCoreFactory.init(App.getAppContext());
                // The host is given to the client before getTypeList sends its relative-path
                // request.
                robotcoretask.withApiHost(host);
                robotcoretask.configure();
                activity.getTypeList();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.tvLoading.setText("加载中 " + (SplashAc.getCurrentApiIndex(activity) + 1) + "/" + SplashAc.getApis(activity).length + "...");
                    SplashAc.advanceApiIndex(activity);
                    SplashAc.apiGetHost(activity);
                }
            });
            return;
        } catch (Exception exception) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.tvLoading.setText("加载中 " + (SplashAc.getCurrentApiIndex(activity) + 1) + "/" + SplashAc.getApis(activity).length + "...");
                    SplashAc.advanceApiIndex(activity);
                    SplashAc.apiGetHost(activity);
                }
            });
        }
    }
}
