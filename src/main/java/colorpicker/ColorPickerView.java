/*
 * Lists the display operations a color picker screen must offer: name, label, invested time, icon
 * and color, a color hint, the selected color, hiding parts, and finishing.
 */
package colorpicker;

import app.mvi.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passive view contract. showInvestedTime, setSelectedColor and showColor must accept null.
 */
public interface ColorPickerView extends BaseView {

    void showName(@NotNull String name);

    void showLabel(@NotNull String label);

    void showInvestedTime(@Nullable String time);

    void setSelectedColor(@Nullable Integer color);

    void finishWithOk();

    void hideInvestedTime();

    void hideDelete();

    void showColorHint();

    void showIcon(@NotNull String iconName);

    void showColor(@Nullable Integer color);

}
