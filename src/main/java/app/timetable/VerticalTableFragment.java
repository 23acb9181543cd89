/*
 * Shows a day's time records in a SmartTable and routes user and bus events to a
 * TimeRecordTablePresenter, resolved lazily from Koin with this fragment as its parameter. The
 * presenter calls showTable, which builds the table data with RecordTableAdapter for cells,
 * CategoryColumnFormat for column titles and RowNameFormat for row titles, then styles and binds
 * it. While drawing, those formats record the header height, row title width and first block rect.
 * Once the row title width is posted, showGuideOverlay uses these values to highlight the first
 * block.
 */
package app.timetable;

import android.app.DatePickerDialog;
import android.content.ComponentCallbacks;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.TimeRecordDetailsActivity;
import com.norroren.timerecorder.R;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.qualifier.Qualifier;

import androidx.core.content.ContextCompat;

import app.attrs.R2;
import app.base.BaseFragment;
import app.mvi.BasePresenter;
import app.selectactivity.RefreshEvent;
import app.selectmulti.RecordsAddedEvent;
import app.timerecord.ModifyRecordEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import utils.Guides;
import utils.TableUtil;

public final class VerticalTableFragment extends BaseFragment implements TimeRecordTableView {

    /**
     * Resolved on the first getPresenter call in synchronized mode, so every later call gets the
     * same presenter; the null argument means no Koin qualifier.
     */
    public final Lazy presenterLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new PresenterProvider(this, null, new ParametersProvider()));
    /**
     * Caches views found by id under the fragment's root view; onDestroyView clears it so views of
     * a destroyed layout are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public ArrayTableData<TimeRecordBean> table;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_table;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Returns the cached view, else looks it up under getView(). A miss, from having no root view
     * or no such id, returns null and is not cached, so a later call tries again.
     */
    public View getCachedView(int cacheId) {
        Map<Integer, View> cache = viewCache;
        View cachedView = cache.get(cacheId);
        if (cachedView == null) {
            View view = getView();
            cachedView = view != null ? view.findViewById(cacheId) : null;
            if (cachedView != null) {
                cache.put(cacheId, cachedView);
            }
        }
        return cachedView;
    }

    /**
     * Lowest block bottom drawn so far, raised by RecordTableAdapter; starting at 0, the first
     * tracked block with a positive bottom raises it.
     */
    public int tableBottom = 0;

    public final int getTableBottom() {
        return tableBottom;
    }

    public final void setTableBottom(int tableBottom) {
        this.tableBottom = tableBottom;
    }

    /** The day the date picker starts on: the newest record's (onDateSelected), else today. */
    public Calendar selectedDate = Calendar.getInstance();

    /**
     * Opens a date picker that starts on selectedDate, and does nothing without an attached
     * activity. The picked day replaces selectedDate and is sent to the presenter.
     */
    public final void resetState() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        new DatePickerDialog(activity, (picker, year, month, day) -> {
            Calendar calendar = Calendar.getInstance();
            // set keeps the current time of day and takes the picker's zero-based month, as
            // Calendar does.
            calendar.set(year, month, day);
            selectedDate = calendar;
            getPresenter().onDateSelected(calendar);
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final TimeRecordTablePresenter getPresenter() {
        return (TimeRecordTablePresenter) presenterLazy.getValue();
    }

    /**
     * Applies the table look: zoom equal to timeSpan, title and x sequence hidden, no cell
     * padding, 12-size gray_8 column titles and a fresh LineStyle for the content grid. It does
     * nothing without an attached activity.
     */
    public final void configureTable(float timeSpan) {
        FragmentActivity activityOrNull = getActivity();
        if (activityOrNull == null) {
            return;
        }
        FragmentActivity activity = activityOrNull;
        TableConfig tableConfig = ((SmartTable) getCachedView(R2.smartTable))
                .getConfig();
        FontStyle titleCellStyle = new FontStyle(
                activity,
                12,
                ContextCompat.getColor(
                        activity,
                        R.color.gray_8
                )
        );
        tableConfig.setZoom(timeSpan);
        tableConfig.setShowTableTitle(false);
        tableConfig.setShowXSequence(false);
        tableConfig.setColumnTitleStyle(titleCellStyle);
        tableConfig.setHorizontalPadding(0);
        tableConfig.setVerticalPadding(0);
        tableConfig.setContentGridStyle(new LineStyle());
    }

    /**
     * Records without a category id open nothing; others start TimeRecordDetailsActivity, with the
     * record given to createIntent under the key timeRecord.
     */
    public final void openRecordDetails(TimeRecordBean record) {
        if (record.getCategoryId() == null) {
            return;
        }

        startActivity(
                createIntent(
                        TimeRecordDetailsActivity.class,
                        "timeRecord",
                        record
                )
        );
    }

    /**
     * Places an empty view over the cached first record block and highlights it with a guide page
     * labelled showTimeRecordDetails, its layout below the view. Returns before adding anything
     * when no block rect is cached.
     */
    public final void showGuideOverlay() {
        LinearLayout tableContent = (LinearLayout) getCachedView(R2.tableContainer);
        if (TimeBarUtils.getCachedRect() == null) {
            return;
        }
        View guideView = new View(getActivity());
        // The view is added first because a view gets layout params from its parent only once
        // added; reading them earlier would give null.
        tableContent.addView(guideView);
        ViewGroup.LayoutParams guideViewLayout = guideView.getLayoutParams();
        Rect initRect = TimeBarUtils.getCachedRect();
        if (initRect == null) {
            return;
        }
        int left = initRect.left;
        initRect = TimeBarUtils.getCachedRect();
        if (initRect == null) {
            return;
        }
        int top = initRect.top;
        initRect = TimeBarUtils.getCachedRect();
        if (initRect == null) {
            return;
        }
        int right = initRect.right;
        initRect = TimeBarUtils.getCachedRect();
        if (initRect == null) {
            return;
        }
        int bottom = initRect.bottom;
        guideViewLayout.width = right - left;
        guideViewLayout.height = bottom - top;
        guideView.setLayoutParams(guideViewLayout);
        // Shifts the view right by the row title width and down by the column header height, which
        // RowNameFormat and CategoryColumnFormat stored on their first draws; each is 0 until
        // then.
        guideView.setTranslationX(RowTitleWidthHolder.getRowTitleWidth());
        guideView.setTranslationY(ColumnHeaderHolder.getColumnHeaderHeight());
        FragmentActivity activityOrNull = getActivity();
        if (activityOrNull == null) {
            return;
        }
        Guides.INSTANCE
                .guideFor(activityOrNull)
                .setLabel("showTimeRecordDetails")
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(guideView, new RelativeGuide(
                                        R.layout.guide_show_record_details,
                                        Gravity.BOTTOM,
                                        50
                                ))
                )
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        selectedDate = calendar;
    }

    /**
     * Builds and binds a new table on each call, and does nothing without an attached activity.
     * The bind comes last, after every format and style is set.
     */
    @Override
    public void showTable(String[] columnNames, TimeRecordBean[][] cells, List<TimeRecordBean> recordList,
                          List<String> rowNameList, List<CategoryBean> categoryList, float timeSpan) {
        FragmentActivity activityOrNull = getActivity();
        if (activityOrNull == null) {
            return;
        }
        FragmentActivity activity = activityOrNull;
        // Sets FontStyle's global default text size to 12sp before the table data and formats are
        // made.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(activity, 12f));

        ArrayTableData<TimeRecordBean> table = ArrayTableData.create(
                "",
                columnNames,
                cells,
                new RecordTableAdapter(recordList, this)
        );
        this.table = table;

        ((SmartTable) getCachedView(R2.smartTable)).setZoom(
                true,
                1.0f,
                0.2f
        );

        table.setTitleDrawFormat(new CategoryColumnFormat(categoryList));
        table.setYSequenceFormat(new RowNameFormat(rowNameList));

        // table style
        configureTable(timeSpan);
        // click on table's items
        VerticalTableFragment fragment = this;
        // The listener ignores the clicked value and passes the table built in this call, so
        // clicks resolve against the table bound here.
        table.setOnItemClickListener((TableData.OnItemClickListener<TimeRecordBean>) (column, value, originData, columnIndex, rowIndex) ->
                onCellClick(table, fragment, column, value, originData, columnIndex, rowIndex)
        );
        // disable nested scrolling
        ((SmartTable) getCachedView(R2.smartTable))
                .setNestedScrollingEnabled(false)
        ;

        TableUtil.bindTableData(((SmartTable) getCachedView(R2.smartTable)), table);
    }

    /**
     * Looks the record up by position in the table's array columns rather than using originData.
     * For example, columnIndex 2 and rowIndex 5 take the sixth entry of the third column, whose
     * details then open.
     */
    public static final void onCellClick(ArrayTableData<TimeRecordBean> tableData, VerticalTableFragment fragment, Column column, String value, TimeRecordBean originData, int columnIndex, int rowIndex) {
        TimeRecordBean item = (TimeRecordBean) ((Column) tableData.getArrayColumns().get(columnIndex))
                .getDatas().get(rowIndex);
        fragment.openRecordDetails(item);
    }

    /**
     * Edits and batch additions both call onRecordUpdated, while a RefreshEvent calls
     * onRecordInserted; all three handlers run on the main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onModifyRecord(ModifyRecordEvent event) {
        getPresenter().onRecordUpdated();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onRecordAdded(RefreshEvent event) {
        getPresenter().onRecordInserted();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onRecordsAdded(RecordsAddedEvent event) {
        getPresenter().onRecordUpdated();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onRowTitleWidthInitialized(RowTitleWidthInitializedEvent event) {
        // Answers the event RowNameFormat posts after recording the row title width, so the
        // overlay is placed only once that width is known.
        showGuideOverlay();
    }

    /**
     * Gives Koin this fragment as the only parameter for building the presenter.
     */
    final class ParametersProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
        ParametersProvider() {
            super(0);
        }

        @Override
        public final ParametersHolder invoke() {
            return ParametersHolderKt.parametersOf(VerticalTableFragment.this);
        }
    }

    /**
     * Fetches a TimeRecordTablePresenter from the Koin instance reached through callbacks, using
     * the stored qualifier and parameters; getPresenter's lazy runs it at most once.
     */
    public static final class PresenterProvider extends Lambda
            implements Function0 {
        public final ComponentCallbacks callbacks;
        public final Qualifier qualifier;
        public final Function0 parameters;

        public PresenterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            ComponentCallbacks componentCallbacks = this.callbacks;
            Qualifier presenterQualifier = this.qualifier;
            Function0 presenterParameters = this.parameters;
            Object presenter = ComponentCallbackExtKt.getKoin(componentCallbacks)
                    .get(Reflection.getOrCreateKotlinClass(TimeRecordTablePresenter.class),
                            presenterQualifier, presenterParameters);
            return presenter;
        }
    }
}
