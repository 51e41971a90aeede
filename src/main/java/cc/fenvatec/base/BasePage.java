/*
 * Subclasses set rootView in their constructor and fill it in initData.
 */
package cc.fenvatec.base;

import android.view.View;

/**
 * One page of a pager: its view and what fills it.
 */
public abstract class BasePage {
    public View rootView;

    public abstract void initData();
}
