/*
 * A horizontally scrolling row of tabs held in one LinearLayout. Static methods take the strip and
 * read or change its pager, listeners and positions. setSelectedPosition restyles every tab for
 * the chosen index, and scrollToChild moves the view to a tab's left edge. Only currentPosition
 * goes through SavedState across recreation; selectedPosition does not.
 */
package com.elronor.meimei.common.ui.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.tabs.SavedStateCreator;

/**
 * A scrolling row of tabs, one per page of a ViewPager: the state that the tab listeners in
 * app.ui.tabs read and change.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }

    /**
     * The scroll view's single child; a tab's index among its children is the position used by the
     * methods below.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private int currentPosition;
    /**
     * Not saved; after recreation it is 0 until setSelectedPosition is called again.
     */
    private int selectedPosition;
    private OnTabClickListener tabClickListener;
    private OnTabDoubleTapListener tabDoubleTapListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the container stretch to the view's width when the tabs are narrower than it.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes only one direct child, so the tabs go into this container.
        addView(tabsContainer);
    }

    public static ViewPager getPager(PagerSlidingTabStrip strip) {
        return strip.pager;
    }

    public static OnTabClickListener getTabClickListener(PagerSlidingTabStrip strip) {
        return strip.tabClickListener;
    }

    public static OnTabDoubleTapListener getTabDoubleTapListener(PagerSlidingTabStrip strip) {
        return strip.tabDoubleTapListener;
    }

    public static int getCurrentPosition(PagerSlidingTabStrip strip) {
        return strip.currentPosition;
    }

    public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
        strip.currentPosition = position;
    }

    /** Marks the tab at position selected (dark text) and the others not. */
    public static void setSelectedPosition(PagerSlidingTabStrip strip, int position) {
        // Every tab is visited, so the previously selected one is cleared in the same pass; tabs
        // that aren't TextViews get only the selected state, no color.
        strip.selectedPosition = position;
        for (int i = 0; i < strip.tabsContainer.getChildCount(); i++) {
            View tab = strip.tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? Color.BLACK : Color.GRAY);
            }
        }
    }

    /** Scrolls so the tab at position (plus offset pixels) is at the left edge. */
    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        // An out-of-range position is ignored, and so is every position when there are no tabs.
        if (position < 0 || position >= strip.tabsContainer.getChildCount()) {
            return;
        }
        // A tab whose left is 300 px with offset -100 scrolls to x 200, leaving the tab 100 px
        // from the left edge; HorizontalScrollView clamps x to its scroll range.
        strip.scrollTo(strip.tabsContainer.getChildAt(position).getLeft() + offset, 0);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be this view's own SavedState; any other Parcelable fails the cast with a
        // ClassCastException.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPosition = saved.currentPosition;
        requestLayout();
    }

    /**
     * Writes the base state first and the position after it. The Parcel constructor reads in that
     * same order, so the two must stay in step.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Parcelable classes need a static CREATOR; this one comes from SavedStateCreator.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
