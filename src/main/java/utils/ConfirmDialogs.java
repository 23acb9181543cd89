/*
 * Builds a themed Material confirm dialog with a confirm button, an optional cancel button, and an
 * optional message, icon and custom view. It returns the dialog without showing it, so the caller
 * must call show().
 */
package utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norroren.timerecorder.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogs {
	public static final ConfirmDialogs INSTANCE = new ConfirmDialogs();
	
	/**
	 * @param customView   自定义的对话框
	 * @param showCancel   是否显示取消按钮
	 * @param onCancel     当用户点击取消后的操作
	 * @param onConfirm    当用户点击确认后的操作
	 */
	
	public final AlertDialog createConfirmDialog(Context context,
												 @Nullable View customView,
												 @Nullable @StringRes Integer message,
												 @Nullable @DrawableRes Integer icon,
												 boolean showCancel,
												 Function0<Unit> onCancel,
												 Function0<Unit> onConfirm) {
		// The confirm button is always added, and its click runs onConfirm, so onConfirm is
		// required.
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
												.setPositiveButton(R.string.confirm, (d, w) -> {
													onConfirmClick(onConfirm, d, w);
												});
		
		// With showCancel false there is no cancel button, and onCancel is never reached through a
		// button.
		if (showCancel) {
			builder.setNegativeButton(R.string.cancel, (d, w) -> onCancelClick(onCancel, d, w));
		}
		
		if (message != null) {
			builder.setMessage(message);
		}
		
		if (icon != null) {
			builder.setIcon(icon);
		}
		
		// A message and a custom view can both be set, and the dialog shows the message above the
		// view.
		if (customView != null) {
			builder.setView(customView);
		}
		
		return builder.create();
	}
	
	private static void onConfirmClick(Function0<Unit> onConfirm, DialogInterface d, int w) {
		onConfirm.invoke();
	}
	
	/**
	 * onCancel may be null, in which case a cancel click only closes the dialog.
	 */
	private static void onCancelClick(Function0<Unit> onCancel, DialogInterface d, int w) {
		if (onCancel != null) {
			onCancel.invoke();
		}
	}
}
