package app.login

/**
 * Encodes text for the server as the lowercase hex MD5 of its UTF-8 bytes; null when the platform
 * has no MD5.
 */
object CryptoUtil {
    fun encode(text: String): String? = Md5Util.INSTANCE.md5(text)
}
