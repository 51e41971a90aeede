// Stand-in for DKPlayer's BaseVideoView (an AAR). A player is a renderer and is not rebuilt: this
// view decodes nothing, it keeps what it was given (url, headers, start position) and moves
// through the play states, telling its listeners of each change.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public String url;
    public Map<String, String> headers;
    public int skipPosition;
    private int mCurrentPlayState = STATE_IDLE;
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();

    public BaseVideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void skipPositionWhenPlay(int position) {
        skipPosition = position;
    }

    /**
     * Jumps straight to STATE_PLAYING and decodes nothing; DKPlayer's start passes through its
     * preparing states first.
     */
    public void start() {
        if (url != null) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        skipPosition = 0;
        setPlayState(STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Only onPlayStateChanged fires here; DKPlayer also calls onPlayerStateChanged on screen-mode
     * changes such as fullscreen.
     */
    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        for (OnStateChangeListener listener : mListeners) {
            listener.onPlayStateChanged(playState);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
