package app.util2;

/**
 * 字符串填充器
 */
public class StringPadder {
	/**
	 * 填充指定长度 length 的字符串 String, 不足的前面补指定的字符 pad 直到总长度是参数 length 指定的长度, 包含被填充的原字符串长度
	 *
	 * @param value  被填充的字符串
	 * @param length 期望的总长度, 如果小于 value 的长度, 返回去掉 value 前面的被移除的字符串
	 * @param pad    填充字符
	 * @return 填充后的字符串
	 */
	public static String padLeft(String value, int length, char pad) {
		// Keeps the rightmost characters: padLeft("7", 3, '0') gives "007", and padLeft("12345",
		// 3, '0') gives "345". A negative length makes the substring call throw.
		int origLen = value.length();
		if (origLen == length) {
			return value;
		} else if (origLen > length) {
			return value.substring(origLen - length);
		} else {
			// origLen < length
			StringBuffer sb = new StringBuffer();
			for (int i = origLen; i < length; i++) {
				sb.append(pad);
			}
			return sb.append(value).toString();
		}
	}

}
