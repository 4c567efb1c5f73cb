package com.nortavel.holybible;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Dialog whose content is placed in the design_top_sheet frame of an inflated CoordinatorLayout,
 * with a TopSheetBehavior attached to that frame.
 */
public class TopSheetDialog extends AppCompatDialog {

    private TopSheetBehavior<FrameLayout> topSheetBehavior;

    private final TopSheetBehavior.TopSheetCallback mTopSheetCallback =
            new TopSheetBehavior.TopSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View sheet, int newState) {
                    // STATE_HIDDEN and state 4 reported by the behavior both close the dialog, so
                    // the sheet cannot rest in either of them while showing.
                    if (newState == TopSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    } else if (newState == 4) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset, Boolean isOpening) {
                }
            };

    public TopSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public TopSheetDialog(@NonNull Context context, @StyleRes int theme) {
        // The theme is resolved by a static helper because it must be known before the superclass
        // constructor runs.
        super(context, getThemeResId(context, theme));
        // We hide the title bar for any style configuration.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * This constructor skips getThemeResId, so the superclass chooses the theme.
     */
    protected TopSheetDialog(
            @NonNull Context context,
            boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // The no-title feature must be requested before any content is set on the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Every setContentView overload routes through wrapInTopSheet, so content always sits
        // inside the sheet.
        super.setContentView(wrapInTopSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInTopSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInTopSheet(0, view, params));
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window fills the screen so the wrapper spans the whole window and not just the
        // sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Resolves the dialog style: the given theme, or the bottomSheetDialogTheme attribute
     * of the context theme when it is 0, falling back to Theme_Design_TopSheetDialog.
     */
    private static int getThemeResId(@NonNull Context context, int themeId) {
        if (themeId == 0) {
            // If the provided theme is 0, then retrieve the dialogTheme from our theme
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                // TypedValue#resourceId holds the resolved resource ID for THEME_ATTRIBUTE.
                themeId = outValue.resourceId;
            } else {
                // bottomSheetDialogTheme is not provided; we default to our own theme
                themeId = R.style.Theme_Design_TopSheetDialog;
            }
        }
        return themeId;
    }

    private boolean shouldWindowCloseOnTouchOutside() {
        // Always true, so the touch-outside listener is always installed.
        return true;
    }

    private View wrapInTopSheet(
            int layoutResId, View view, ViewGroup.LayoutParams params) {

        CoordinatorLayout container =
                (CoordinatorLayout) View.inflate(getContext(), R.layout.top_sheet_dialog, null);
        // A layout id is used only when no view is passed. The container is given as the parent so
        // the root's layout attributes are read, but the view is not attached because it belongs
        // in the sheet.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, container, false);
        }

        FrameLayout topSheet = container.findViewById(R.id.design_top_sheet);

        // Each setContentView call replaces the behavior, and the callback is attached to the new
        // one.
        topSheetBehavior = TopSheetBehavior.from(topSheet);
        topSheetBehavior.setTopSheetCallback(mTopSheetCallback);


        if (params == null) {
            topSheet.addView(view);
        } else {
            topSheet.addView(view, params);
        }

        // We treat the CoordinatorLayout as outside the dialog though it is technically inside
        if (shouldWindowCloseOnTouchOutside()) {
            container
                    .findViewById(R.id.top_sheet_touch_outside)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A click is ignored unless the dialog is showing, so it
                                    // cannot cancel a dialog that is already hidden.
                                    if (isShowing()) {
                                        cancel();
                                    }
                                }
                            });
        }

        return container;
    }

}
