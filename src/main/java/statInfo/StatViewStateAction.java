/*
 * Mirrors the chart events as actions that each transform the statistics ViewState through the
 * Reducer interface. Every nested action's reduce passes itself and the current state to
 * ViewStateReducers.reduce. That helper null-checks the state and returns whatever
 * Reducer.DefaultImpls.reduce gives for the pair, so none of the actions holds state logic of its
 * own. Equality, hashing and toString follow the same field-by-field pattern as the chart events.
 */
package statInfo;

import app.mvi.Reducer;

import app.statistics.ActivityStatItem;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.norroren.timeRecorder.statistics.statInfo.ViewState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An implementation must supply reduce, which maps the current ViewState to the next one.
 */
public interface StatViewStateAction extends Reducer<ViewState> {

    /**
     * Unlike the other actions, its fields are public and non-final, and there is only the default
     * constructor, so all three start as null. hashCode calls hashCode on every list, so each must
     * be assigned before it is used, while equals and toString accept nulls.
     */
    public final class UpdateRvStatInfoAndUpdateBarChart implements StatViewStateAction {
        public List<ActivityStatItem> statInfos;
        public List<BarEntry> barEntries;
        public List<Integer> colors;

        /**
         * Passes this action and the current state to the shared helper, so the bar action and its
         * siblings share one reduce path.
         */
        @Override
        @NotNull
        public ViewState reduce(@NotNull ViewState viewState) {
            return ViewStateReducers.reduce(this, viewState);
        }

        public List<ActivityStatItem> getStatInfos() {
            return this.statInfos;
        }

        public List<BarEntry> getBarEntries() {
            return this.barEntries;
        }

        public List<Integer> getColors() {
            return this.colors;
        }

        @NotNull
        public String toString() {
            return "UpdateRvStatInfoAndUpdateBarChart(statInfoList=" + this.statInfos + ", barEntryList=" + this.barEntries + ", colorList=" + this.colors + ")";
        }

        /**
         * Same 31-based combination as the chart event. For example, list hashes 1, 1 and 1 give
         * (1*31+1)*31+1 = 993.
         */
        public int hashCode() {
            int result = this.statInfos.hashCode();
            result = result * 31 + this.barEntries.hashCode();
            return result * 31 + this.colors.hashCode();
        }

        /**
         * Null-aware areEqual lets two instances whose lists are all still unset compare equal
         * without throwing.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof UpdateRvStatInfoAndUpdateBarChart) {
                    UpdateRvStatInfoAndUpdateBarChart that = (UpdateRvStatInfoAndUpdateBarChart) other;
                    if (!Intrinsics.areEqual(this.statInfos, that.statInfos)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.barEntries, that.barEntries)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.colors, that.colors)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }
    /**
     * Pie action: final references to stat rows, pie entries and colors, each checked for null
     * when the action is built.
     */
    public final class UpdateRvStatInfoAndUpdatePieChart implements StatViewStateAction {

        @NotNull
        public final List<ActivityStatItem> statInfos;
        @NotNull
        public final List<PieEntry> pieEntries;
        @NotNull
        public final List<Integer> colors;

        /**
         * Sits before the constructor but acts like the other actions' reduce, forwarding to
         * ViewStateReducers.reduce.
         */
        @Override
        @NotNull
        public ViewState reduce(@NotNull ViewState viewState) {
            return ViewStateReducers.reduce(this, viewState);
        }
        /**
         * Null checks precede assignment, and the pie list is cast to List<PieEntry> by reference,
         * without a copy.
         */
        public UpdateRvStatInfoAndUpdatePieChart(@NotNull List<ActivityStatItem> statInfoList,
                                                 @NotNull List<? extends PieEntry> pieEntryList,
                                                 @NotNull List<Integer> colorList) {
            Intrinsics.checkNotNullParameter(statInfoList, "statInfoList");
            Intrinsics.checkNotNullParameter(pieEntryList, "pieEntryList");
            Intrinsics.checkNotNullParameter(colorList, "colorList");
            this.statInfos = statInfoList;
            this.pieEntries = (List<PieEntry>) pieEntryList;
            this.colors = colorList;
        }

        @NotNull
        public List<ActivityStatItem> getStatInfos() {
            return this.statInfos;
        }

        @NotNull
        public List<PieEntry> getPieEntries() {
            return this.pieEntries;
        }

        @NotNull
        public List<Integer> getColors() {
            return this.colors;
        }

        @NotNull
        public String toString() {
            return "UpdateRvStatInfoAndUpdatePieChart(statInfoList=" + this.statInfos + ", " +
                    "pieEntryList=" + this.pieEntries + ", colorList=" + this.colors + ")";
        }

        /**
         * Because the fields are final and checked non-null, this hash never meets a null. Equal
         * actions always hash alike.
         */
        public int hashCode() {
            int result = this.statInfos.hashCode();
            result = result * 31 + this.pieEntries.hashCode();
            return result * 31 + this.colors.hashCode();
        }

        /**
         * The exact class and all three lists must match, compared in declaration order. null and
         * other types are unequal.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof UpdateRvStatInfoAndUpdatePieChart) {
                    UpdateRvStatInfoAndUpdatePieChart that = (UpdateRvStatInfoAndUpdatePieChart) other;
                    if (!Intrinsics.areEqual(this.statInfos, that.statInfos)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.pieEntries, that.pieEntries)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.colors, that.colors)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }
    /**
     * Category drill-down as a reducer action: an activity, a period and a time window, all
     * nullable and stored without checks.
     */
    public final class ShowActivityStatOfCategory implements StatViewStateAction {
        @Nullable
        public final Long activityId;
        @Nullable
        public final Integer statPeriod;
        @Nullable
        public final Long statStartTime;
        @Nullable
        public final Long statEndTime;

        @Override
        @NotNull
        public ViewState reduce(@NotNull ViewState viewState) {
            return ViewStateReducers.reduce(this, viewState);
        }

        public ShowActivityStatOfCategory(@Nullable Long id, @Nullable Integer statPeriod, @Nullable Long statStartTime, @Nullable Long statEndTime) {
            this.activityId = id;
            this.statPeriod = statPeriod;
            this.statStartTime = statStartTime;
            this.statEndTime = statEndTime;
        }

        @Nullable
        public Long getActivityId() {
            return this.activityId;
        }

        @Nullable
        public Integer getStatPeriod() {
            return this.statPeriod;
        }

        @Nullable
        public Long getStatStartTime() {
            return this.statStartTime;
        }

        @Nullable
        public Long getStatEndTime() {
            return this.statEndTime;
        }

        @NotNull
        public String toString() {
            return "ShowActivityStatOfCategory(id=" + this.activityId + ", statPeriod=" + this.statPeriod + ", statStartTime=" + this.statStartTime + ", statEndTime=" + this.statEndTime + ")";
        }

        /**
         * A null field adds 0. For example, id 1 and period 2 with both times null give 31, then
         * (31+2)*31 = 1023, then 1023*31 = 31713, plus 0 = 31713.
         */
        public int hashCode() {
            int result = (this.activityId != null ? this.activityId.hashCode() : 0) * 31;
            result = (result + (this.statPeriod != null ? this.statPeriod.hashCode() : 0)) * 31;
            result = (result + (this.statStartTime != null ? this.statStartTime.hashCode() : 0)) * 31;
            return result + (this.statEndTime != null ? this.statEndTime.hashCode() : 0);
        }

        /**
         * Compares the four boxed fields with null-aware equality, so fields that are null on both
         * sides count as matching.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ShowActivityStatOfCategory) {
                    ShowActivityStatOfCategory that = (ShowActivityStatOfCategory) other;
                    if (!Intrinsics.areEqual(this.activityId, that.activityId)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.statPeriod, that.statPeriod)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.statStartTime, that.statStartTime)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.statEndTime, that.statEndTime)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Adds a primitive statType, always present, to the category action's nullable fields.
     */
    public final class ShowTimeRecordOfActivity implements StatViewStateAction {

        @Nullable
        public final Long activityId;
        @Nullable
        public final Integer statPeriod;
        public final int statType;
        @Nullable
        public final Long statStartTime;
        @Nullable
        public final Long statEndTime;

        @Override
        @NotNull
        public ViewState reduce(@NotNull ViewState viewState) {
            return ViewStateReducers.reduce(this, viewState);
        }


        public ShowTimeRecordOfActivity(@Nullable Long id, @Nullable Integer statPeriod, int statType, @Nullable Long statStartTime, @Nullable Long statEndTime) {
            this.activityId = id;
            this.statPeriod = statPeriod;
            this.statType = statType;
            this.statStartTime = statStartTime;
            this.statEndTime = statEndTime;
        }

        @Nullable
        public Long getActivityId() {
            return this.activityId;
        }

        @Nullable
        public Integer getStatPeriod() {
            return this.statPeriod;
        }

        public int getStatType() {
            return this.statType;
        }

        @Nullable
        public Long getStatStartTime() {
            return this.statStartTime;
        }

        @Nullable
        public Long getStatEndTime() {
            return this.statEndTime;
        }

        @NotNull
        public String toString() {
            return "ShowTimeRecordOfActivity(id=" + this.activityId + ", statPeriod=" + this.statPeriod + ", " +
                    "statType=" + this.statType + ", statStartTime=" + this.statStartTime + ", statEndTime=" + this.statEndTime + ")";
        }

        /**
         * Folds the int statType in after the period. For example, with everything else null and
         * statType 1: (0*31+1)*31 = 31, then 31*31 = 961, plus 0 = 961.
         */
        public int hashCode() {
            int result = (this.activityId != null ? this.activityId.hashCode() : 0) * 31;
            result = ((result + (this.statPeriod != null ? this.statPeriod.hashCode() : 0)) * 31 + this.statType) * 31;
            result = (result + (this.statStartTime != null ? this.statStartTime.hashCode() : 0)) * 31;
            return result + (this.statEndTime != null ? this.statEndTime.hashCode() : 0);
        }

        /**
         * statType is compared as an int. The other fields use null-aware areEqual, and the first
         * difference returns false.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ShowTimeRecordOfActivity) {
                    ShowTimeRecordOfActivity that = (ShowTimeRecordOfActivity) other;
                    if (!Intrinsics.areEqual(this.activityId, that.activityId)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.statPeriod, that.statPeriod)) {
                        return false;
                    } else if (this.statType != that.statType) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.statStartTime, that.statStartTime)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.statEndTime, that.statEndTime)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Static helper that every action's reduce calls, so the state null check and the forwarding
     * happen in one place.
     */
    public final class ViewStateReducers {

        @NotNull
        public static ViewState reduce(@NotNull StatViewStateAction action, @NotNull ViewState viewState) {
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            // Every action's reduce returns exactly this, so changing the forwarding here changes
            // the state transition for all four actions at once.
            return Reducer.DefaultImpls.reduce(action, viewState);
        }
    }

}
