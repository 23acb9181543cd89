package utils;

import android.app.Activity;

public final class ImageRequests {
	public static final ImageRequests INSTANCE = new ImageRequests();
	/**
	 * Read on every call, so changing it affects only requests created afterwards.
	 */
	public static boolean enableCache = false;
	
	/**
	 * 以 activity 的根视图创建请求
	 */
	public final p6.a_2 imageRequestFor(Activity activity) {
		// Built on the window's root view, so the activity must already have a window.
		p6.a_2 imageRequest = o6.a_2.a(activity)
								  .b(enableCache)
								  .c(activity.getWindow().getDecorView().getRootView());
		
		return imageRequest;
	}
}
