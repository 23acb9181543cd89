/*
 * Mutable holder pairing an optional color int with a done flag; the fields are public, so code
 * can change them without the setters.
 */
package colorpicker;

import org.jetbrains.annotations.Nullable;

public final class ColorItem {
    @Nullable
    public Integer color;
    public boolean done;

    @Nullable
    public final Integer getColor() {
        return this.color;
    }

    public final void setColor(@Nullable Integer color) {
        this.color = color;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }
}
