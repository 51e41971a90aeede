/*
 * Static entry points for the backend calls. Each one names its API path and hands the params and
 * the three callbacks to one shared request builder. The paths are relative to the API host that
 * the core is configured with, as ServerTestBase sets it with withApiHost.
 */
package cc.fenvatec.net;

import com.uex.robot.core.net.HttpRequest;
import com.uex.robot.core.net.HttpRequestFactory;
import com.uex.robot.core.net.callback.OnErrorCallback;
import com.uex.robot.core.net.callback.OnFailureCallback;

import java.util.Map;

public class QJHttpMethod {

    public static void topicVodList(Map params, IHttpCallBack callBack, OnFailureCallback failure, OnErrorCallback error) {
        request("/api.php/qijiappapi.index/topicVodList", params, callBack, failure, error);
    }

    public static void modifyPassword(Map params, IHttpCallBack callBack, OnFailureCallback failure, OnErrorCallback error) {
        request("/api.php/qijiappapi.user/modifyPassword", params, callBack, failure, error);
    }

    public static void vodDetail(Map params, IHttpCallBack callBack, OnFailureCallback failure, OnErrorCallback error) {
        request("/api.php/qijiappapi.index/vodDetail", params, callBack, failure, error);
    }

    public static void vodParse(Map params, IHttpCallBack callBack, OnFailureCallback failure, OnErrorCallback error) {
        request("/api.php/qijiappapi.index/vodParse", params, callBack, failure, error);
    }

    private static void request(String url, Map params, IHttpCallBack callBack, OnFailureCallback failure, OnErrorCallback error) {
        // A fresh request is built for every call, so no state is shared between calls.
        HttpRequest request = HttpRequestFactory.builder();
        request.url(url);
        // The params travel as the form body, for example page=1&topic_id=7 for topicVodList in
        // the tests.
        request.params(params);
        // callBack receives the body text and parses it into its own type argument; the failure
        // and error callbacks get the other outcomes.
        request.success(callBack);
        request.failure(failure);
        request.error(error);
        // All callbacks must be set before build; execute sends the request and answers through
        // them.
        request.build().execute();
    }
}
