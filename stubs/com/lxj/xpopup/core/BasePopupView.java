// Stand-in for XPopup's BasePopupView (an AAR): a frame that show() lays over the activity's
// window and dismiss() takes off again.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
    }

    /**
     * Attaches at once and returns nothing, unlike XPopup's animated show.
     */
    public void show() {
        ((ViewGroup) ((Activity) getContext()).getWindow().getDecorView()).addView(this);
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
