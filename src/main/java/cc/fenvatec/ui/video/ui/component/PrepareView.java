/*
 * An overlay that lists status lines in a RecyclerView. Callers show a line by adding a string
 * through the adapter that getmAdapter returns, and enterCastMode keeps the overlay visible on
 * top.
 */
package cc.fenvatec.ui.video.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The status lines over the player while an episode is parsed, played or cast.
 */
public class PrepareView extends FrameLayout {
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with an empty, growable list, so lines can be added later; each string becomes
        // one simple_list_item_1 row.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        RecyclerView recyclerView = new RecyclerView(context, null);
        recyclerView.setAdapter(mAdapter);
        // The list is the only child of this FrameLayout, so the overlay and the list show and
        // hide together.
        addView(recyclerView);
    }

    public BaseQuickAdapter<String, BaseViewHolder> getmAdapter() {
        return mAdapter;
    }

    /**
     * The video goes to a cast device: the status lines stay in front of the empty player.
     */
    public void enterCastMode() {
        setVisibility(VISIBLE);
        // bringToFront moves the view above its siblings in the parent, so the player surface
        // cannot cover it.
        bringToFront();
    }
}
