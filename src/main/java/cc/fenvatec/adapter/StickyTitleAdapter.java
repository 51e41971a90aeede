/*
 * Plain holders for the play lists of a vod detail: each list pairs its player info (title, link
 * features, headers) with its episode URLs and an optional saved position. Fields are public and
 * read directly; VideoInfoBase turns one list's urls into episode buttons.
 */
package cc.fenvatec.adapter;

import java.util.List;
import java.util.Map;

/**
 * Holds the vodDetail beans that the player reads.
 */
public class StickyTitleAdapter {

    public static class CmsDetailInfo {
        public List<VodPlayList> vod_play_list;

        public static class VodPlayList {
            public PlayerInfo player_info;
            /**
             * Order matters: VideoInfoBase passes an index into this list to the player's
             * playEpisode.
             */
            public List<Url> urls;
            /**
             * Saved position in ms; null or 0 when there is none.
             */
            public Long currentVoidPosition;
        }

        public static class PlayerInfo {
            /**
             * The play list's title.
             */
            public String show;
            public List<String> link_features;
            /**
             * Extra request headers for this list, as name and value pairs.
             */
            public Map<String, String> headers;

            public List<String> getLink_features() {
                return link_features;
            }
        }

        public static class Url {
            public String name;
            public String url;

            public String getName() {
                return name;
            }
        }
    }
}
