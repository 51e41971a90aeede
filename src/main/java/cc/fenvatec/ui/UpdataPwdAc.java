/*
 * Lets the user change their password. The button handler checks the old and new passwords
 * locally, and only if every check passes does apiUpdata send both to the server behind a progress
 * dialog. On success the stored user info is cleared, an event with code 8001 is posted through
 * EventBus and the login screen opens. Every other outcome hides the progress, and an unsuccessful
 * result also shows the server message.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.bean.MessageEvent;
import cc.fenvatec.bean.cms.CmsUserInfo;
import cc.fenvatec.net.IHttpCallBack;
import cc.fenvatec.net.QJHttpMethod;
import cc.fenvatec.net.QJHttpResult;

import com.uex.robot.core.net.callback.OnErrorCallback;
import com.uex.robot.core.net.callback.OnFailureCallback;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码页面
 */
public class UpdataPwdAc extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String deviceId = "112233";

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    String uuid = null;


    @Override
    protected int intView() {
        return R.layout.ac_updata_pwd;
    }

    @Override
    protected void initData() {
        initImmersionBar();
    }

    @Override
    protected void initSubViews() {
        //声明toolbar支持 ActionBar
        setSupportActionBar(toolbar);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //决定左上角的图标是否可以点击
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.btn_updata})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_updata:
                // A length of 5 or less is rejected, so six characters pass: "abcde" stops here
                // and "abcdef" goes on.
                if (et_old_password.length() <= 5) {
                    toast("请输入大于6位数的密码");
                    return;
                }
                if (etPassword.length() <= 5) {
                    toast("请输入大于6位数的新密码");
                    return;
                }
                // Only the two new-password fields are compared; the old password is sent as
                // typed.
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    toast("两次新密码不一样");
                    return;
                }
                apiUpdata();
                break;
        }
    }

    /**
     * 修改密码
     */
    public void apiUpdata() {
        progress("加载中...");
        HashMap params = new HashMap<>();
        // The server gets the old password as "password" and the new one as "new_password"; the
        // confirmation field is not sent.
        params.put("password", et_old_password.getText().toString());
        params.put("new_password", etPassword.getText().toString());
        QJHttpMethod.modifyPassword(params, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                if (result.isSuccessful()) {
                    hideProgress();
                    toast("密码修改成功");
                    // The user info is cleared before the 8001 event is posted and the login
                    // screen opens.
                    App.setUserInfo(null);
                    EventBus.getDefault().post(new MessageEvent(8001, null));
                    GoIntent(UpdataPwdAc.this, LoginAc.class, null);
                } else {
                    toast("密码修改失败:" + result.msg);
                    hideProgress();
                }
            }
        }, new OnFailureCallback() {
            @Override
            public void onFailure() {
                // Failure and error only hide the progress; no message is shown and the fields
                // keep their text.
                hideProgress();
            }
        }, new OnErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                hideProgress();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //点击左上角图标调用
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in initSubViews closes this screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }
}
