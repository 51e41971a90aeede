/*
 * One page of a topic's vods, in the form the topicVodList answer carries them under
 * topic_vod_list.
 */
package cc.fenvatec.bean.cms;

import java.util.List;

public class CmsTopicListBean {
    public List<VodBean> topic_vod_list;

    public List<VodBean> getTopic_vod_list() {
        return topic_vod_list;
    }
}
