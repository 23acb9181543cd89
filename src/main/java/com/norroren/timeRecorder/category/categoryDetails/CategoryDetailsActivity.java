/*
 * Shows and edits one category's name, icon and colour, with an invested-time row and an optional
 * delete menu item. A presenter is resolved lazily from the Koin container, with the activity as
 * its parameter. It pushes state in through the ColorPickerView callbacks, such as showName,
 * showIcon, showColor and setSelectedColor. Button clicks, the icon picker and the colour dialog
 * send user input back to it. Views are looked up through a per-activity cache, and save sends the
 * typed name together with the colour currently painted on the colour square.
 */
package com.norroren.timeRecorder.category.categoryDetails;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import colorpicker.CategoryDetailsPresenter;
import colorpicker.ColorPickerView;
import colorpicker.ColorAdapter;
import colorpicker.ColorItem;

import com.norroren.timerecorder.R;

import app.TimeRecorderApp;
import app.icons.EmojiIcons;
import app.icons.IconPickerDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import mvi.BasePresenter;

import res.ViewIds;

import app.util.ActionBarUtils;
import app.util.StringResKt;
import app.util.ViewUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for creating or editing one category. The presenter drives it through the
 * ColorPickerView callbacks, and each callback does only what its body shows.
 */
public final class CategoryDetailsActivity extends BaseActivity
        implements ColorPickerView {
    /**
     * Built by setSelectedColor and shown by the colour button. It stays null until the presenter
     * calls setSelectedColor, so the button does nothing before then.
     */
    public AlertDialog colorDialog;


    /**
     * Created on the first showIconPicker call and reused for every later one.
     */
    public IconPickerDialog iconPicker;

    /**
     * When true, the options menu leaves out the delete item. hideDelete sets it and then
     * rebuilds the menu.
     */
    public boolean deleteDisabled = false;
    public ColorAdapter colorAdapter;
    /**
     * Keyed by view id and filled by findCachedViewById; only views that were actually found are
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * With SYNCHRONIZED mode the provider runs once, on the first getValue, even if several
     * threads ask at the same time.
     */
    public final Lazy presenterLazy;

    public CategoryDetailsActivity() {
        super();
        Function0<ParametersHolder> parameters = () -> ParametersHolderKt.parametersOf(this);
        presenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new CategoryDetailsPresenterProvider(this, null, parameters));
    }

    @Override
    public Integer getTitleRes() {
        return R.string.category_details;
    }



    @Override
    public int getLayoutRes() {
        return R.layout.activity_category_details;
    }

    @Override
    public int getMenuRes() {
        // When deleteDisabled is set, the base class's menu replaces the delete menu.
        return deleteDisabled ? super.getMenuRes() : R.menu.menu_delete;
    }

    @Override
    public BasePresenter createPresenter() {
        // Hands the base class the same lazily resolved instance, so the base class and
        // getPresenter share one presenter.
        return getPresenter();
    }

    public final CategoryDetailsPresenter getPresenter() {
        // The first call triggers resolution through CategoryDetailsPresenterProvider. The cast
        // throws ClassCastException if the container returns anything other than a
        // CategoryDetailsPresenter.
        return (CategoryDetailsPresenter) presenterLazy.getValue();
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Misses are not cached, so a view that is absent now is searched for again on the next
        // call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void initView() {
        bindListeners();

        ((EditText) findCachedViewById(ViewIds.etName)).requestFocus();



    }


    public final void showIconPicker() {
        if (iconPicker == null) {
            iconPicker = new IconPickerDialog();
        }
        if (iconPicker != null) {
            iconPicker.show(this, StringResKt.getFormattedString(R.string.please_select_the_icon_of_the_category), new Function1<String, Unit>() {
                @Override
                public Unit invoke(String icon) {
                    // The chosen icon name is passed to the presenter's onTextChanged before the
                    // preview is updated.
                    getPresenter().onTextChanged(icon);
                    Integer iconResId = EmojiIcons.getIconMap(). get(icon);
                    // A name with no entry in the emoji map leaves the icon preview unchanged.
                    if (iconResId != null) {
                        ((ImageView) findCachedViewById(ViewIds.ivIcon)).setImageResource(iconResId);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void bindListeners() {
        LinearLayout btnIcon = (LinearLayout) findCachedViewById(ViewIds.btnIcon);
        ViewUtilsKt.setOnSingleClick(btnIcon, it -> {
            showIconPicker();
            return Unit.INSTANCE;
        });

        LinearLayout btnColor = (LinearLayout) findCachedViewById(ViewIds.btnColor);
        ViewUtilsKt.setOnSingleClick(btnColor, it -> {
            if (colorDialog != null)
                colorDialog.show();
            return Unit.INSTANCE;
        });

        Button btnSave = (Button) findCachedViewById(ViewIds.btnSave);
        ViewUtilsKt.setOnSingleClick(btnSave, it -> {
            onSaveClicked();
            return Unit.INSTANCE;
        });
    }

    public final void onSaveClicked() {
        String name = ((EditText) findCachedViewById(ViewIds.etName)).getText().toString();
        Integer color = null;
        // The colour is read back from the square's background rather than kept in a field.
        // Whatever showColor or a dialog pick painted last is what gets saved.
        Drawable background = findCachedViewById(ViewIds.colorSquare).getBackground();
        // A background that is not a ColorDrawable, including a null one, leaves color null, and
        // onSave then receives null.
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        getPresenter().onSave(name, color);
    }



    @Override
    public void hideInvestedTime() {

        LinearLayout llInvestedTime = (LinearLayout) findCachedViewById(ViewIds.llInvestedTime);
        ViewUtilsKt.hide(llInvestedTime);

    }

    @Override
    public void showColorHint() {
        ((TextView) findCachedViewById(ViewIds.tvHintSelectColor)).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLabel(String label) {
        ActionBarUtils.INSTANCE.setTitleIfChanged(this, label);
    }

    @Override
    public void showName(String name) {
        EditText etName = (EditText) findCachedViewById(ViewIds.etName);
        etName.setText(name);
        // Puts the cursor after the last character; for "Work" the selection index is 4.
        etName.setSelection(name.length());
    }



    @Override
    public void finishWithOk() {
        // Setting RESULT_OK before finish lets the launching screen react. CategoryListActivity
        // adds or reloads depending on the request code it used.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showColor(Integer color) {
        // A null colour keeps the square's current background.
        if (color != null) {
            findCachedViewById(ViewIds.colorSquare).setBackgroundColor(color);
        }
    }

    @Override
    public void hideDelete() {
        // The flag is set first, so getMenuRes already returns the base menu when
        // invalidateOptionsMenu has the options menu recreated.
        deleteDisabled = true;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onMenuItemSelected(int itemId) {
        if (itemId == R.id.action_delete) {
            // The delete item is forwarded to the presenter's onCancel and reported as handled.
            // Other ids fall through to the base class.
            getPresenter().onCancel();
            return true;
        }

        return super.onMenuItemSelected(itemId);
    }

    @Override
    public void showIcon(String iconName) {
        Number iconResId = EmojiIcons.getIconMap().get(iconName);
        if (iconResId != null) {
            int id = iconResId.intValue();
            ((ImageView) findCachedViewById(ViewIds.ivIcon)).setImageResource(id);
        }
    }

    @Override
    public void showInvestedTime(String time) {
        ((TextView) findCachedViewById(ViewIds.tvInvestedTime)).setText(time);
    }

    @Override
    public void setSelectedColor(Integer currentColor) {
        View colorView = ViewUtilsKt.inflateView(R.layout.dialog_color_picker, this);
        RecyclerView rvColors = (RecyclerView) colorView.findViewById(R.id.rvColor);
        List<ColorItem> colorList = new ArrayList<>();
        // The palette comes from the categoryColorList integer array, read through the application
        // instance's resources rather than this activity's.
        int[] colorResIds = TimeRecorderApp.Companion.getInstance().getResources().getIntArray(R.array.categoryColorList);
        Iterable<Integer> colors = ArraysKt.asIterable(colorResIds);
        for (Number color : colors) {
            int resId = color.intValue();
            ColorItem colorItem = new ColorItem();
            // An item is marked done when it equals currentColor. A null currentColor marks none,
            // and a colour listed twice in the array would be marked twice.
            if (currentColor != null && resId == currentColor) {
                colorItem.setDone(true);
            }
            colorItem.setColor(resId);
            colorList.add(colorItem);
        }
        // Every call builds a new adapter and dialog, replacing any earlier ones.
        colorAdapter = new ColorAdapter(colorList);
        ViewUtilsKt.setOnItemChildClick(colorAdapter, colorItem -> {
            // Picking a colour paints the square that onSaveClicked later reads, hides the
            // select-colour hint and closes the dialog.
            Number itemColor = colorItem.getColor();
            if (itemColor != null) {
                findCachedViewById(ViewIds.colorSquare).setBackgroundColor(itemColor.intValue());
            }
            TextView tvHintSelectColor = (TextView) findCachedViewById(ViewIds.tvHintSelectColor);
            ViewUtilsKt.hide(tvHintSelectColor);
            if (colorDialog != null) {
                colorDialog.dismiss();
            }

            return Unit.INSTANCE;
        });
        rvColors.setAdapter(colorAdapter);
        // Four columns per row, so a twelve-colour array fills three rows.
        rvColors.setLayoutManager(new GridLayoutManager(this, 4));
        colorDialog = new AlertDialog.Builder(this)
                .setTitle("请选择类别颜色")
                .setView(colorView)
                .create();
    }
}
