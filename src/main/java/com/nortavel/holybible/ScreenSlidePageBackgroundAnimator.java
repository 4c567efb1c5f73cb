/*
 * Fades a view's background from the selection colour to transparent over 1.5 seconds each time
 * start is called.
 */
package com.nortavel.holybible;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Flashes a row's background in the selection colour and fades it back out.
 */
public class ScreenSlidePageBackgroundAnimator {

    private final ObjectAnimator animator;

    public ScreenSlidePageBackgroundAnimator(View view) {
        // ArgbEvaluator blends each colour channel separately. The "backgroundColor" property is
        // set through the view's setBackgroundColor.
        animator = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(),
                ContextCompat.getColor(view.getContext(), R.color.verseSelected), Color.TRANSPARENT);
        animator.setDuration(1500);
    }

    public void start() {
        animator.start();
    }
}
