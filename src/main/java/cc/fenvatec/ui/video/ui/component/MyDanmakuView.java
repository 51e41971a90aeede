/*
 * A plain view whose show and hide only switch its visibility; GONE also gives up its layout
 * space, unlike INVISIBLE.
 */
package cc.fenvatec.ui.video.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The danmaku layer over the player, shown or hidden by the danmaku button.
 */
public class MyDanmakuView extends View {
    public MyDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDanmaku() {
        setVisibility(VISIBLE);
    }

    public void hideDanmaku() {
        setVisibility(GONE);
    }
}
