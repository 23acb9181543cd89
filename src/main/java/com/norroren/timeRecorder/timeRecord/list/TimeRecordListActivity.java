/*
 * Opens the time record list screen for one item. loadRecordList reads the id, statistics period
 * and category kind from the launch extras. showRecordFragment packs them into the arguments of a
 * new TimeRecordListFragment, along with any start and end bounds taken straight from the intent.
 * FragmentShower then displays the fragment under the tag "TimeRecordList".
 */
package com.norroren.timeRecorder.timeRecord.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.AppLog;
import app.ExtrasReader;
import app.mvi.BaseActivity;
import app.timerecord.TimeRecordListFragment;

import com.norroren.timerecorder.R;

import java.util.LinkedHashMap;
import java.util.Map;

import utils.FragmentShower;

public final class TimeRecordListActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public Integer getTitleResId() {
        return R.string.time_records;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_time_record_list;
    }

    @Override
    public void loadRecordList() {
        ExtrasReader extrasReader = getExtrasReader();
        Long id = null;

        if(extrasReader != null)
            id = extrasReader.getLongExtra("activity", -1L);

        AppLog.INSTANCE.logInfo("id: " + id);

        // With no extras reader the id stays null and the method returns early. Otherwise a
        // missing "activity" extra reads as -1, which the check further down also rejects, so no
        // fragment is shown.
        if (id == null) {
            AppLog.logDebug("no id");
            return;
        }

        int statPeriod = -1;
        Integer statPeriodTemp = extrasReader.getIntExtra("statPeriod", -1);
        if (statPeriodTemp != null) {
            statPeriod = statPeriodTemp;
        }

        // Either source can set the flag: isCategory=false with statType=1 still yields true,
        // while both absent leave it false.
        boolean isCategory = ExtrasReader.getBooleanExtra$default(extrasReader, "isCategory", false, 2, null);
        // Statistics put the kind under "statType" (StatisticsCategoryKind: 1 = Category).
        isCategory = isCategory || extrasReader.getIntExtra("statType", 0) == 1;

        if (id != -1) {
            showRecordFragment(id, statPeriod, isCategory);
        }
    }

    public final void showRecordFragment(long id, int statPeriod, boolean isCategory) {
        Fragment f = new TimeRecordListFragment();
        Bundle args = new Bundle();

        // These bounds are read from the intent itself rather than the extras reader, and -1 means
        // the bound was not supplied.
        long statStartTime = getIntent().getLongExtra("statStartTime", -1);
        long statEndTime = getIntent().getLongExtra("statEndTime", -1);

        args.putLong("id", id);
        args.putInt("statPeriod", statPeriod);
        // Absent bounds stay absent, so the list does not read -1 as a time.
        if (statStartTime != -1) args.putLong("statStartTime", statStartTime);
        if (statEndTime != -1) args.putLong("statEndTime", statEndTime);
        args.putBoolean("isCategory", isCategory);
        f.setArguments(args);

        FragmentShower.showFragment(f, this, null, "TimeRecordList");

        AppLog.INSTANCE.logInfo("showFragment: " + f);
    }
}
