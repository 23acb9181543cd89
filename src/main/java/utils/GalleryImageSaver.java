/*
 * Saves a bitmap as a PNG to the shared image collection. It encodes the bitmap once in memory to
 * learn its byte size. It then inserts a MediaStore row with name, type, times, size and
 * dimensions, and writes a second PNG encoding into the returned URI. It returns that URI, or null
 * on failure.
 */
package utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.umeng.umcrash.UMCrash;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public final class GalleryImageSaver {
	public static final GalleryImageSaver INSTANCE = new GalleryImageSaver();
	/**
	 * Before Android 10 this directory supplies the file path stored in the row.
	 */
	public static final File picDir = new File(
			Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "myPhotos");
	
	@Nullable
	public static Uri saveBitmapToGallery(Context context,
										 String fileName,
										 Bitmap bitmap) {
		String filePath;
		OutputStream out = null;
		String mimeType = "image/png";
		Uri uri = null;
		
		try {
			//  For ByteArrayOutputStream, the close method has no effect.
			ByteArrayOutputStream bos = new ByteArrayOutputStream(3686400);
			// This first encoding is used only to measure its size. The bytes written to storage
			// come from the second encoding below.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			// 保存图片所占有的空间
			int imageSizeAtLen = bos.size();
			// Close has no effect on a ByteArrayOutputStream.
			bos.close();
			
			// 文件创建的路径
			picDir.mkdirs();
			// filePath is read only on the pre-Android 10 branch.
			filePath = new File(picDir, fileName).getAbsolutePath();
			
			final ContentValues values = new ContentValues();
			final ContentResolver contentResolver = context.getContentResolver();
			
			// From Android 10 MediaStore refuses the file path (DATA); it places the file itself.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
			values.put(MediaStore.Images.ImageColumns.DATA, filePath);
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
			
			// Milliseconds are divided to seconds, so 12,345 ms becomes 12.
			long timeInSeconds = System.currentTimeMillis() / 1_000;
			values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeInSeconds);
			values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeInSeconds);
			values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeInSeconds);
			// The size comes from the in-memory encoding, not from the bytes written later.
			values.put(MediaStore.Images.ImageColumns.SIZE, imageSizeAtLen);
			values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
			values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
			
			// bitmap 保存失败
			uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			
			// A null insert means no row was created, so nothing is written and null is returned.
			if (uri == null) {
				return null;
			}
			
			out = contentResolver.openOutputStream(uri);
			// The same PNG settings as the first encoding are used.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			
		} catch (Exception e) {
			// Any exception is printed and sent to the crash log under the tag gallery, and null
			// is returned.
			e.printStackTrace();
			UMCrash.generateCustomLog(e, "gallery");
			return null;
		} finally {
			// out is closed in every case once it is opened. A flush or close error is only
			// printed, and the URI is still returned.
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return uri;
	}
}
