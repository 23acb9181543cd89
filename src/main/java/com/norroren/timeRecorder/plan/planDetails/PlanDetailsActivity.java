package com.norroren.timeRecorder.plan.planDetails;

import a7.b_2;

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

import tg.e_2;
import tg.f_2;
import tg.g_2;
import tg.u_2;

import ui.ViewIds;

import app.util.StringResKt;
import util.ToastUtils;
import app.util.ViewUtilsKt;

/**
 * Plan detail screen. Each picker exists only after the presenter asks to show it, and a later tap
 * reopens the last one built.
 */
public final class PlanDetailsActivity extends BaseActivity implements PlanDetailsView {
    public b_2<Integer> durationPicker;
    public b_2<String> activityNamePicker;
    public boolean isReadOnly;
    public b_2<PickerItem> periodPicker;
    public Map<Integer, View> viewCache;
    public final e_2 presenter;

    public PlanDetailsActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        gh.a_2<kj.a_2> parameters = () -> kj.b_2.b(PlanDetailsActivity.this);
        // The presenter is resolved through ServiceProvider with this activity as the parameter.
        // getPresenter reads it through getValue().
        presenter = f_2.b(g_2.SYNCHRONIZED, new ServiceProvider(this, null, parameters));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    public int getMenuId() {
        // The delete menu appears only when the plan is editable. Read-only mode falls back to the
        // base menu.
        return !isReadOnly ? R.menu.menu_delete : super.getMenuId();
    }

    @Override
    public void showDuration(int hours, int minutes) {
        // With zero hours only the minutes are shown, even "0". With zero minutes only the hours
        // are shown. For example, (1, 30) gives "1", the hours label, "30" and the minutes label.
        String hoursText = StringResKt.getFormattedString(R.string.hours);
        String minutesText = StringResKt.getFormattedString(R.string.minutes);
        ((TextView) findCachedViewById(ViewIds.tvDuration))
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
        if (menuItemId == R.id.action_delete) {
            getPresenter().deleteToCloudAndGoBack();
            return true;
        }
        return super.onMenuItemSelected(menuItemId);
    }

    @Override
    public boolean getShowBackButton() {
        return true;
    }

    @Override
    public void showPeriod(String period) {
        ((TextView) findCachedViewById(ViewIds.tvPeriod)).setText(period);
    }

    @Override
    public BasePresenter getPresenterBase() {
        return getPresenter();
    }

    @Override
    public void openActivityNamePicker(List<String> optionsItem1, List<List<String>> optionsItem2) {
        // This does nothing until showActivityNamePicker has built a picker.
        if (activityNamePicker != null) {
            activityNamePicker.u();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A missing view is not cached, so each later call searches for it again.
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
        return (PlanDetailsPresenter) presenter.getValue();
    }

    @Override
    public void showToast(int title) {
        ToastUtils.INSTANCE.show(this, title);
    }

    public final void bindClickListeners() {
        LinearLayout btnActivityName = (LinearLayout) findCachedViewById(ViewIds.btnActivityName);
        // The activity name tap goes through the presenter. Duration and period taps reopen the
        // stored pickers and do nothing if none was built yet.
        ViewUtilsKt.setOnSingleClick(btnActivityName, it -> {
            getPresenter().handleActivityNameSelect();
            return u_2.a;
        });
        LinearLayout btnDuration = (LinearLayout) findCachedViewById(ViewIds.btnDuration);
        ViewUtilsKt.setOnSingleClick(btnDuration, it -> {
            if (durationPicker != null) {
                durationPicker.u();
            }
            return u_2.a;
        });
        LinearLayout btnPeriod = (LinearLayout) findCachedViewById(ViewIds.btnPeriod);
        ViewUtilsKt.setOnSingleClick(btnPeriod, it -> {
            if (periodPicker != null) {
                periodPicker.u();
            }
            return u_2.a;
        });
        Button btnSave = (Button) findCachedViewById(ViewIds.btnSave);
        ViewUtilsKt.setOnSingleClick(btnSave, it -> {
            getPresenter().save();
            return u_2.a;
        });
    }

    @Override
    public void showPeriodPicker(int option1, int option2, List<PickerItem> optionsItem1,
            List<List<PickerItem>> optionsItem2) {
        b_2<PickerItem> picker = new w6.a_2(this,
                (options1, options2, options3, v) -> getPresenter().onPeriodSelected(options1, options2))
                .m("").f(16).l(option1, option2).e(true)
                .d(false).h("", "", "").j(0x79000000).b();
        // Each call replaces the previous period picker, so the button reopens the one with the
        // latest options.
        periodPicker = picker;
        if (picker != null) {
            picker.A(optionsItem1, optionsItem2);
        }
    }

    @Override
    public void showActivityNamePicker(List<String> optionsItem1, List<List<String>> optionsItem2, int option1,
            int option2) {
        b_2<String> picker = new w6.a_2(this,
                (options1, options2, options3, v) -> getPresenter().onActivityNameSelected(options1, options2))
                .m("").f(15).l(option1, option2).e(true)
                .d(false).h("", "", "").j(0x79000000).b();
        activityNamePicker = picker;
        if (picker != null) {
            picker.A(optionsItem1, optionsItem2);
        }
    }

    @Override
    public void showActivityName(String activityName, int color) {
        int tvActivityName = ViewIds.tvActivityName;
        ((TextView) findCachedViewById(tvActivityName)).setText(activityName);
        ((TextView) findCachedViewById(tvActivityName)).setTextColor(color);
    }

    @Override
    public void finishWithResult() {
        // -1 is Activity.RESULT_OK, and it is set before finish so the caller receives it.
        setResult(-1);
        finish();
    }

    @Override
    public void showDurationPicker(int option1, int option2, List<Integer> optionsItem1,
            List<List<Integer>> optionsItem2) {
        // The labels start with a space so they stand apart from the number in each column.
        String hours = " " + StringResKt.getFormattedString(R.string.hours);
        String minutes = " " + StringResKt.getFormattedString(R.string.minutes);
        b_2<Integer> picker = new w6.a_2(this,
                (options1, options2, options3, v) -> getPresenter().onDurationSelected(options1, options2))
                .m("").f(16).l(option1, option2).e(true)
                .d(false).h(hours, minutes, "").j(0x79000000).b();
        durationPicker = picker;
        if (picker != null) {
            picker.A(optionsItem1, optionsItem2);
        }
    }
}
