/*
 * Declares an int mode query and an enum of dual-SIM support kinds, from unknown through
 * vendor-specific support.
 */
package app.telephony;

/**
 * 双卡支持类型
 */
public interface GeminiSupport {
    int getMode();

    /**
     * 双卡支持类型
     */
    enum GeminiMode {
        /**
         * 支持模式未知
         */
        MODE_SUPPORT_UNKNOWN,
        /**
         * 不支持双卡
         */
        MODE_NOT_SUPPORT_GEMINI,
        MODE_SUPPORT_HW_GEMINI,
        /**
         * 支持联发科双卡
         */
        MODE_SUPPORT_MTK_GEMINI
    }
}
