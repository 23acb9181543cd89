package utils;

import android.app.Activity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;

public final class ImageRequests {
	public static final ImageRequests INSTANCE = new ImageRequests();
	/**
	 * Read on every call, so changing it affects only requests created afterwards.
	 */
	public static boolean enableCache = false;
	
	/**
	 * 以 activity 的根视图创建请求
	 */
	public final Builder imageRequestFor(Activity activity) {
		// Built on the window's root view, so the activity must already have a window.
		Builder imageRequest = NewbieGuide.with(activity)
								  .alwaysShow(enableCache)
								  .anchor(activity.getWindow().getDecorView().getRootView());
		
		return imageRequest;
	}

	public static Builder newGuide(Activity activity) {
		return INSTANCE.imageRequestFor(activity);
	}
}
