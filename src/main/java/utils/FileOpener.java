/*
 * Opens an exported file in an external viewer. It toasts if the file is missing, otherwise it
 * passes a FileProvider content URI with read permission to an ACTION_VIEW intent. Any failure
 * leads to a toast and a debug log.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.norroren.timerecorder.R;

import app.AppLog;
import app.util.StringResKt;
import app.util.ToastUtils;

import java.io.File;


public final class FileOpener {
	public static final FileOpener INSTANCE = new FileOpener();
	
	/**
	 * 用外部应用打开导出的 Excel 文件
	 */
	public final void openExportFile(Activity activity, String filePath) {
		File file = new File(filePath);
		AppLog.INSTANCE.logInfo("export---file: " + file);
		
		// A missing file stops here with a toast, so no intent is built.
		if (!file.exists()) {
			ToastUtils.INSTANCE.showAppToast(
					StringResKt.getFormattedString(R.string.open_dir_file_because_file_not_exists));
			return;
		}
		
		Throwable e = null;
		
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the viewer open in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Without read permission the receiving app could not open the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			
			// getUriForFile throws if the authority or the file's location is not set up for the
			// provider, and that failure is caught below.
			Uri uri = FileProvider.getUriForFile(activity, "com.norroren.timerecorder.provider", file);
			intent.setDataAndType(uri, "application/vnd.ms-excel");
			activity.startActivity(intent);
		} catch (Throwable failure) {
			e = failure;
		}
		
		// Every caught failure, not only a missing viewer app, shows the same toast.
		if (e != null) {
			ToastUtils.INSTANCE.showAppToast(
					StringResKt.getFormattedString(R.string.do_not_found_application_that_can_open_excel));
			AppLog.logDebug("open export fail : " + e);
		}
	}
}
