package utils;

import androidx.viewpager2.widget.ViewPager2;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewPagerExt {
	/**
	 * Every call registers a new callback; none is ever removed here.
	 */
	public static final void addPageChangeListener(ViewPager2 $this$addOnPageChangeListener, @NotNull final Function1<? super Integer, Unit> action) {
		$this$addOnPageChangeListener.g(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void c(int position) {
				action.invoke(position);
			}
		});
	}
	
	/**
	 * Returns the same request so calls can be chained; action runs only from the first callback.
	 */
	public static final p6.a_2 addCompleteListener(final p6.a_2 $this$addCompleteListener, @NotNull final Function0<Unit> action) {
		r6.b_2 requestListener = new r6.b_2() {
			@Override
			public void a(final p6.b_2 target) {
				action.invoke();
			}
			
			@Override
			public void b(final p6.b_2 target) {
			}
		};
		
		$this$addCompleteListener.f(requestListener);
		
		return $this$addCompleteListener;
	}
	
	/**
	 * The receiver object itself is the event posted.
	 */
	public static final void postEvent(final Object $this$postEvent) {
		qi.c_2.c().k($this$postEvent);
	}
}
