/*
 * Shows the videos of one topic as a paged list with pull-to-refresh and load-more. The topic id,
 * name and blurb arrive as intent extras. initData builds the adapter over the shared
 * videoDeailBeans list and starts an automatic refresh. Refresh resets page_index to 1 and
 * load-more keeps it; both call topicVodList, whose success callback replaces or extends the list
 * and advances page_index. Tapping an item opens the player with that video's id and name.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsNewVideoAdapterNewOther;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.MessageEvent;
import cc.fenvatec.bean.cms.CmsTopicListBean;
import cc.fenvatec.bean.cms.VodBean;
import cc.fenvatec.net.IHttpCallBack;
import cc.fenvatec.net.QJHttpMethod;
import cc.fenvatec.net.QJHttpResult;
import cc.fenvatec.ui.video.ui.PlayerActivityJavaPip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uex.robot.core.net.callback.OnErrorCallback;
import com.uex.robot.core.net.callback.OnFailureCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final int PERMISSIONS_REQUEST_CODE = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CmsNewVideoAdapterNewOther videoAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * The next page to request: set to 1 on refresh and incremented after each successful
     * response.
     */
    private int page_index = 1;
    /**
     * The adapter is built over this same list, so every change to it must be followed by a notify
     * call.
     */
    List<VodBean> videoDeailBeans = new ArrayList<>();
    String topic_id;
    String topic_name;

    String topic_blurb;

    @Override
    protected int intView() {
        return R.layout.ac_topic_list;
    }

    @Override
    protected void initData() {
        initImmersionBar();
        // Any missing extra comes back as null.
        topic_id = getIntent().getStringExtra("topic_id");
        topic_name = getIntent().getStringExtra("topic_name");
        topic_blurb = getIntent().getStringExtra("topic_blurb");

        toolbar.setTitle(topic_name);
        videoAdapter = new CmsNewVideoAdapterNewOther(videoDeailBeans);
        View header = getLayoutInflater().inflate(R.layout.item_topic_list_header, null);
        TextView tv_topic_list_header_name = (TextView) header.findViewById(R.id.tv_topic_list_header_name);
        tv_topic_list_header_name.setText(topic_blurb);
        // Only the blurb TextView from the inflated layout is added as the header, and insert
        // positions below account for it through getHeaderLayoutCount.
        videoAdapter.addHeaderView(tv_topic_list_header_name);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into the data list.
                VodBean videoDeailBean = videoDeailBeans.get(position);
                PlayerActivityJavaPip.start(TopicListAc.this, videoDeailBean.getVod_id(), videoDeailBean.getVod_name(), false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Starts the first load: the refresh listener set above runs onRefresh, which fetches page
        // 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initSubViews() {
        //声明toolbar支持 ActionBar
        setSupportActionBar(toolbar);
        //给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //决定左上角的图标是否可以点击
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitle("专题集锦");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current page_index, which already points past the last page received.
        topicVodList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting first makes the success callback take the replace path rather than appending.
        page_index = 1;
        topicVodList();
    }

    /**
     * 专题集锦
     */
    public void topicVodList() {
        HashMap params = new HashMap<>();
        params.put("page", page_index + "");
        params.put("topic_id", topic_id);

        QJHttpMethod.topicVodList(params, new IHttpCallBack<QJHttpResult<CmsTopicListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsTopicListBean> result) {
                if (result.isSuccessful()) {
                    // The size before any change, needed to work out where the new rows start.
                    int length = videoDeailBeans.size();
                    if (page_index == 1) {
                        // Page 1 replaces the list, so a refresh drops the earlier pages.
                        videoDeailBeans.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    // A null or empty page means there is no more data: on page 1 the empty view
                    // appears, and on later pages a toast says everything is loaded.
                    if (result.getData().getTopic_vod_list() != null && result.data.getTopic_vod_list().size() != 0) {
                        tv_no_data.setVisibility(View.GONE);
                        videoDeailBeans.addAll(result.getData().getTopic_vod_list());
                    } else {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }

                    }
                    int updataLen = videoDeailBeans.size();
                    if (page_index == 1) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        // Rows go in after the old items plus the header. For example, with 20
                        // items and one header, a page 2 of 20 inserts 20 rows starting at
                        // position 21; an empty page inserts 0.
                        videoAdapter.notifyItemRangeInserted(length + videoAdapter.getHeaderLayoutCount(), updataLen - length);
                    }
                    // Runs even after an empty page, so the following load-more asks for the next
                    // page number.
                    page_index++;
                } else {
                    // The callback does not know whether a refresh or a load-more started it, so
                    // both indicators are stopped.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    BaseApplication.showToast(result.msg);
                }
            }
        }, new OnFailureCallback() {
            @Override
            public void onFailure() {
                // page_index stays as it was, so a retry asks for the same page again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }, new OnErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }
}
