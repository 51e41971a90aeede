// Stand-in for DKPlayer's VideoView (an AAR); see BaseVideoView.
package xyz.doikki.videoplayer.player;

import android.content.Context;

public class VideoView extends BaseVideoView {
    public VideoView(Context context) {
        super(context);
    }
}
