/*
 * Starts an asynchronous Coil load of a drawable resource into an ImageView, using the singleton
 * loader for the view's context.
 */
package app.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageLoaderKt {
    public static final void loadImage(@NonNull ImageView view,
                                       @DrawableRes int drawable,
                                       @NonNull Function1<? super ImageRequest.Builder, Unit> builder) {
        ImageLoader imageLoader = Coil.imageLoader(view.getContext());
        ImageRequest.Builder req = (new ImageRequest.Builder(view.getContext()))
                .data(drawable)
                .target(view);
        // The callback runs after data and target are set, so it can add options or override them
        // before the request is built and enqueued.
        builder.invoke(req);
        imageLoader.enqueue(req.build());
    }
}
