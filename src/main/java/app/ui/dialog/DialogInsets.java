/*
 * Reads the four background insets of a Material alert dialog from theme attributes and turns them
 * into an InsetDrawable. getBackgroundInsets reads start, top, end and bottom, each defaulting to
 * the matching mtrl_alert_dialog dimension, then maps start and end to left and right by layout
 * direction. createInsetDrawable applies the resulting Rect to a drawable.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.R;

import com.google.android.material.internal.ThemeEnforcement;

public class DialogInsets {
    public static Rect getBackgroundInsets(Context context, int attrId, int styleRes) {
        // Attributes resolve from the MaterialAlertDialog styleable against attrId and styleRes.
        // The TypedArray must be recycled once all four values are read, which happens below.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, attrId, styleRes);
        Resources res = context.getResources();
        int insetStart =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetStart,
                        res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetTop,
                        res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                        res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_backgroundInsetBottom,
                        res.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        attributes.recycle();

        // In RTL the start edge is on the right: start 24 and end 16 give left 16 and right 24,
        // and in LTR they give left 24 and right 16.
        boolean isRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = isRtl ? insetEnd : insetStart;
        int right = isRtl ? insetStart : insetEnd;

        return new Rect(left, insetTop, right, insetBottom);
    }
    public static InsetDrawable createInsetDrawable(Drawable baseDrawable, Rect insets) {
        return new InsetDrawable(baseDrawable, insets.left, insets.top, insets.right, insets.bottom);
    }
}
