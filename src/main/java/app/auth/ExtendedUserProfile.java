package app.auth;

import ob.a_2;

/**
 * Adds a level to the inherited avatar URL and nickname.
 */
public class ExtendedUserProfile
        extends UserProfile {
    @a_2
    public int level;

    public void setLevel(int level) {
        this.level = level;
    }
}
