/*
 * Keeps one CmsVodInfo per video in a private SharedPreferences file named vod_info, keyed by the
 * id's decimal text, through a static Companion singleton.
 */
package cc.fenvatec.dao;

import android.content.Context;
import android.content.SharedPreferences;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.cms.CmsVodInfo;

import com.alibaba.fastjson.JSON;

/**
 * One JSON entry per video id in SharedPreferences.
 */
public class VodInfoDao {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private SharedPreferences prefs() {
            return App.getAppContext().getSharedPreferences("vod_info", Context.MODE_PRIVATE);
        }

        public CmsVodInfo findById(Long id) {
            // A null id becomes the key "null". A missing key gives null, not an empty object.
            String json = prefs().getString(String.valueOf(id), null);
            return json == null ? null : JSON.parseObject(json, CmsVodInfo.class);
        }

        public void save(CmsVodInfo info) {
            // apply writes in the background; a second save for the same id replaces the first.
            prefs().edit().putString(String.valueOf(info.id), JSON.toJSONString(info)).apply();
        }
    }
}
