package colorpicker;

import app.mvi.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passive view contract. setSubtitle, setSelectedColor and highlightColor must accept null.
 */
public interface ColorPickerView extends BaseView {

    void showHint(@NotNull String hint);

    void showLabel(@NotNull String label);

    void setSubtitle(@Nullable String color);

    void setSelectedColor(@Nullable Integer color);

    void hideKeyboard();

    void onConfirm();

    void refreshPalette();

    void dismiss();

    void showMessage(@NotNull String message);

    void highlightColor(@Nullable Integer color);

}
