/*
 * A page that shows one play list as a vertical column of buttons, one per URL, each labelled with
 * the URL's name. The constructor makes only the empty layout; initData builds the buttons and can
 * be called again. A tap passes the list and that button's index to the player's playEpisode.
 */
package cc.fenvatec.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.ui.video.ui.PlayerActivityJavaPip;

/**
 * One play list: a button per episode; tapping one plays it.
 */
public class VideoInfoBase extends BasePage {
    private final PlayerActivityJavaPip activity;
    private final StickyTitleAdapter.CmsDetailInfo.VodPlayList playList;

    public VideoInfoBase(PlayerActivityJavaPip activity, StickyTitleAdapter.CmsDetailInfo.VodPlayList playList) {
        this.activity = activity;
        this.playList = playList;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        rootView = layout;
    }

    @Override
    public void initData() {
        LinearLayout layout = (LinearLayout) rootView;
        // Without this, a second initData call would add a duplicate set of buttons under the
        // first.
        layout.removeAllViews();
        for (int i = 0; i < playList.urls.size(); i++) {
            // The loop variable is copied to a final local, because the anonymous listener can
            // capture only an effectively final value; the third button, for example, always
            // passes 2.
            final int position = i;
            Button button = new Button(activity);
            button.setText(playList.urls.get(i).getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.playEpisode(playList, position);
                }
            });
            layout.addView(button);
        }
    }
}
