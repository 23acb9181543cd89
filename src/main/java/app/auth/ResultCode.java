package app.auth;

import nb.b_2;
import ob.a_2;

public class ResultCode
        implements b_2 {
    /**
     * Stays 0 until assigned; the getter returns it unchanged.
     */
    @a_2
    public int errorCode;

    public int getErrorCode() {
        return this.errorCode;
    }
}
