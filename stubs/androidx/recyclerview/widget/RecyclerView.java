// Stand-in for androidx.recyclerview's RecyclerView (an AAR): a LinearLayout that lays out one view
// per adapter item. A data set change rebuilds them all, a range change rebinds only rows already
// shown and a range insert adds rows; the adapter's count is not read otherwise. No recycling or
// scrolling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter mAdapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        setOrientation(layout.orientation);
    }

    public void setAdapter(Adapter adapter) {
        // A null adapter throws here; the real RecyclerView accepts null.
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        fill();
    }

    void fill() {
        removeAllViews();
        update(0, mAdapter.getItemCount(), true);
    }

    @SuppressWarnings("unchecked")
    void update(int positionStart, int itemCount, boolean insert) {
        for (int i = positionStart; i < positionStart + itemCount && (insert || i < getChildCount()); i++) {
            // Each changed row gets a new holder here, where the real view rebinds the existing
            // one.
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            mAdapter.onBindViewHolder(holder, i);
            if (!insert) {
                removeViewAt(i);
            }
            addView(holder.itemView, i);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.fill();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (mRecyclerView != null) {
                mRecyclerView.update(positionStart, itemCount, false);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (mRecyclerView != null) {
                mRecyclerView.update(positionStart, itemCount, true);
            }
        }
    }

    public static class ViewHolder {
        public final View itemView;

        /**
         * There is no null check here; the real ViewHolder throws IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
    }
}
