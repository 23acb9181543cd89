package utils;

import android.app.Activity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;

public final class Guides {
	public static final Guides INSTANCE = new Guides();
	/**
	 * Read on every call, so changing it affects only guides created afterwards.
	 */
	public static boolean alwaysShow = false;
	
	/**
	 * 以 activity 的根视图创建引导
	 */
	public final Builder guideFor(Activity activity) {
		// Built on the window's root view, so the activity must already have a window.
		Builder guide = NewbieGuide.with(activity)
								  .alwaysShow(alwaysShow)
								  .anchor(activity.getWindow().getDecorView().getRootView());
		
		return guide;
	}

	public static Builder newGuide(Activity activity) {
		return INSTANCE.guideFor(activity);
	}
}
