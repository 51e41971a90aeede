/*
 * Drives the topic list against the mock server. The list shows the topic's blurb as its first
 * row, then each page of vods. Load more appends pages, and an empty page gives an all-loaded
 * toast. A tap on a row opens the player with that vod's id and name, and Home finishes the
 * screen. Further cases: an empty first page, a refusal, and failures that must stop the spinners.
 */
package cc.fenvatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import cc.fenvatec.R;
import cc.fenvatec.ServerTestBase;
import cc.fenvatec.ui.video.ui.PlayerActivityJavaPip;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TopicListAcTest extends ServerTestBase {
    private static final String TOPICS = API + "index/topicVodList";

    private TopicListAc topics;

    /**
     * Builds a topicVodList page whose ids come from the first letter of each name: page("A1",
     * "B2") gives ids 1 and 2, and C3 gets id 3.
     */
    private static String page(String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"vod_id\":").append(names[i].charAt(0) - 'A' + 1).append(",\"vod_name\":\"").append(names[i]).append("\"}");
        }
        return "{\"topic_vod_list\":[" + list + "]}";
    }

    private void open() {
        // topic_id is passed as a string, and it reaches the request body as topic_id=7.
        Intent intent = new Intent().putExtra("topic_id", "7").putExtra("topic_name", "热门").putExtra("topic_blurb", "本周最热");
        topics = Robolectric.buildActivity(TopicListAc.class, intent).setup().get();
    }

    /**
     * Joins the text of each row with '|', so the blurb row followed by A1 and B2 gives
     * "本周最热|A1|B2|".
     */
    private String rows() {
        ViewGroup list = topics.findViewById(R.id.recyclerView);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i)).getText()).append('|');
        }
        return rows.toString();
    }

    private void loadMore() throws Exception {
        int requests = server.getRequestCount();
        ((SmartRefreshLayout) topics.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Waits for the new request only; the rows are checked by the caller.
        waitFor(() -> server.getRequestCount() > requests);
    }

    @Test
    public void pagesAppendAndATapOpensThePlayer() throws Exception {
        answers.put(TOPICS, ok(page("A1", "B2")));
        open();
        waitFor(() -> rows().equals("本周最热|A1|B2|"));
        assertEquals("热门", ((Toolbar) topics.findViewById(R.id.toolbar)).getTitle());
        // The first request asks for page 1, and its body is still readable because the dispatcher
        // read a clone.
        assertEquals("page=1&topic_id=7", server.takeRequest().getBody().readUtf8());

        answers.put(TOPICS, ok(page("C3")));
        loadMore();
        waitFor(() -> rows().equals("本周最热|A1|B2|C3|"));
        answers.put(TOPICS, ok(page()));
        loadMore();
        // An empty page after data means the end of the list, shown as a toast.
        waitFor(() -> "数据为全部加载完成".equals(ShadowToast.getTextOfLatestToast()));

        ((ViewGroup) topics.findViewById(R.id.recyclerView)).getChildAt(3).performClick();
        Intent player = shadowOf(topics).getNextStartedActivity();
        assertEquals(PlayerActivityJavaPip.class.getName(), player.getComponent().getClassName());
        // The id comes from page(): 'C' - 'A' + 1 = 3.
        assertEquals(3, player.getLongExtra("id", 0));
        assertEquals("C3", player.getStringExtra("title"));
        shadowOf(topics).clickMenuItem(android.R.id.home);
        assertTrue(topics.isFinishing());
    }

    @Test
    public void emptyFirstPageShowsNoDataAndARefusalShowsItsMsg() throws Exception {
        answers.put(TOPICS, ok(page()));
        open();
        // An empty first page shows the no-data view.
        waitFor(() -> topics.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        answers.put(TOPICS, refused("专题不存在"));
        SmartRefreshLayout refreshLayout = topics.findViewById(R.id.refreshLayout);
        refreshLayout.autoRefresh();
        waitFor(() -> "专题不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal toasts its msg and also ends the refresh.
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void aFailedRefreshOrLoadMoreEndsItsSpinner() throws Exception {
        answers.put(TOPICS, new MockResponse().setResponseCode(500));
        open();
        SmartRefreshLayout refreshLayout = topics.findViewById(R.id.refreshLayout);
        // A 500 on the first load must still stop the refresh spinner.
        waitFor(() -> !refreshLayout.isRefreshing());
        answers.put(TOPICS, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        loadMore();
        // A dropped connection during load more must stop that spinner too.
        waitFor(() -> !refreshLayout.isLoading());
    }
}
