/*
 * Builds the activity statistics screen by forwarding the launching intent's extras to a
 * day-statistics fragment. loadStatFragment reads a title, a category, a period and optional start
 * and end times from the intent. It puts the title on the action bar and copies the other values
 * into the fragment's argument bundle, then shows the fragment under the tag "statInfo". The
 * screen's title and layout resources come from the two getters above it.
 */
package com.norroren.timeRecorder.statistics.activityStat;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norroren.timerecorder.R;

import app.mvi.BaseActivity;

import statistics.flow.StatisticsCategoryKind;

import activitystat.day.ActivityStatDayFragment;

import utils.FragmentShower;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityStatActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public Integer getTitleRes() {
        return R.string.activity_statistics;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stat;
    }

    @Override
    public void loadStatFragment() {
        Intent intent = getIntent();

        // With no intent the title is null, and setTitle then receives null.
        String title = intent != null ? intent.getStringExtra("title") : null;

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        Intent categoryIntent = getIntent();
        // -1 marks a missing category or period, and it is passed on to the fragment unchanged.
        long category = categoryIntent != null ? categoryIntent.getLongExtra("category", -1L) : -1;
        Intent periodIntent = getIntent();
        int statPeriod = periodIntent != null ? periodIntent.getIntExtra("statPeriod", -1) : -1;
        Intent startIntent = getIntent();
        // getLongExtra returns -1 when the extra is absent, so start and end are null only when
        // there is no intent at all. An intent that lacks these extras still forwards -1.
        Long start = startIntent != null ? Long.valueOf(startIntent.getLongExtra("statStartTime", -1L)) : null;
        Intent endIntent = getIntent();
        Long end = endIntent != null ? Long.valueOf(endIntent.getLongExtra("statEndTime", -1L)) : null;
        Fragment fragment = new ActivityStatDayFragment();
        Bundle args = new Bundle();
        args.putInt("statPeriod", statPeriod);
        args.putLong("category", category);
        // statType is fixed to the Activity kind, so the fragment always treats this screen as
        // activity statistics.
        args.putInt("statType", StatisticsCategoryKind.Activity.getValue());
        // The time keys are left out of the bundle only in the no-intent case.
        if (start != null) {
            args.putLong("statStartTime", start.longValue());
        }
        if (end != null) {
            args.putLong("statEndTime", end.longValue());
        }
        fragment.setArguments(args);
        FragmentShower fragmentShower = FragmentShower.INSTANCE;
        // Mask 2 leaves the third argument at its default value.
        FragmentShower.show(fragmentShower, fragment, this, null, "statInfo", 2, null);
    }

}
