/*
 * Shows the details of one plan and lets the user change its activity type, duration and period,
 * save it or delete it. A presenter drives the screen through the PlanDetailsView callbacks; it is
 * resolved on first use through ServiceProvider, with this activity passed in as a parameter. The
 * presenter builds the three option pickers, fills in the labels and asks for the page to close.
 * Row click handlers open the pickers or call the presenter, and each picker reports the chosen
 * indices back to the presenter. Each picker stays null until the presenter calls its set*Picker
 * method, so a click before that opens nothing.
 */
package com.norroren.timeRecorder.plan.planDetails;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.norroren.timerecorder.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.mvi.BasePresenter;

import picker.PickerItem;

import planDetails.PlanDetailsPresenter;
import planDetails.PlanDetailsView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import app.util.StringResKt;
import app.util.ToastUtils;
import app.util.ViewUtilsKt;

public final class PlanDetailsActivity extends BaseActivity implements PlanDetailsView {
    public OptionsPickerView<Integer> durationPicker;
    public OptionsPickerView<String> activityNamePicker;
    public boolean isReadOnly;
    public OptionsPickerView<PickerItem> periodPicker;
    public Map<Integer, View> viewCache;
    /**
     * Created once, on the first getPresenter call, and guarded by a lock so that concurrent first
     * calls still share one presenter.
     */
    public final Lazy presenter;

    public PlanDetailsActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        // Hands this activity, which implements PlanDetailsView, to the container as the parameter
        // for building the presenter.
        Function0<ParametersHolder> parameters = () -> ParametersHolderKt.parametersOf(PlanDetailsActivity.this);
        presenter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, null, parameters));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    public int getMenuId() {
        // An editable plan gets the delete menu; a read-only one falls back to the base class's
        // menu id.
        return !isReadOnly ? R.menu.menu_delete : super.getMenuId();
    }

    @Override
    public void setDurationValue(int hours, int minutes) {
        // Builds the label from both parts: hours 0 and minutes 30 gives "30 " plus the minutes
        // text, hours 2 and minutes 15 gives both parts, and hours 2 with minutes 0 leaves the
        // minutes out. Hours 0 with minutes 0 shows 0 minutes.
        String hoursText = StringResKt.getFormattedString(R.string.hours);
        String minutesText = StringResKt.getFormattedString(R.string.minutes);
        ((TextView) findCachedViewById(R.id.tvDuration))
                .setText(hours == 0 ? minutes + " " + minutesText
                        : minutes > 0 ? hours + " " + hoursText + " " + minutes + " " + minutesText
                                : hours + " " + hoursText);
    }

    @Override
    public void setupViews() {
        bindClickListeners();
    }

    @Override
    public boolean onMenuItemSelected(int menuItemId) {
        // Only the delete action is handled here; any other id goes to the base class.
        if (menuItemId == R.id.action_delete) {
            getPresenter().onDeletePlan();
            return true;
        }
        return super.onMenuItemSelected(menuItemId);
    }

    @Override
    public boolean getShowBackButton() {
        return true;
    }

    @Override
    public void setTimeLabel(String period) {
        ((TextView) findCachedViewById(R.id.tvPeriod)).setText(period);
    }

    @Override
    public BasePresenter getPresenterBase() {
        return getPresenter();
    }

    @Override
    public void setTypeOptions(List<String> optionsItem1, List<List<String>> optionsItem2) {
        // Does nothing until setTypePicker has built the picker; after that it replaces both
        // option lists and shows the picker.
        if (activityNamePicker != null) {
            activityNamePicker.setPicker(optionsItem1, optionsItem2);
            activityNamePicker.show();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Misses are not stored, so an id that is not found now is looked up again on the next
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

    public final PlanDetailsPresenter getPresenter() {
        // The cast is needed because the Lazy is untyped; the container returns a
        // PlanDetailsPresenter.
        return (PlanDetailsPresenter) presenter.getValue();
    }

    @Override
    public void showToast(int title) {
        ToastUtils.INSTANCE.showToast(this, getString(title));
    }

    public final void bindClickListeners() {
        LinearLayout btnActivityName = (LinearLayout) findCachedViewById(R.id.btnActivityName);
        // Each handler returns Unit.INSTANCE because the listener is a Kotlin function type that
        // returns Unit.
        ViewUtilsKt.setOnSingleClick(btnActivityName, it -> {
            getPresenter().onSelectPlanType();
            return Unit.INSTANCE;
        });
        LinearLayout btnDuration = (LinearLayout) findCachedViewById(R.id.btnDuration);
        ViewUtilsKt.setOnSingleClick(btnDuration, it -> {
            if (durationPicker != null) {
                durationPicker.show();
            }
            return Unit.INSTANCE;
        });
        LinearLayout btnPeriod = (LinearLayout) findCachedViewById(R.id.btnPeriod);
        ViewUtilsKt.setOnSingleClick(btnPeriod, it -> {
            if (periodPicker != null) {
                periodPicker.show();
            }
            return Unit.INSTANCE;
        });
        Button btnSave = (Button) findCachedViewById(R.id.btnSave);
        ViewUtilsKt.setOnSingleClick(btnSave, it -> {
            getPresenter().onSave();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setPeriodPicker(int option1, int option2, List<PickerItem> optionsItem1,
            List<List<PickerItem>> optionsItem2) {
        // The listener receives the selected index of each column; only the first two columns are
        // used, and those indices go to the presenter.
        OptionsPickerView<PickerItem> picker = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> getPresenter().onPeriodPicked(options1, options2))
                .setTitleText("").setContentTextSize(16).setSelectOptions(option1, option2).isRestoreItem(true)
                .isCenterLabel(false).setLabels("", "", "").setOutSideColor(0x79000000).build();
        // Replaces any earlier period picker, so calling this again rebuilds the picker with the
        // new starting selection and lists.
        periodPicker = picker;
        if (picker != null) {
            picker.setPicker(optionsItem1, optionsItem2);
        }
    }

    @Override
    public void setTypePicker(List<String> optionsItem1, List<List<String>> optionsItem2, int option1,
            int option2) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> getPresenter().onTypePicked(options1, options2))
                .setTitleText("").setContentTextSize(15).setSelectOptions(option1, option2).isRestoreItem(true)
                .isCenterLabel(false).setLabels("", "", "").setOutSideColor(0x79000000).build();
        activityNamePicker = picker;
        if (picker != null) {
            picker.setPicker(optionsItem1, optionsItem2);
        }
    }

    @Override
    public void setTypeLabel(String activityName, int color) {
        // Text and colour are set on the same view; the second lookup is served from viewCache.
        int tvActivityName = R.id.tvActivityName;
        ((TextView) findCachedViewById(tvActivityName)).setText(activityName);
        ((TextView) findCachedViewById(tvActivityName)).setTextColor(color);
    }

    @Override
    public void closePage() {
        // -1 is Activity.RESULT_OK, which is passed back to the starting activity before this one
        // finishes.
        setResult(-1);
        finish();
    }

    @Override
    public void setDurationPicker(int option1, int option2, List<Integer> optionsItem1,
            List<List<Integer>> optionsItem2) {
        // Column labels for the hours and minutes wheels, each starting with a space.
        String hours = " " + StringResKt.getFormattedString(R.string.hours);
        String minutes = " " + StringResKt.getFormattedString(R.string.minutes);
        OptionsPickerView<Integer> picker = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> getPresenter().onDurationPicked(options1, options2))
                .setTitleText("").setContentTextSize(16).setSelectOptions(option1, option2).isRestoreItem(true)
                .isCenterLabel(false).setLabels(hours, minutes, "").setOutSideColor(0x79000000).build();
        durationPicker = picker;
        if (picker != null) {
            picker.setPicker(optionsItem1, optionsItem2);
        }
    }
}
