/*
 * A settings screen that works as the view half of a presenter pair. User choices go to a lazily
 * resolved presenter, which calls back through the SettingsView methods to fill in texts and
 * switches and to hide rows. bindViews wires each settings row to a small click handler object;
 * most handlers either open a dialog or forward straight to the presenter. Dialogs are built on
 * first use, kept in fields and reused, so their listeners are attached once. Views are looked up
 * through findViewCached, and the stat start time picker exists only after the presenter has
 * called showStartTimePicker.
 */
package com.norroren.timeRecorder.explore.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity;
import com.norroren.timeRecorder.login.LoginActivity;
import com.norroren.timeRecorder.views.NormalListItem;

import utils.Guides;
import com.app.hubert.guide.model.GuidePage;
import org.greenrobot.eventbus.EventBus;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.AppLog;

import app.mvi.BasePresenter;

import app.attrs.R2;

import settings.LogOutEvent;
import settings.SettingsPresenter;
import settings.SettingsView;

import app.util.IntentExt;
import app.util.StringResKt;
import app.util.ViewUtilsKt;

public final class SettingsActivity extends BaseActivity implements SettingsView {

    /**
     * Holds the presenter; it is read only through getSettingsPresenter, which casts whatever the
     * initializer returns to SettingsPresenter.
     */
    public final Lazy settingsPresenterLazy;
    /**
     * Set by showLastRecordTime, and each call replaces the previous builder.
     */
    public MaterialAlertDialogBuilder resetStartTimeDialog;
    /**
     * Delete confirmation builders stay null until their show method first runs, and are then
     * reused, so each is configured once.
     */
    public MaterialAlertDialogBuilder deleteDataDialog;
    public MaterialAlertDialogBuilder deleteCategoriesDialog;
    public MaterialAlertDialogBuilder deleteTimeRecordsDialog;
    /**
     * The clear-data chooser; the three delete confirmations and dismissDialogs dismiss it.
     */
    public AlertDialog clearDataDialog;
    /**
     * Null until the presenter calls showStartTimePicker; StatStartTimeClick shows nothing while
     * it is null.
     */
    public MaterialTimePicker timePicker;
    /**
     * Both style dialogs are created on their first show and kept for later shows.
     */
    public androidx.appcompat.app.AlertDialog timelineStyleDialog;
    public androidx.appcompat.app.AlertDialog selectModeDialog;
    /**
     * Maps a view id to its view for findViewCached; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public SettingsActivity() {
        final PresenterParameters parameters = new PresenterParameters();
        // The presenter is resolved once, on first access, from the DI scope
        settingsPresenterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLazyInitializer(this, null, parameters));
    }

    /**
     * Supplies the Koin parameters for the presenter definition, which is this activity, so the
     * definition can receive the screen that owns it.
     */
    final class PresenterParameters extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        public PresenterParameters() {
            super(0);
        }

        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(SettingsActivity.this);
        }
    }

    /**
     * On the first call it inflates the mode layout, binds btnList, btnExpand, btnGrid and
     * btnSearchBar to setActivityMode with the values 1, 2, 4 and 3, and wraps the view in a
     * dialog. Later calls only show that same dialog.
     */
    public final void showSelectActivityModeDialog() {
        if (selectModeDialog == null) {
            View it = ViewUtilsKt.inflateView(com.norroren.timerecorder.R.layout.dialog_select_activity_mode, this);
            View viewFindViewById = it.findViewById(com.norroren.timerecorder.R.id.btnList);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById<View>(R.id.btnList)");
            ViewUtilsKt.setOnSingleClick(viewFindViewById, new ListModeClick());
            View viewFindViewById2 = it.findViewById(com.norroren.timerecorder.R.id.btnExpand);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById<View>(R.id.btnExpand)");
            ViewUtilsKt.setOnSingleClick(viewFindViewById2, new ExpandModeClick());
            View viewFindViewById3 = it.findViewById(com.norroren.timerecorder.R.id.btnGrid);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById<View>(R.id.btnGrid)");
            ViewUtilsKt.setOnSingleClick(viewFindViewById3, new GridModeClick());
            View viewFindViewById4 = it.findViewById(com.norroren.timerecorder.R.id.btnSearchBar);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "showSelectActivityModeDialog$lambda$3");
            ViewUtilsKt.setOnSingleClick(viewFindViewById4, new SearchBarModeClick());
            // The search bar option is wired but hidden, so only three modes can be picked here,
            // and because the view is built once it stays hidden.
            ViewUtilsKt.hide(viewFindViewById4);
            selectModeDialog = new MaterialAlertDialogBuilder(this)
                    .setView(it).create();
        }
        Dialog alertDialog = selectModeDialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Handler for btnList: it sends activity mode 1 and closes the mode dialog. The handlers below
     * follow the same shape, each with its own value and target.
     */
    final class ListModeClick extends Lambda implements Function1 {
        public ListModeClick() {
            super(1);
        }

        /**
         * setOnSingleClick calls this as a Kotlin one-argument function, so it casts the argument
         * to View and returns Unit.
         */
        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().setActivityMode(1);
            androidx.appcompat.app.AlertDialog alertDialog = SettingsActivity.this.selectModeDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Handler for btnExpand: it sends mode 2, then closes the mode dialog.
     */
    final class ExpandModeClick extends Lambda implements Function1 {
        public ExpandModeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().setActivityMode(2);
            androidx.appcompat.app.AlertDialog alertDialog = SettingsActivity.this.selectModeDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Handler for btnGrid: it sends mode 4, so the values do not follow the order of the buttons
     * in the layout.
     */
    final class GridModeClick extends Lambda implements Function1 {
        public GridModeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().setActivityMode(4);
            androidx.appcompat.app.AlertDialog alertDialog = SettingsActivity.this.selectModeDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Handler for btnSearchBar: it sends mode 3, but the button it serves is hidden by
     * showSelectActivityModeDialog.
     */
    final class SearchBarModeClick extends Lambda implements Function1 {
        public SearchBarModeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().setActivityMode(3);
            androidx.appcompat.app.AlertDialog alertDialog = SettingsActivity.this.selectModeDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Shows a one-page guide labelled setStatStartTime, highlighting the stat start time row with
     * its own layout. It is called at the end of bindViews, so the row must already be in the
     * inflated layout.
     */
    public final void setupStatStartGuide() {
        Guides.INSTANCE.guideFor(this).setLabel("setStatStartTime").addGuidePage(GuidePage.newInstance().addHighLight((RelativeLayout) findViewCached(R2.btnSetStatStartTime)).setLayoutRes(com.norroren.timerecorder.R.layout.guide_select_stat_start_time)).show();
    }

    /**
     * Presenter hook that closes only the clear-data chooser and leaves the other cached dialogs
     * as they are.
     */
    @Override
    public void dismissDialogs() {
        Dialog dialog = clearDataDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the same build-once pattern as the mode dialog: btnList sends
     * setTimelineTableStyle(false), btnTable sends true, and each then closes the dialog.
     */
    public final void showTimelineStyleDialog() {
        if (timelineStyleDialog == null) {
            View it = ViewUtilsKt.inflateView(com.norroren.timerecorder.R.layout.dialog_timeline_style, this);
            View viewFindViewById = it.findViewById(com.norroren.timerecorder.R.id.btnList);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById<View>(R.id.btnList)");
            ViewUtilsKt.setOnSingleClick(viewFindViewById, new TimelineListClick());
            View viewFindViewById2 = it.findViewById(com.norroren.timerecorder.R.id.btnTable);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById<View>(R.id.btnTable)");
            ViewUtilsKt.setOnSingleClick(viewFindViewById2, new TimelineTableClick());
            timelineStyleDialog = new MaterialAlertDialogBuilder(this)
                    .setView(it).create();
        }
        Dialog alertDialog = timelineStyleDialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Wires each settings row to its handler. The activity mode, timeline style and merge rows are
     * hidden before their listeners are set, so those handlers only fire if another call shows the
     * rows again. The stat start time, clear data, close account and log out rows are not hidden
     * here. It ends by showing the stat start time guide.
     */
    @Override
    public void bindViews() {
        RelativeLayout btnSetStatStartTime = (RelativeLayout) findViewCached(R2.btnSetStatStartTime);
        Intrinsics.checkNotNullExpressionValue(btnSetStatStartTime, "btnSetStatStartTime");
        ViewUtilsKt.setOnSingleClick(btnSetStatStartTime, new StatStartTimeClick());
        RelativeLayout btnSelectActivityMode = (RelativeLayout) findViewCached(R2.btnSelectActivityMode);
        Intrinsics.checkNotNullExpressionValue(btnSelectActivityMode, "btnSelectActivityMode");
        ViewUtilsKt.hide(btnSelectActivityMode);
        RelativeLayout btnSelectActivityMode2 = (RelativeLayout) findViewCached(R2.btnSelectActivityMode);
        Intrinsics.checkNotNullExpressionValue(btnSelectActivityMode2, "btnSelectActivityMode");
        ViewUtilsKt.setOnSingleClick(btnSelectActivityMode2, new SelectActivityModeClick());
        NormalListItem btnTimelineStyle = (NormalListItem) findViewCached(R2.btnTimelineStyle);
        Intrinsics.checkNotNullExpressionValue(btnTimelineStyle, "btnTimelineStyle");
        ViewUtilsKt.hide(btnTimelineStyle);
        NormalListItem btnTimelineStyle2 = (NormalListItem) findViewCached(R2.btnTimelineStyle);
        Intrinsics.checkNotNullExpressionValue(btnTimelineStyle2, "btnTimelineStyle");
        ViewUtilsKt.setOnSingleClick(btnTimelineStyle2, new TimelineStyleClick());
        NormalListItem btnMerge = (NormalListItem) findViewCached(R2.btnMerge);
        Intrinsics.checkNotNullExpressionValue(btnMerge, "btnMerge");
        ViewUtilsKt.hide(btnMerge);
        NormalListItem btnMerge2 = (NormalListItem) findViewCached(R2.btnMerge);
        Intrinsics.checkNotNullExpressionValue(btnMerge2, "btnMerge");
        ViewUtilsKt.setOnSingleClick(btnMerge2, new MergeClick());
        NormalListItem btnClearData = (NormalListItem) findViewCached(R2.btnClearData);
        Intrinsics.checkNotNullExpressionValue(btnClearData, "btnClearData");
        ViewUtilsKt.setOnSingleClick(btnClearData, new ClearDataClick());
        NormalListItem btnCloseAccount = (NormalListItem) findViewCached(R2.btnCloseAccount);
        Intrinsics.checkNotNullExpressionValue(btnCloseAccount, "btnCloseAccount");
        ViewUtilsKt.setOnSingleClick(btnCloseAccount, new CloseAccountClick());
        NormalListItem btnLogOut = (NormalListItem) findViewCached(R2.btnLogOut);
        Intrinsics.checkNotNullExpressionValue(btnLogOut, "btnLogOut");
        ViewUtilsKt.setOnSingleClick(btnLogOut, new LogOutClick());
        setupStatStartGuide();
    }

    /**
     * Picks the list style, with the table flag false, then closes the timeline dialog.
     */
    final class TimelineListClick extends Lambda implements Function1 {
        public TimelineListClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().setTimelineTableStyle(false);
            androidx.appcompat.app.AlertDialog alertDialog = SettingsActivity.this.timelineStyleDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Picks the table style, with the table flag true, then closes the timeline dialog.
     */
    final class TimelineTableClick extends Lambda implements Function1 {
        public TimelineTableClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().setTimelineTableStyle(true);
            androidx.appcompat.app.AlertDialog alertDialog = SettingsActivity.this.timelineStyleDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Shows the stored picker as a dialog fragment tagged statStartTime. A click before
     * showStartTimePicker has run finds null and does nothing.
     */
    final class StatStartTimeClick extends Lambda implements Function1 {
        public StatStartTimeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            androidx.fragment.app.DialogFragment fragment = SettingsActivity.this.timePicker;
            if (fragment != null) {
                fragment.show(SettingsActivity.this.getSupportFragmentManager(), "statStartTime");
            }
        }
    }

    /**
     * Opens the activity mode dialog.
     */
    final class SelectActivityModeClick extends Lambda implements Function1 {
        public SelectActivityModeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showSelectActivityModeDialog();
        }
    }

    /**
     * Opens the timeline style dialog.
     */
    final class TimelineStyleClick extends Lambda implements Function1 {
        public TimelineStyleClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showTimelineStyleDialog();
        }
    }

    /**
     * Starts the activity selection screen in merge mode.
     */
    final class MergeClick extends Lambda implements Function1 {
        public MergeClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.launchSelectActivity();
        }
    }

    /**
     * Opens the clear-data chooser.
     */
    final class ClearDataClick extends Lambda implements Function1 {
        public ClearDataClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showClearDataDialog();
        }
    }

    /**
     * Asks for confirmation before closing the account.
     */
    final class CloseAccountClick extends Lambda implements Function1 {
        public CloseAccountClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showCloseAccountDialog();
        }
    }

    /**
     * Hands log out straight to the presenter, with no confirmation step.
     */
    final class LogOutClick extends Lambda implements Function1 {
        public LogOutClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.getSettingsPresenter().logOut();
        }
    }

    @Override
    public Integer getTitleRes() {
        return Integer.valueOf(com.norroren.timerecorder.R.string.settings);
    }

    @Override
    public void setTimelineStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "style");
        ((NormalListItem) findViewCached(R2.btnTimelineStyle)).setContent(style);
    }

    @Override
    public int getLayoutRes() {
        return com.norroren.timerecorder.R.layout.activity_settings;
    }

    /**
     * Lets BaseActivity reach the presenter; calling it resolves the lazy presenter if nothing has
     * done so yet.
     */
    @Override
    public BasePresenter getPresenter() {
        return getSettingsPresenter();
    }

    /**
     * Formats timeStr into the last_record_time string and builds a cancel/confirm dialog whose
     * confirm button asks the presenter to reset the current activity's start time. The builder is
     * stored in resetStartTimeDialog and replaces any earlier one.
     */
    @Override
    public void showLastRecordTime(String timeStr) {
        String message = String.format(StringResKt.getString(com.norroren.timerecorder.R.string.last_record_time), timeStr);
        this.resetStartTimeDialog = new MaterialAlertDialogBuilder(this).setTitle(com.norroren.timerecorder.R.string.reset_current_activity_start_time).setMessage(message).setNegativeButton(com.norroren.timerecorder.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton(com.norroren.timerecorder.R.string.confirm, (dialog, which) -> {
            getSettingsPresenter().resetCurrentActivityStartTime();
        });
    }

    // Looks a view up once and keeps it for later calls
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // On a miss the method falls back to findViewById. A null result is not stored, so a
        // missing id is searched again on every call. A found view is returned from the map from
        // then on, even if the layout later swaps it out.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Posts LogOutEvent on the default EventBus before finishing, so subscribers hear of the log
     * out while this screen closes.
     */
    @Override
    public void exitWithEvent() {
        EventBus.getDefault().post(new LogOutEvent());
        finish();
    }

    /**
     * The first call runs the lazy initializer; SYNCHRONIZED mode means that concurrent first
     * calls still create one presenter.
     */
    public final SettingsPresenter getSettingsPresenter() {
        return (SettingsPresenter) this.settingsPresenterLazy.getValue();
    }

    /**
     * 8 is View.GONE, so the hidden row also gives up its layout space. hideCloseAccount does the
     * same for its row.
     */
    @Override
    public void hideLogOut() {
        ((NormalListItem) findViewCached(R2.btnLogOut)).setVisibility(8);
    }

    @Override
    public void hideCloseAccount() {
        ((NormalListItem) findViewCached(R2.btnCloseAccount)).setVisibility(8);
    }

    /**
     * Hides the icon row each time, then sets its checked state before attaching IconCheckChange,
     * so the presenter's value is in place before this new action is attached.
     */
    @Override
    public void setIconChecked(boolean checked) {
        NormalListItem btnIcon = (NormalListItem) findViewCached(R2.btnIcon);
        Intrinsics.checkNotNullExpressionValue(btnIcon, "btnIcon");
        ViewUtilsKt.hide(btnIcon);
        ((NormalListItem) findViewCached(R2.btnIcon)).setChecked(checked);
        ((NormalListItem) findViewCached(R2.btnIcon)).setOnCheckedChangeAction(new IconCheckChange());
    }

    /**
     * Forwards each toggle of the icon switch to the presenter; invoke unboxes the Boolean it
     * receives.
     */
    final class IconCheckChange extends Lambda implements Function1 {
        public IconCheckChange() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onCheckChanged((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void onCheckChanged(boolean z) {
            SettingsActivity.this.getSettingsPresenter().onIconCheckChanged(z);
        }
    }

    /**
     * Builds a picker preset to hour and minute, with raw time format 1 and input mode 0. The
     * positive button reads the picker's current hour and minute, logs them and passes them to
     * onTimeSelected; cancelling calls nothing. Example: preset to 6:00, the user moves to 7:30
     * and confirms, and onTimeSelected(7, 30) is called.
     */
    public final MaterialTimePicker createTimePicker(int hour, int minute, String title,
            Function2<? super Integer, ? super Integer, Unit> onTimeSelected) {
        MaterialTimePicker picker = new MaterialTimePicker.Builder().setTitleText(title).setHour(hour)
                .setMinute(minute).setTimeFormat(1)
                .setInputMode(0).build();
        Intrinsics.checkNotNullExpressionValue(picker, "Builder()\n            .s\u2026OCK)\n            .build()");
        picker.addOnPositiveButtonClickListener(view -> {
            int selectedHour = picker.getHour();
            int selectedMinute = picker.getMinute();
            AppLog.INSTANCE.debug("timeSelected---hour: " + selectedHour + "---minute: " + selectedMinute);
            onTimeSelected.invoke(selectedHour, selectedMinute);
        });
        return picker;
    }

    /**
     * Only builds and stores the picker, which is shown when the stat start time row is clicked.
     * Each presenter call replaces the preset hour and minute.
     */
    @Override
    public void showStartTimePicker(int defaultHour, int defaultMinute) {
        String title = StringResKt.getString(com.norroren.timerecorder.R.string.stat_and_timeline_start_time);
        this.timePicker = createTimePicker(defaultHour, defaultMinute, title, new StartTimeSelected());
    }

    /**
     * Passes the confirmed hour and minute to updateStatStartTime; invoke unboxes the two Number
     * arguments.
     */
    final class StartTimeSelected extends Lambda implements Function2 {
        public StartTimeSelected() {
            super(2);
        }

        public final void onSelected(int hour, int minute) {
            SettingsActivity.this.getSettingsPresenter().updateStatStartTime(hour, minute);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            onSelected(((Number) obj).intValue(), ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }

    @Override
    public void setModeTitle(String modeTitle) {
        Intrinsics.checkNotNullParameter(modeTitle, "modeTitle");
        ((TextView) findViewCached(R2.tvActivityMode)).setText(modeTitle);
    }

    /**
     * Uses the same order as setIconChecked: state first, then TimeCheckChange, which forwards
     * later toggles to onTimeCheckChanged. Unlike the icon row, this row is not hidden.
     */
    @Override
    public void setTimeChecked(boolean checked) {
        ((NormalListItem) findViewCached(R2.btnTimeSwitch)).setChecked(checked);
        ((NormalListItem) findViewCached(R2.btnTimeSwitch)).setOnCheckedChangeAction(new TimeCheckChange());
    }

    @Override
    public void setStatStartTime(String statStartTime) {
        Intrinsics.checkNotNullParameter(statStartTime, "statStartTime");
        ((TextView) findViewCached(R2.tvStatStartTime)).setText(statStartTime);
    }

    /**
     * Forwards each toggle of the time switch to the presenter; invoke unboxes the Boolean it
     * receives.
     */
    final class TimeCheckChange extends Lambda implements Function1 {
        public TimeCheckChange() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onCheckChanged((Boolean) obj);
            return Unit.INSTANCE;
        }

        public final void onCheckChanged(boolean z) {
            SettingsActivity.this.getSettingsPresenter().onTimeCheckChanged(z);
        }
    }

    /**
     * Reveals the login row and points it at navigateToLogin; each call attaches a new listener.
     */
    @Override
    public void showLoginBtn() {
        NormalListItem btnLogin = (NormalListItem) findViewCached(R2.btnLogin);
        ViewUtilsKt.show(btnLogin);
        ViewUtilsKt.setOnSingleClick(btnLogin, it -> {
            navigateToLogin();
            return Unit.INSTANCE;
        });
    }

    /** The presenter reports from its IO jobs, so toasts are shown on the main thread. */
    @Override
    public void showToast(String msg) {
        runOnUiThread(() -> super.showToast(msg));
    }

    @Override
    public void navigateToLogin() {
        openActivity(Reflection.getOrCreateKotlinClass(LoginActivity.class));
    }

    /**
     * Builds an intent for SelectActivityActivity with the extra isMerge set to true and request
     * code 107, then launches it from this activity.
     */
    public final void launchSelectActivity() {
        IntentExt intentExt = IntentExt.INSTANCE;
        int requestCode = 107;
        intentExt.launchActivity(intentExt.setRequestCode(intentExt.buildIntentWithData(Reflection.getOrCreateKotlinClass(SelectActivityActivity.class), this, "isMerge", Boolean.TRUE), requestCode), this);
    }

    /**
     * Builds the confirmation once. It then closes the clear-data chooser so the two dialogs do
     * not stack, and shows a new dialog made from the stored builder. Confirm calls
     * deleteAllCategories.
     */
    public final void showDeleteCategoriesDialog() {
        if (deleteCategoriesDialog == null) {
            this.deleteCategoriesDialog = new MaterialAlertDialogBuilder(this).setTitle(com.norroren.timerecorder.R.string.delete_all_categories).setMessage(com.norroren.timerecorder.R.string.there_is_no_way_to_recover_categories_records_after_deleted).setNegativeButton(com.norroren.timerecorder.R.string.cancel, (dialog, which) -> dialog.dismiss()).setPositiveButton(com.norroren.timerecorder.R.string.confirm, (dialog, which) -> {
                getSettingsPresenter().deleteAllCategories();
            });
        }
        AlertDialog alertDialog = clearDataDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = deleteCategoriesDialog;
        if (builder != null) {
            builder.show();
        }
    }

    /**
     * Same pattern as the category dialog: it closes the chooser first, and confirm calls
     * deleteAllActivities.
     */
    public final void showDeleteActivitiesDialog() {
        if (deleteDataDialog == null) {
            this.deleteDataDialog = new MaterialAlertDialogBuilder(this).setTitle(com.norroren.timerecorder.R.string.delete_all_activities).setMessage(com.norroren.timerecorder.R.string.all_time_records_will_be_cleared_when_all_activity_deleted).setNegativeButton(com.norroren.timerecorder.R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            }).setPositiveButton(com.norroren.timerecorder.R.string.confirm, (dialog, which) -> {
                getSettingsPresenter().deleteAllActivities();
            });
        }
        AlertDialog alertDialog = clearDataDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = deleteDataDialog;
        if (builder != null) {
            builder.show();
        }
    }

    /**
     * Same pattern again: the chooser closes first, and confirm calls deleteAllTimeRecords.
     */
    public final void showDeleteTimeRecordsDialog() {
        if (deleteTimeRecordsDialog == null) {
            this.deleteTimeRecordsDialog = new MaterialAlertDialogBuilder(this).setTitle(com.norroren.timerecorder.R.string.delete_all_time_records).setMessage(com.norroren.timerecorder.R.string.there_is_no_way_to_recover_your_time_records_after_deleted).setNegativeButton(com.norroren.timerecorder.R.string.cancel, (dialog, which) -> dialog.dismiss()).setPositiveButton(com.norroren.timerecorder.R.string.confirm, (dialog, which) -> {
                getSettingsPresenter().deleteAllTimeRecords();
            });
        }
        AlertDialog alertDialog = clearDataDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = deleteTimeRecordsDialog;
        if (builder != null) {
            builder.show();
        }
    }

    /**
     * Unlike the delete dialogs, this one is rebuilt on every call with the AlertDialogTheme
     * style. Confirm calls closeAccount.
     */
    public final void showCloseAccountDialog() {
        new MaterialAlertDialogBuilder(this, com.norroren.timerecorder.R.style.AlertDialogTheme).setTitle(com.norroren.timerecorder.R.string.close_account).setMessage(com.norroren.timerecorder.R.string.all_your_data_will_be_cleared_after_close_account).setPositiveButton(com.norroren.timerecorder.R.string.confirm, (dialog, which) -> {
            getSettingsPresenter().closeAccount();
        }).setNegativeButton(com.norroren.timerecorder.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        }).create().show();
    }

    /**
     * On the first call it inflates the chooser with a null parent and binds its three buttons to
     * the delete confirmations. It keeps the framework AlertDialog for reuse. Each confirmation
     * dismisses this chooser before it appears.
     */
    public final void showClearDataDialog() {
        if (clearDataDialog == null) {
            View view = LayoutInflater.from(this).inflate(com.norroren.timerecorder.R.layout.dialog_clear_data, null);
            View btnClearActivities = view.findViewById(com.norroren.timerecorder.R.id.btnClearActivities);
            View btnClearTimeRecords = view.findViewById(com.norroren.timerecorder.R.id.btnClearTimeRecords);
            Intrinsics.checkNotNullExpressionValue(btnClearActivities, "btnClearActivities");
            ViewUtilsKt.setOnSingleClick(btnClearActivities, new ClearActivitiesClick());
            Intrinsics.checkNotNullExpressionValue(btnClearTimeRecords, "btnClearTimeRecords");
            ViewUtilsKt.setOnSingleClick(btnClearTimeRecords, new ClearTimeRecordsClick());
            View btnClearCategories = view.findViewById(com.norroren.timerecorder.R.id.btnClearCategories);
            Intrinsics.checkNotNullExpressionValue(btnClearCategories, "view.findViewById<View>(R.id.btnClearCategories)");
            ViewUtilsKt.setOnSingleClick(btnClearCategories, new ClearCategoriesClick());
            this.clearDataDialog = new AlertDialog.Builder(this).setView(view).create();
        }
        AlertDialog alertDialog = clearDataDialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Opens the delete-activities confirmation.
     */
    final class ClearActivitiesClick extends Lambda implements Function1 {
        public ClearActivitiesClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showDeleteActivitiesDialog();
        }
    }

    /**
     * Opens the delete-time-records confirmation.
     */
    final class ClearTimeRecordsClick extends Lambda implements Function1 {
        public ClearTimeRecordsClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showDeleteTimeRecordsDialog();
        }
    }

    /**
     * Opens the delete-categories confirmation.
     */
    final class ClearCategoriesClick extends Lambda implements Function1 {
        public ClearCategoriesClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            onClick((View) o);
            return Unit.INSTANCE;
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsActivity.this.showDeleteCategoriesDialog();
        }
    }
}
