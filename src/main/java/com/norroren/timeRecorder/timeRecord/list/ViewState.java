/*
 * Holds the time record list page state in final fields: an optional statistics period, whether
 * icons are used, the time of the last record, and an optional list of plans. Changed states are
 * built with copy or copy$default. equals and hashCode compare all four fields, so two states with
 * the same contents match. writeToParcel and Creator.createFromParcel must stay in step field by
 * field, with each nullable field preceded by a presence int.
 */
package com.norroren.timeRecorder.timeRecord.list;

import android.os.Parcel;
import android.os.Parcelable;

import app.mvi.BaseState;

import com.norroren.timeRecorder.plan.planList.PlanBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * TimeRecordList Page ViewState
 */
public final class ViewState implements Parcelable, BaseState {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ViewState> CREATOR = new Creator();

    public final Integer statPeriod;

    public final boolean isUseIcon;

    public final long lastRecordTime;

    public final List<PlanBean> planList;

    public ViewState(Integer statPeriod, boolean isUseIcon, long lastRecordTime, List<PlanBean> planList) {
        this.statPeriod = statPeriod;
        this.isUseIcon = isUseIcon;
        this.lastRecordTime = lastRecordTime;
        this.planList = planList;
    }

    // Copy with defaults: each set bit in the mask keeps the value of the given state
    public static ViewState copy$default(ViewState state, Integer statPeriod, boolean isUseIcon, long lastRecordTime,
            List<PlanBean> planList, int mask, Object marker) {
        // Bit values follow field order: 1 statPeriod, 2 isUseIcon, 4 lastRecordTime, 8 planList.
        // A mask of 5 keeps statPeriod and lastRecordTime from state and takes the other two from
        // the arguments. The marker argument is not read.
        return state.copy((mask & 1) != 0 ? state.statPeriod : statPeriod,
                (mask & 2) != 0 ? state.isUseIcon : isUseIcon,
                (mask & 4) != 0 ? state.lastRecordTime : lastRecordTime,
                (mask & 8) != 0 ? state.planList : planList);
    }

    public final ViewState copy(Integer statPeriod, boolean isUseIcon, long lastRecordTime, List<PlanBean> planList) {
        return new ViewState(statPeriod, isUseIcon, lastRecordTime, planList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getLastRecordTime() {
        return lastRecordTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewState)) {
            return false;
        }
        ViewState state = (ViewState) o;
        if (!Objects.equals(statPeriod, state.statPeriod)) {
            return false;
        }
        if (isUseIcon != state.isUseIcon) {
            return false;
        }
        if (lastRecordTime != state.lastRecordTime) {
            return false;
        }
        return Objects.equals(planList, state.planList);
    }

    public final List<PlanBean> getPlanList() {
        return planList;
    }

    public final Integer getStatPeriod() {
        return statPeriod;
    }

    public final boolean isUseIcon() {
        return isUseIcon;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. A null period or list contributes 0, and
        // Long.hashCode folds the upper and lower halves of lastRecordTime together.
        int result = statPeriod == null ? 0 : statPeriod.hashCode();
        result = result * 31 + (isUseIcon ? 1 : 0);
        result = result * 31 + Long.hashCode(lastRecordTime);
        result = result * 31 + (planList != null ? planList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ViewState(statPeriod=" + statPeriod + ", isUseIcon=" + isUseIcon + ", lastRecordTime="
                + lastRecordTime + ", planList=" + planList + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A leading 0 means null and no value follows. A leading 1 is followed by the value, so a
        // period of 7 is written as the ints 1, 7.
        if (statPeriod == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(statPeriod);
        }
        parcel.writeInt(isUseIcon ? 1 : 0);
        parcel.writeLong(lastRecordTime);
        // A present list writes 1, its size, then each plan in order. An empty list writes 1, 0
        // and comes back as an empty list rather than null.
        if (planList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(planList.size());
            for (PlanBean plan : planList) {
                parcel.writeParcelable(plan, flags);
            }
        }
    }

    public static final class Companion {
        public Companion() {}

        public final ViewState create() {
            // Starting state: no period, icons used, last record time 0 and no plan list.
            return new ViewState(null, true, 0L, null);
        }
    }

    public static final class Creator implements Parcelable.Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            // Reads in the exact order written: the presence flag is read first and decides
            // whether a period value follows.
            Integer statPeriod = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            boolean isUseIcon = parcel.readInt() != 0;
            long lastRecordTime = parcel.readLong();
            ArrayList<PlanBean> planList = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                planList = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    planList.add(parcel.readParcelable(ViewState.class.getClassLoader()));
                }
            }
            return new ViewState(statPeriod, isUseIcon, lastRecordTime, planList);
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }
}
