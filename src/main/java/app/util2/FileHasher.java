/*
 * Computes SHA-256 digests of a file's contents or of a byte array, returning the 32-byte digest
 * or an empty array when hashing fails.
 */
package app.util2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.LogHelper;

public abstract class FileHasher {

	/**
	 * 计算文件的 sha256
	 *
	 * @param file 文件
	 * @return sha256 值, 出错或文件为空时返回空数组
	 */
    public static byte[] computeFileSha256(File file) {
		InputStream fis = null;
		try {
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("SHA-256");
				byte[] buffer = new byte[4096];
				int totalRead = 0;
				int read;
				fis = new BufferedInputStream(new FileInputStream(file));
				// Reads in 4096-byte chunks and feeds only the bytes actually read into the
				// digest, so a final partial chunk is hashed correctly.
				while ((read = fis.read(buffer)) != -1) {
					totalRead += read;
					digest.update(buffer, 0, read);
				}
				// A zero-length file falls through to the empty-array return instead of producing
				// the digest of empty input.
				if (totalRead > 0) {
					return digest.digest();
				}
			} catch (NoSuchAlgorithmException | IOException e) {
				LogHelper.error("SHA256", "An exception occurred while computing file 'SHA-256'.");
			}
		} finally {
			IoUtils.closeQuietly(fis);
		}

        return new byte[0];
    }

	/**
	 * 计算 byte[] 的 sha256
	 *
	 * @param data byte[]
	 * @return sha256 值
	 */
    public static byte[] computeSha256(final byte[] data) {
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // Unlike computeFileSha256, empty data here yields the 32-byte digest of empty input,
            // not an empty array.
            return messageDigest.digest(data);
        } catch (final NoSuchAlgorithmException nse) {
            LogHelper.error("SHA256", "NoSuchAlgorithmException" + nse.getMessage());
        }

        return new byte[0];
    }
}
