package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import app.resources.DialogAttrs;
import app.resources.DialogStyleRes;

import colors.ColorResolver;

import themes.ThemedContext;

import attrs.ThemeAttrResolver;

import shapes.RoundedShapeDrawable;

import overlays.MaterialThemeOverlay;

import views.ViewUtils;

/**
 * AlertDialog builder that wraps the context in a material theme and gives the window an inset,
 * rounded, surface-coloured background.
 */
public class MaterialDialogBuilder extends AlertDialog.Builder {
    public static final int defaultStyleAttr = DialogAttrs.dialogMaterialTheme;
    public static final int defaultStyleRes = DialogStyleRes.dialogMaterialTheme;

    public static final int dialogStyleAttr = DialogAttrs.materialStyle;

    /**
     * Background insets, already turned from start/end into left/right for the current layout
     * direction.
     */
    public final Rect insets;

    /**
     * Handed to the window in a(); replace it before a() to change the background. Elevation is
     * set only when it is a RoundedShapeDrawable.
     */
    public Drawable background;

    public MaterialDialogBuilder(Context context) {
        this(context, 0);
    }

    public MaterialDialogBuilder(Context context, int themeResId) {
        // The theme overlay is applied before super so the builder's context already carries it; a
        // themeResId of 0 falls back to the style from the theme attribute.
        super(createThemedContext(context), resolveStyle(context, themeResId));
        Context materialContext = b();
        Resources.Theme theme = materialContext.getTheme();
        this.insets = DialogInsets.getBackgroundInsets(materialContext, defaultStyleAttr, defaultStyleRes);
        // Surface colour becomes the fill of the background shape.
        int color = ColorResolver.getColor(materialContext, DialogAttrs.colorSurface, this.getClass().getCanonicalName());
        RoundedShapeDrawable materialShapeDrawable = new RoundedShapeDrawable(materialContext, null, defaultStyleAttr, defaultStyleRes);
        materialShapeDrawable.initialize(materialContext);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));

        // dialogCornerRadius exists only from API 28 (P); below that the shape keeps its default
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue cornerRadiusValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
            float cornerRadius = cornerRadiusValue.getDimension(b().getResources().getDisplayMetrics());

            // Only a real, non-negative dimension overrides the corners; any other value type is
            // ignored.
            if (cornerRadiusValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0) {
                materialShapeDrawable.setCornerRadius(cornerRadius);
            }
        }

        background = materialShapeDrawable;
    }

    /**
     * Wraps in the material overlay, then in the default dialog style when the theme defines one;
     * with 0 the overlay alone is returned.
     */
    public static Context createThemedContext(Context context) {
        int defaultStyle = resolveDefaultStyle(context);
        Context themedContext = MaterialThemeOverlay.wrap(context, null, defaultStyleAttr, defaultStyleRes);

        if (defaultStyle == 0) {
            return themedContext;
        }

        return new ThemedContext(themedContext, defaultStyle);
    }

    /**
     * Returns the resource id held by the style attribute, or 0 when the theme does not set it.
     */
    public static int resolveDefaultStyle(Context context) {
        TypedValue value = ThemeAttrResolver.resolve(context, dialogStyleAttr);

        if (value == null) {
            return 0;
        }

        return value.data;
    }

    /**
     * An explicit theme wins; 0 means use the theme's default dialog style, which may itself be 0.
     */
    public static int resolveStyle(Context context, int resId) {
        if (resId == 0) {
            return resolveDefaultStyle(context);
        }

        return resId;
    }

    /**
     * These wrappers cast the super result back so calls chain on this type; the cast relies on
     * super returning this builder.
     */
    public MaterialDialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener){
        return (MaterialDialogBuilder) super.h(textId, listener);
    }

    public MaterialDialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.i(text, listener);
    }

    @Override
    public MaterialDialogBuilder j(DialogInterface.OnKeyListener onKeyListener) {
        return (MaterialDialogBuilder) super.j(onKeyListener);
    }

    public MaterialDialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.k(textId, listener);
    }

    public MaterialDialogBuilder setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.l(text, listener);
    }

    @Override
    public MaterialDialogBuilder m(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.m(adapter, checkedItem, listener);
    }

    public MaterialDialogBuilder setMessageRes(int messageId) {
        return (MaterialDialogBuilder) super.n(messageId);
    }

    @Override
    public MaterialDialogBuilder o(CharSequence message) {
        return (MaterialDialogBuilder) super.o(message);
    }

    @Override
    public MaterialDialogBuilder p(int titleId) {
        return (MaterialDialogBuilder) super.p(titleId);
    }

    @Override
    public MaterialDialogBuilder q(View view) {
        return (MaterialDialogBuilder) super.q(view);
    }

    @Override
    public AlertDialog a() {
        AlertDialog d = super.a();
        Window window = d.getWindow();
        View decorView = window.getDecorView();
        Drawable background = this.background;

        // The shape takes the decor view's elevation so the two match.
        if (background instanceof RoundedShapeDrawable) {
            ((RoundedShapeDrawable) background).setElevation(ViewUtils.getElevation(decorView));
        }

        // The window background is the shape inset by the resolved insets, so the visible dialog
        // is smaller than the window.
        window.setBackgroundDrawable(DialogInsets.createInsetDrawable(this.background, insets));

        // The touch listener gets the same insets as the background.
        decorView.setOnTouchListener(new DialogInsetTouchListener(d, insets));

        return d;
    }

    @Override
    public MaterialDialogBuilder c(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.c(adapter, listener);
    }

    @Override
    public MaterialDialogBuilder d(View customTitleView) {
        return (MaterialDialogBuilder) super.d(customTitleView);
    }

    @Override
    public MaterialDialogBuilder e(Drawable icon) {
        return (MaterialDialogBuilder) super.e(icon);
    }

    public MaterialDialogBuilder setIconRes(int iconId) {
        return (MaterialDialogBuilder) super.f(iconId);
    }

    public MaterialDialogBuilder setTitleText(CharSequence text) {
        return (MaterialDialogBuilder) super.g(text);
    }
}
