/*
 * Packed message entity carrying only an integer error code, read through getErrorCode.
 */
package app.auth;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ResultCode
        implements IMessageEntity {
    @Packed
    public int errorCode;

    public int getErrorCode() {
        return this.errorCode;
    }
}
