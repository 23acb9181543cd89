/*
 * Immutable holder for a single boolean, fixed when it is constructed.
 */
package app.selectactivity;

public final class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag(boolean z) {
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
