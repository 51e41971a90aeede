// Stand-in for material's Slider (an AAR): holds a float value; a touch tells the listeners that
// tracking starts (finger down) and stops (finger up).
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Slider extends View {
    private final List<OnSliderTouchListener> mListeners = new ArrayList<>();
    private float mValue;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        // Neither checks range and step nor notifies change listeners here, unlike material's
        // Slider.
        mValue = value;
    }

    public void addOnSliderTouchListener(OnSliderTouchListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (OnSliderTouchListener listener : mListeners) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStopTrackingTouch(this);
            }
        }
        return true;
    }

    public interface OnSliderTouchListener {
        void onStartTrackingTouch(Slider slider);

        void onStopTrackingTouch(Slider slider);
    }
}
