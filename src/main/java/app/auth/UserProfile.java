package app.auth;

import nb.b_2;
import ob.a_2;

/**
 * Plain holder whose fields stay null until a setter assigns them.
 */
public class UserProfile
        implements b_2 {
    @a_2
    public String avatarUrl;

    @a_2
    public String nickname;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
