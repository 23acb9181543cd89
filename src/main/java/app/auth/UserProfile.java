/*
 * Packed message entity holding an avatar URL and a nickname with setters; ExtendedUserProfile
 * adds a level on top.
 */
package app.auth;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class UserProfile
        implements IMessageEntity {
    @Packed
    public String avatarUrl;

    @Packed
    public String nickname;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
