/*
 * Kotlin-style helpers. One forwards ViewPager2 page selections to a callback. One runs a callback
 * when a guide overlay is removed and returns the builder for chaining. One posts any object to
 * the default EventBus.
 */
package utils;

import androidx.viewpager2.widget.ViewPager2;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewPagerExt {
	public static final void addPageChangeListener(ViewPager2 $this$addOnPageChangeListener, @NotNull final Function1<? super Integer, Unit> action) {
		// Each call registers a new callback, and none is unregistered here.
		$this$addOnPageChangeListener.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				// Only page selection is forwarded. Scroll events are ignored.
				action.invoke(position);
			}
		});
	}
	
	public static final Builder addCompleteListener(final Builder $this$addCompleteListener, @NotNull final Function0<Unit> action) {
		OnGuideChangedListener requestListener = new OnGuideChangedListener() {
			@Override
			public void onRemoved(final Controller target) {
				// The action runs when the guide is removed, not when it is shown.
				action.invoke();
			}
			
			@Override
			public void onShowed(final Controller target) {
			}
		};
		
		$this$addCompleteListener.setOnGuideChangedListener(requestListener);
		
		// The same builder is returned, so configuration can continue in a chain.
		return $this$addCompleteListener;
	}
	
	public static final void postEvent(final Object $this$postEvent) {
		// The object reaches subscribers registered on the default bus for its type.
		EventBus.getDefault().post($this$postEvent);
	}
}
