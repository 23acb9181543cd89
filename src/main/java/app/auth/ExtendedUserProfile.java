/*
 * Adds a packed integer level to the avatar and nickname fields inherited from UserProfile.
 */
package app.auth;

import com.huawei.hms.core.aidl.annotation.Packed;

public class ExtendedUserProfile
        extends UserProfile {
    @Packed
    public int level;

    public void setLevel(int level) {
        this.level = level;
    }
}
