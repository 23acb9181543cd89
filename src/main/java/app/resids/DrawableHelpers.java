/*
 * Wraps the AndroidX lookups for colours and drawables. It also tints drawables with an SRC_IN
 * filter, which fills a drawable's visible pixels with one colour and keeps its alpha.
 */
package app.resids;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

public final class DrawableHelpers {
    public static final int getColor(Context context, int i) {
        return androidx.core.content.ContextCompat.getColor(context, i);
    }

    public static final Drawable getDrawable(Context context, int i) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, i);
    }

    public static final void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static final Drawable getTintedNinePatch(Context context, int i) {
        Drawable drawable = getDrawable(context, DrawableResIds.ninePatchBackground);
        // The int goes straight to setColorFilter, so it must be a colour value, not a resource
        // ID. The cast throws ClassCastException if the resource loads as any type other than
        // NinePatchDrawable.
        return applyColorFilter((NinePatchDrawable) drawable, i);
    }

    public static final Drawable applyColorFilter(Drawable drawable, int i) {
        drawable.setColorFilter(i, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
