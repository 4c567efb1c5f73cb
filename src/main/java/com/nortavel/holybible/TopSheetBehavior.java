/*
 * Tracks each touch from its ACTION_DOWN. onInterceptTouchEvent records where the touch began and
 * whether it fell on the sheet, and claims the gesture once it moves upward past the touch slop.
 * onTouchEvent then moves the sheet with the finger and decides what happens on release. Only
 * upward movement is followed, and setTopSheetCallback must be called before the first drag.
 */
package com.nortavel.holybible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Lets a sheet at the top of a CoordinatorLayout be dragged up. Let go past half its height, it
 * reports STATE_HIDDEN; otherwise it returns to its place.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * The only state this behaviour reports.
     */
    public static final int STATE_HIDDEN = 5;

    /**
     * The smallest upward travel that counts as a drag, scaled to the screen.
     */
    private final int touchSlop;
    private TopSheetCallback callback;
    private boolean touchOnSheet;
    /**
     * The Y of the last ACTION_DOWN. Both touch methods measure from it.
     */
    private float downY;

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view's layout params must be CoordinatorLayout.LayoutParams carrying a TopSheetBehavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        return (TopSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).getBehavior();
    }

    public void setTopSheetCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            touchOnSheet = parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
        }
        // An upward drag on the sheet is taken over once its content cannot scroll any further.
        View content = ((ViewGroup) child).getChildAt(0);
        // For example, a touch down at 400 that moves to 380 with a slop of 16 has travelled 20,
        // which is more than 16, so the drag is taken if the content cannot scroll down further.
        // The child must be a ViewGroup with at least one child.
        return touchOnSheet && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - event.getY() > touchSlop && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // Clamped at zero so that a downward drag leaves the sheet in place.
        float offset = Math.min(0, event.getY() - downY);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            child.setTranslationY(offset);
            callback.onSlide(child, offset / child.getHeight(), false);
        } else if (action == MotionEvent.ACTION_UP && -offset > child.getHeight() / 2f) {
            callback.onStateChanged(child, STATE_HIDDEN);
        } else {
            // Any other action, such as a release before half the height or a cancel, moves the
            // sheet back.
            child.setTranslationY(0);
        }
        return true;
    }

    public abstract static class TopSheetCallback {

        public abstract void onStateChanged(@NonNull View topSheet, int newState);

        public abstract void onSlide(@NonNull View topSheet, float slideOffset, Boolean isOpening);
    }
}
