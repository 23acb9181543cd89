/*
 * Computes MD5 digests of strings as lowercase hexadecimal. md5 encodes the input as UTF-8 and
 * digests it. toHexString then maps each digest byte through byteToHex, which indexes HEX_DIGITS
 * with the byte's high and low nibble.
 */
package app.login;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static final app.login.Md5Util INSTANCE = new app.login.Md5Util();
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public Md5Util() {

    }

    public final String toHexString(byte[] secretBytes) {
        StringBuilder resultSb = new StringBuilder();
        for (byte secretByte : secretBytes) {
            resultSb.append(byteToHex(secretByte));
        }
        String resultString = resultSb.toString();
        return resultString;
    }

    public final String byteToHex(byte byteValue) {
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255. For example, -1 becomes
        // 255, giving d1 15 and d2 15 and so "ff", while 10 gives "0a".
        int b = byteValue;
        if (b < 0) {
            b += 256;
        }
        int d1 = b / 16;
        int d2 = b % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * Returns null when the MD5 algorithm is unavailable. Otherwise the 16-byte digest yields a
     * 32-character string.
     */
    @Nullable
    public final String md5(@NotNull String origin) {
        String resultString = origin;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        byte[] bytes = resultString.getBytes(StandardCharsets.UTF_8);
        byte[] secretBytes = md.digest(bytes);

        return toHexString(secretBytes);
    }
}
