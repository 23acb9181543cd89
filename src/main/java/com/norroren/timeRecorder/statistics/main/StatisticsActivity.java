/*
 * Hosts the statistics screen as an MVI loop: user actions are offered as Unit, Date, Integer or
 * StatPickResult values into buffered channels, viewIntents merges those channels into one Flow of
 * StatEvent through the mapper singletons, and StatisticsViewModel answers with ViewState for
 * render and StatisticsEvent for onViewEvent. An activity fragment and a category fragment are
 * swapped in by those events, and both receive every date range change. Picker binding, stat
 * switching and date picking go through a separately resolved StatisticsNavigator, while export
 * needs storage permission and may launch LoginActivity, whose RESULT_OK feeds back into a
 * channel.
 */
package com.norroren.timeRecorder.statistics.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;

import base.BaseMVIActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norroren.timeRecorder.login.LoginActivity;
import com.norroren.timerecorder.R;

import app.AppLog;
import app.FlowExtKt;

import databinding.ActivityStatisticsBinding;

import app.util.ActionBarUtils;
import app.util.StringResKt;
import app.util.ViewUtilsKt;

import app.statistics.ActivityStatisticsFragment;
import app.statistics.CategoryStatisticsFragment;
import app.statistics.PeriodSelectedEvent;

import helpers.ActivityDialogs;
import utils.FileOpener;
import utils.FragmentShower;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import org.koin.mp.KoinPlatformTools;

import app.timerecord.ModifyRecordEvent;

import statistics.flow.StatEvent;
import statistics.flow.StatPickResult;
import stats.StatisticsEvent;
import stats.StatisticsNavigator;
import statistics.flow.StatisticsViewModel;

public final class StatisticsActivity extends BaseMVIActivity<StatEvent, ViewState, StatisticsEvent, StatisticsViewModel> implements KoinComponent {
    public static final StatisticsActivity.Companion Companion = new StatisticsActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Stat type last reported by PeriodSelectedEvent; it starts at 0, and dispatchStatTypeAction
     * maps 0 to activity stat, 1 to category stat, 2 to week stat and 3 to month stat, doing
     * nothing for other values.
     */
    public int currentStatType;
    /**
     * Built at most once by createStatTypeDialog on the first showStatTypeDialog and reused
     * afterwards; its item callbacks dismiss it, the export item only after permission is granted.
     */
    public AlertDialog activityTypeDialog;
    /**
     * Subscription from the latest storage permission request, replaced on each new request.
     */
    public Disposable disposable;
    public AlertDialog exportDialog;
    public AlertDialog moreDialog;
    public AlertDialog purchaseDialog;
    /**
     * Null until initActivityResultLaunchers runs, which is why showLoginRequired and the
     * ExitEvent branch check it before launching.
     */
    public ActivityResultLauncher<Unit> exportLoginLauncher;
    public ActivityStatisticsBinding binding;
    public Map<Integer, View> viewsById = new LinkedHashMap<>();
    /**
     * Resolved on first getValue through ViewModelLazy, which takes the store from
     * ViewModelStoreProvider and the factory from ViewModelFactoryProvider.
     */
    public final Lazy<StatisticsViewModel> viewModel;
    /**
     * A separate object resolved from Koin on first use; date picking, stat switching and picker
     * binding all go through it rather than through the MVI view model.
     */
    public final Lazy<StatisticsNavigator> viewModelDelegate;
    /**
     * Both fragments are created once with the activity and reused; each switch sets fresh
     * arguments on one and passes the other to FragmentShower.
     */
    public ActivityStatisticsFragment activityStatFragment;
    public CategoryStatisticsFragment categoryStatFragment;
    /**
     * Each channel feeds exactly one mapper in viewIntents; senders use offer, which returns at
     * once and drops the value, returning false, when the buffer is full, instead of suspending
     * the main thread.
     */
    public final Channel<Unit> activityStatEvents;
    public final Channel<Unit> categoryStatEvents;
    public final Channel<Unit> exportConfirmEvents;
    public final Channel<StatPickResult> weekSelectEvents;
    public final Channel<StatPickResult> monthCategoryEvents;
    public final Channel<StatPickResult> monthIndexEvents;
    public final Channel<Integer> statTypeEvents;
    public final Channel<Unit> loginResultEvents;
    public final Channel<Unit> moreActionEvents;
    public final Channel<Unit> exportDoneEvents;
    public final Channel<Unit> modifyEvents;
    public final Channel<Date> dateRangeEvents;

    /**
     * Only wires lazy holders: the Koin view model factory gets the emptyState supplier as extras
     * and the activity's Koin scope, and neither the view model nor the navigator is resolved
     * until first read.
     */
    public StatisticsActivity() {
        Function0<Bundle> state = ScopeExtKt.emptyState();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this, null, null, state, scope);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        this.viewModelDelegate = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new KoinViewModelProvider(this, null, null));
        this.activityStatFragment = new ActivityStatisticsFragment();
        this.categoryStatFragment = new CategoryStatisticsFragment();
        // -2: buffered channel capacity
        this.activityStatEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.categoryStatEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.exportConfirmEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.weekSelectEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.monthCategoryEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.monthIndexEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.statTypeEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.loginResultEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.moreActionEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.exportDoneEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.modifyEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.dateRangeEvents = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public boolean showHomeAsUp() {
        return true;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_date_picker_and_more;
    }

    @Override
    public Integer getTitleResId() {
        return Integer.valueOf(R.string.activity_statistics);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void setupViews() {
        ActivityStatisticsBinding inflated = ActivityStatisticsBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        // AndroidX requires registerForActivityResult to be called before the activity is started,
        // so the launcher registration has to stay on this setup path and not move into a click or
        // event handler.
        this.initActivityResultLaunchers();
    }

    @Override
    public boolean onMenuItemSelected(int menuId) {
        boolean handled;
        // Returns false for any other id, leaving that item unhandled here.
        switch (menuId) {
            case R.id.action_more_stat:
                this.showStatTypeDialog();
                handled = true;
                break;
            case R.id.action_select_date:
                this.dispatchStatTypeAction();
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    /**
     * Chooses what the date menu item opens from currentStatType, so anything but the activity
     * stat needs a PeriodSelectedEvent to have arrived first.
     */
    public final void dispatchStatTypeAction() {
        AppLog.INSTANCE.logInfo("onMenuSelected---currentStatType: " + this.currentStatType);
        switch (this.currentStatType) {
            case 0:
                this.openActivityStat();
                break;
            case 1:
                this.loadCategoryStat();
                break;
            case 2:
                this.getStatViewModel().openWeekStat();
                break;
            case 3:
                this.getStatViewModel().openMonthStat();
        }

    }

    @Override
    public StatisticsViewModel getViewModel() {
        return (StatisticsViewModel)this.viewModel.getValue();
    }

    /**
     * Returns the StatisticsNavigator, resolved through KoinViewModelProvider on the first call
     * and returned from the same lazy afterwards.
     */
    public final StatisticsNavigator getStatViewModel() {
        return (StatisticsNavigator)this.viewModelDelegate.getValue();
    }

    /**
     * Creates the dialog only while the field is still null, so repeated menu taps reuse one
     * dialog and its click listeners.
     */
    public final void showStatTypeDialog() {
        if (this.activityTypeDialog == null) {
            this.createStatTypeDialog();
        }

        Dialog dialog = this.activityTypeDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    public final void openActivityStat() {
        this.getStatViewModel().openActivityStat();
    }

    public final void loadCategoryStat() {
        this.getStatViewModel().openCategoryStat();
    }

    /**
     * Hands the exported file path to FileOpener; called from the positive button of the export
     * success dialog.
     */
    public final void openFile(String path) {
        FileOpener.INSTANCE.openExportFile(this, path);
    }

    /**
     * The navigator shows the day picker for the given range; the picked Date is offered to
     * dateRangeEvents, which viewIntents turns into StatEvent.SelectedDayChanged.
     */
    public final void pickDateRange(Calendar startDate, Calendar endDate) {
        class DateRangeCallback extends Lambda implements Function1 {
            DateRangeCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object date) {
                this.emit((Date) date);
                return Unit.INSTANCE;
            }

            public final void emit(Date date) {
                StatisticsActivity.this.dateRangeEvents.offer(date);
            }
        }
        this.getStatViewModel().pickDateRange(this, startDate, endDate, new DateRangeCallback());
    }

    /**
     * A null week range is skipped; otherwise the listener converts picker positions back into a
     * year and week number for weekSelectEvents.
     */
    public final void bindWeekStat(WeekStatRangeData weekData) {
        if (weekData != null) {
            this.getStatViewModel().bindWeekStat(this, weekData, new WeekRangeSelectListener(weekData, this));
        }

    }

    /**
     * The listener turns (year, month) picks into StatEvent.SelectedMonthChanged through
     * monthCategoryEvents.
     */
    public final void bindMonthStat(MonthStatRangeData monthRangeData) {
        this.getStatViewModel().bindMonthStat(this, monthRangeData, new MonthRangeSelectListener(monthRangeData, this));
    }

    /**
     * Same month data as bindMonthStat, but this listener reads only the year and routes it
     * through monthIndexEvents to StatEvent.SelectedYearChanged.
     */
    public final void bindMonthCategory(MonthStatRangeData monthRangeData) {
        this.getStatViewModel().bindMonthCategory(this, monthRangeData, new MonthSelectListener(monthRangeData, this));
    }

    public final void initActivityResultLaunchers() {
        this.exportLoginLauncher = this.registerForActivityResult(new ActivityResultContract<Unit, Unit>() {
            @Override
            public Intent createIntent(Context context, Unit input) {
                return new Intent(StatisticsActivity.this, LoginActivity.class);
            }

            @Override
            public Unit parseResult(int resultCode, Intent intent) {
                // The login result is acted on here in parseResult rather than in the callback, so
                // the callback below always receives Unit and only logs it.
                this.onResult(resultCode, intent);
                return Unit.INSTANCE;
            }

            public void onResult(int resultCode, Intent intent) {
                AppLog.INSTANCE.logInfo("resultCode: " + resultCode);
                // Only RESULT_OK offers to loginResultEvents, which viewIntents maps to
                // StatEvent.Dismissed; a cancelled login emits nothing.
                if (resultCode == Activity.RESULT_OK) {
                    StatisticsActivity.this.loginResultEvents.offer(Unit.INSTANCE);
                }

            }
        }, new ActivityResultCallback<Unit>() {
            @Override
            public final void onActivityResult(Unit result) {
                AppLog.INSTANCE.logInfo("result: " + result);
            }
        });
    }

    /**
     * Dispatches one-off StatisticsEvent values by type; any type not checked below is only
     * logged.
     */
    @Override
    public void onViewEvent(StatisticsEvent event) {
        AppLog.INSTANCE.logInfo("handleEvent---event: " + event);
        if (event instanceof StatisticsEvent.SwitchToActivityStat) {
            this.showActivityStat(((StatisticsEvent.SwitchToActivityStat)event).getStatDateRange());
        } else if (event instanceof StatisticsEvent.SwitchToCategoryStat) {
            this.showCategoryStat((StatisticsEvent.SwitchToCategoryStat)event);
        } else if (event instanceof StatisticsEvent.UpdateSelectedStatRange) {
            this.onDateRangeChanged((StatisticsEvent.UpdateSelectedStatRange)event);
        } else if (event instanceof StatisticsEvent.ShowExportSucceedPrompt) {
            this.showExportSuccessDialog(((StatisticsEvent.ShowExportSucceedPrompt)event).getPath());
        } else if (event instanceof StatisticsEvent.RetryEvent) {
            this.showMessage(StringResKt.getFormattedString(R.string.export_failed));
        } else if (event instanceof StatisticsEvent.BackEvent) {
            this.showLoginRequired();
        } else if (event instanceof StatisticsEvent.ExitEvent) {
            // Login expired: shows the message and reopens LoginActivity through the same launcher
            // as showLoginRequired, so a successful login again reaches loginResultEvents.
            this.showMessage(R.string.login_expired_please_relogin);
            ActivityResultLauncher<Unit> launcher = this.exportLoginLauncher;
            if (launcher != null) {
                launcher.launch(Unit.INSTANCE);
            }
        } else if (event instanceof StatisticsEvent.RefreshEvent) {
            this.showExportMembershipDialog();
        } else if (event instanceof StatisticsEvent.ShowError) {
            this.showMessage(((StatisticsEvent.ShowError)event).getMsg());
        } else if (event instanceof StatisticsEvent.StartAlipay) {
            this.showSavedFileDialog(((StatisticsEvent.StartAlipay)event).getOrderInfo());
        }
    }

    /**
     * The date range travels to the fragment as the "statDateRange" argument, the same key
     * showActivityStat uses.
     */
    public final void showCategoryStat(StatisticsEvent.SwitchToCategoryStat event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("statDateRange", event.getStatDateRange());
        this.categoryStatFragment.setArguments(bundle);
        FragmentShower.INSTANCE.showFragment(this.categoryStatFragment, this, this.activityStatFragment, "categoryStat");
    }

    /**
     * The title is set only when the state carries one, so a null title leaves the current title
     * in place.
     */
    @Override
    public void render(ViewState viewState) {
        Integer title = viewState.getTitle();
        if (title != null) {
            int titleRes = title;
            ActionBarUtils.INSTANCE.setTitleRes(this, titleRes);
        }
        // Pickers are rebound only when both day picker dates are present; week and month data are
        // ignored otherwise, and month binding also needs non-null month data.
        if (viewState.getDayPickerStartDate() != null && viewState.getDayPickerEndDate() != null) {
            this.pickDateRange(viewState.getDayPickerStartDate(), viewState.getDayPickerEndDate());
            this.bindWeekStat(viewState.getWeekStatRangeData());
            MonthStatRangeData monthRangeData = viewState.getMonthStatRangeData();
            if (monthRangeData != null) {
                this.bindMonthStat(monthRangeData);
                this.bindMonthCategory(monthRangeData);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtilsKt.hideKeyboard(this);
    }

    /**
     * Calls dispose() on the handle kept from the last permission request, if one was made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }

    }

    /**
     * Creates the dialog at most once; its callback offers to moreActionEvents, which viewIntents
     * maps to StatEvent.Opened.
     */
    public final void showMoreDialog() {
        if (this.moreDialog == null) {
            class MoreDialogCallback extends Lambda implements Function0 {
                public final void emit() {
                    StatisticsActivity.this.moreActionEvents.offer(Unit.INSTANCE);
                }

                @Override
                public Object invoke() {
                    this.emit();
                    return Unit.INSTANCE;
                }

                MoreDialogCallback() {
                    super(0);
                }
            }
            this.moreDialog = ActivityDialogs.INSTANCE.createMoreDialog(this, new MoreDialogCallback());
        }

        Dialog dialog = this.moreDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Runs on the main thread per EventBus ThreadMode.MAIN; both fragments reload before the view
     * model learns of the change through modifyEvents as StatEvent.Closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onModifyRecord(ModifyRecordEvent event) {
        AppLog.INSTANCE.logInfo("onModifyRecord");
        this.activityStatFragment.refreshFragments();
        this.categoryStatFragment.refreshFragments();
        modifyEvents.offer(Unit.INSTANCE);
    }

    /**
     * Stores the period first so the next date menu tap dispatches on it, forwards it as
     * StatEvent.StatPeriodChanged, then invalidateOptionsMenu has the options menu rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onStatTypeChanged(PeriodSelectedEvent event) {
        this.currentStatType = event.getPeriod();
        this.statTypeEvents.offer(event.getPeriod());
        this.invalidateOptionsMenu();
    }

    /**
     * A new dialog is built on every success and stored in exportDialog, so the close button
     * dismisses the latest one; the open button passes the path to openFile.
     */
    public final void showExportSuccessDialog(String path) {
        this.exportDialog = new MaterialAlertDialogBuilder(this).setTitle(this.getResources().getString(R.string.export_succeed)).setMessage(StringResKt.getFormattedString(R.string.file_already_save_to) + path).setNegativeButton(this.getResources().getString(R.string.close), (dialog, which) -> {
            AlertDialog shownDialog = this.exportDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }).setPositiveButton(this.getResources().getString(R.string.open_file), (dialog, which) -> this.openFile(path)).show();
    }

    /**
     * Built anew each time, like the export dialog; the purchase button opens the more dialog,
     * whose callback emits StatEvent.Opened.
     */
    public final void showExportMembershipDialog() {
        this.purchaseDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setTitle(this.getResources().getString(R.string.export_data)).setMessage(StringResKt.getFormattedString(R.string.export_data_function_are_membership_only)).setNegativeButton(this.getResources().getString(R.string.close), (dialog, which) -> {
            AlertDialog shownDialog = this.purchaseDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }).setPositiveButton(this.getResources().getString(R.string.purchase_membership), (dialog, which) -> this.showMoreDialog()).show();
    }

    /**
     * Prompts for login and starts LoginActivity; if the launcher is not registered yet, only the
     * message is shown.
     */
    public final void showLoginRequired() {
        this.showMessage(R.string.please_login);
        ActivityResultLauncher<Unit> launcher = this.exportLoginLauncher;
        if (launcher != null) {
            launcher.launch(Unit.INSTANCE);
        }
    }

    /**
     * Mirror of showCategoryStat: sets fresh arguments on the activity fragment and hands the
     * category fragment to FragmentShower with the tag "activityStat".
     */
    public final void showActivityStat(StatDateRange statDateRange) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("statDateRange", statDateRange);
        this.activityStatFragment.setArguments(bundle);
        FragmentShower.INSTANCE.showFragment(this.activityStatFragment, this, this.categoryStatFragment, "activityStat");
    }

    /**
     * Both fragments get the same period and Dates built from the same millisecond bounds, each
     * with its own Date instances, so they show the same range.
     */
    public final void onDateRangeChanged(StatisticsEvent.UpdateSelectedStatRange event) {
        this.activityStatFragment.onSelectedDateChanged(event.getStatPeriod(), new Date(event.getStatStartTime()), new Date(event.getStatEndTime()));
        this.categoryStatFragment.onSelectedDateChanged(event.getStatPeriod(), new Date(event.getStatStartTime()), new Date(event.getStatEndTime()));
    }

    /**
     * Loaded is emitted once per collection; merge collects all sources concurrently, so order
     * across channels follows arrival, not this array. Pairing: activity item to Refreshed,
     * category item to Reset, date to SelectedDayChanged, week to SelectedWeekChanged, month to
     * SelectedMonthChanged, year to SelectedYearChanged, granted export to Cancelled, period to
     * StatPeriodChanged, login to Dismissed, more dialog to Opened, saved file to Started, record
     * change to Closed.
     */
    @Override
    public Flow<StatEvent> viewIntents() {
        return FlowKt.merge(new Flow[]{FlowKt.flowOf(StatEvent.Loaded.instance),
                FlowExtKt.mapFlow(this.activityStatEvents, MenuTapMapper.INSTANCE),
                FlowExtKt.mapFlow(this.categoryStatEvents, ChartTapMapper.INSTANCE),
                FlowExtKt.mapFlow(this.dateRangeEvents, DateSelectedMapper.INSTANCE),
                FlowExtKt.mapFlow(this.weekSelectEvents, ActivityRangeMapper.INSTANCE),
                FlowExtKt.mapFlow(this.monthCategoryEvents, CategoryRangeMapper.INSTANCE),
                FlowExtKt.mapFlow(this.monthIndexEvents, WeekRangeMapper.INSTANCE),
                FlowExtKt.mapFlow(this.exportConfirmEvents, RetryTapMapper.INSTANCE),
                FlowExtKt.mapFlow(this.statTypeEvents, IndexMapper.INSTANCE),
                FlowExtKt.mapFlow(this.loginResultEvents, ClearTapMapper.INSTANCE),
                FlowExtKt.mapFlow(this.moreActionEvents, ExportTapMapper.INSTANCE),
                FlowExtKt.mapFlow(this.exportDoneEvents, CategoryTapMapper.INSTANCE),
                FlowExtKt.mapFlow(this.modifyEvents, ShareTapMapper.INSTANCE)});
    }

    /**
     * Requests write storage permission through RxPermissions; each emitted result goes to the
     * local callback, which either confirms the export or shows a failure message.
     */
    public final void checkStoragePermissionAndExport() {
        class PermissionResultCallback extends Lambda implements Function1 {
            public final void onResult(boolean granted) {
                // On grant, offers to exportConfirmEvents, which viewIntents maps to
                // StatEvent.Cancelled, and closes the stat type dialog; on denial the dialog stays
                // open and only the message is shown.
                if (granted) {
                    StatisticsActivity.this.exportConfirmEvents.offer(Unit.INSTANCE);
                    Dialog dialog = StatisticsActivity.this.activityTypeDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    StatisticsActivity.this.showMessage("导出失败，没有存储权限");
                }

            }

            @Override
            public Object invoke(Object granted) {
                this.onResult(((Boolean)granted).booleanValue());
                return Unit.INSTANCE;
            }

            PermissionResultCallback() {
                super(1);
            }
        }
        RxPermissions permissions = new RxPermissions(this);
        Observable<Boolean> request = permissions.request("android.permission.WRITE_EXTERNAL_STORAGE");
        Function1 callback = new PermissionResultCallback();
        // The subscription is stored so that onDestroy can dispose it.
        this.disposable = request.subscribe(granted -> callback.invoke(granted));
    }

    /**
     * Inflates the stat type layout and wires its three items with single-click listeners; the
     * dialog is only created here and is shown by showStatTypeDialog.
     */
    public final void createStatTypeDialog() {
        View dialogView = ViewUtilsKt.inflateView(R.layout.dialog_stat_type, this);
        View itemView = dialogView.findViewById(R.id.tvActivity);
        class ActivityTypeSelectedCallback extends Lambda implements Function1 {
            ActivityTypeSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                StatisticsActivity.this.activityStatEvents.offer(Unit.INSTANCE);
                Dialog dialog = StatisticsActivity.this.activityTypeDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        ViewUtilsKt.setOnSingleClick(itemView, new ActivityTypeSelectedCallback());
        itemView = dialogView.findViewById(R.id.tvCategory);
        class CategoryTypeSelectedCallback extends Lambda implements Function1 {
            CategoryTypeSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                StatisticsActivity.this.categoryStatEvents.offer(Unit.INSTANCE);
                Dialog dialog = StatisticsActivity.this.activityTypeDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        ViewUtilsKt.setOnSingleClick(itemView, new CategoryTypeSelectedCallback());
        itemView = dialogView.findViewById(R.id.tvExport);
        class ExportTypeSelectedCallback extends Lambda implements Function1 {
            ExportTypeSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                StatisticsActivity.this.checkStoragePermissionAndExport();
            }
        }
        ViewUtilsKt.setOnSingleClick(itemView, new ExportTypeSelectedCallback());
        this.activityTypeDialog = new AlertDialog.Builder(this).setView(dialogView).create();
    }

    /**
     * Week and month picks share StatPickResult: here the second field is the month, while in
     * emitWeekRange it is the week number.
     */
    public final void emitMonthRange(int year, int month) {
        this.monthCategoryEvents.offer(new StatPickResult(year, month));
    }

    public final void emitWeekRange(int year, int weekIndex) {
        this.weekSelectEvents.offer(new StatPickResult(year, weekIndex));
    }

    /**
     * Receives the year from MonthSelectListener and pairs it with 0, which WeekRangeMapper turns
     * into StatEvent.SelectedYearChanged.
     */
    public final void emitMonthIndex(int monthIndex) {
        this.monthIndexEvents.offer(new StatPickResult(monthIndex, 0));
    }

    /**
     * The dialog helper receives the activity twice plus the path; when its callback fires,
     * exportDoneEvents emits and viewIntents sends StatEvent.Started.
     */
    public final void showSavedFileDialog(String path) {
        class SaveCompleteCallback extends Lambda implements Function0 {
            public final void emit() {
                StatisticsActivity.this.exportDoneEvents.offer(Unit.INSTANCE);
            }

            @Override
            public Object invoke() {
                this.emit();
                return Unit.INSTANCE;
            }

            SaveCompleteCallback() {
                super(0);
            }
        }

        ActivityDialogs.INSTANCE.showSavedFileDialog(this, this, path, new SaveCompleteCallback());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
