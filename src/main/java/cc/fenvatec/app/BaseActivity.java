/*
 * A template for screens. onCreate inflates the layout from intView, binds ButterKnife views and
 * registers on EventBus, then calls initSubViews, initData and initEvent in that order, so all
 * three can use the bound views. Every MessageEvent that is posted reaches getActivityMsgEvent on
 * the main thread until onDestroy unregisters. It also holds toast, progress-dialog and navigation
 * helpers.
 */
package cc.fenvatec.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cc.fenvatec.R;
import cc.fenvatec.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intView());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Registered before the init methods run, so events posted during them already reach this
        // activity.
        EventBus.getDefault().register(this);
        initSubViews();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int intView();

    protected abstract void initSubViews();

    protected abstract void initData();

    protected abstract void initEvent();

    public abstract void getActivityMsgEvent(MessageEvent event);

    /**
     * EventBus ignores abstract methods, so this concrete one hands each event on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        getActivityMsgEvent(event);
    }

    protected void initImmersionBar() {
        getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void progress(String text) {
        // Each call replaces the stored dialog, so hideProgress dismisses only the one from the
        // latest call.
        progressDialog = ProgressDialog.show(this, null, text);
    }

    public void hideProgress() {
        // Does nothing if progress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts the activity from the given context rather than from this one; a null bundle adds no
     * extras.
     */
    public void GoIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
