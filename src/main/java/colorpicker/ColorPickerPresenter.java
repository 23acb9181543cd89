/*
 * Declares the color picker's inputs as abstract methods: a text change, a cancel, and a save with
 * the typed text and an optional color. The view is handed to BasePresenter.
 */
package colorpicker;

import mvi.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ColorPickerPresenter extends BasePresenter {
    public ColorPickerPresenter(@NotNull ColorPickerView view) {
        // The dispatchers keep their defaults
        super(view);
    }

    public abstract void onTextChanged(@NotNull String text);

    public abstract void onCancel();

    /**
     * color may be null, so an implementation must handle a save with no color chosen.
     */
    public abstract void onSave(@NotNull String text, @Nullable Integer color);
}
