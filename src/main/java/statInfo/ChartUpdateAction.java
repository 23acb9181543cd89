/*
 * Defines the chart-update events, as BaseEvent values, that carry statistics to show or ask for a
 * drill-down. Two events bundle the stat rows with bar or pie chart entries and a list of colors.
 * The other two name an activity, a period and an optional start and end time, and the last of
 * them also a stat type. Every event stores its arguments unchanged in public final fields. Its
 * equals, hashCode and toString cover all of those fields one by one, so two events built from
 * equal values are equal and hash alike.
 */
package statInfo;

import app.mvi.BaseEvent;

import app.statistics.ActivityStatItem;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each nested class is a value type whose equality is field by field; none of them copies the
 * lists or objects it receives.
 */
public interface ChartUpdateAction extends BaseEvent {

    /**
     * Carries the stat rows for the list together with bar entries and their colors. All three
     * lists are held by reference, so later changes to a caller's list show through this event.
     */
    public final class UpdateRvStatInfoAndUpdateBarChart implements ChartUpdateAction {
        @NotNull
        public final List<ActivityStatItem> statInfos;
        @NotNull
        public final List<BarEntry> barEntries;
        @NotNull
        public final List<Integer> colors;

        /**
         * The wildcard accepts a list of any BarEntry subtype. The list is then stored as
         * List<BarEntry> by an unchecked cast, not copied.
         */
        public UpdateRvStatInfoAndUpdateBarChart(@NotNull List<ActivityStatItem> statInfoList, @NotNull List<? extends BarEntry> barEntryList, @NotNull List<Integer> colorList) {
            // Each check throws an exception naming the parameter, and it runs before any field is
            // set, so a null argument never yields a half-built event.
            Intrinsics.checkNotNullParameter(statInfoList, "statInfoList");
            Intrinsics.checkNotNullParameter(barEntryList, "barEntryList");
            Intrinsics.checkNotNullParameter(colorList, "colorList");
            this.statInfos = statInfoList;
            this.barEntries = (List<BarEntry>) barEntryList;
            this.colors = colorList;
        }

        @NotNull
        public List<ActivityStatItem> getStatInfos() {
            return this.statInfos;
        }

        @NotNull
        public String toString() {
            // The labels use the constructor parameter names (statInfoList, barEntryList,
            // colorList), not the field names, which matters when searching logs.
            return "UpdateRvStatInfoAndUpdateBarChart(statInfoList=" + this.statInfos + ", barEntryList=" + this.barEntries + ", colorList=" + this.colors + ")";
        }

        /**
         * Combines the three list hashes as (a*31+b)*31+c. For example, list hashes 1, 2 and 3
         * give (1*31+2)*31+3 = 1026. Because List.hashCode depends on its elements, changing a
         * list after the event is put in a hash set moves its bucket.
         */
        public int hashCode() {
            int result = this.statInfos.hashCode();
            result = result * 31 + this.barEntries.hashCode();
            return result * 31 + this.colors.hashCode();
        }

        /**
         * The same reference is equal at once. Otherwise the other object must be this exact
         * class, and statInfos, barEntries and colors must match in that order under null-aware
         * List.equals, element by element. Anything else, null included, is unequal.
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
     * Pie-chart counterpart of the bar event: stat rows, pie entries and a color list, each stored
     * by reference and exposed through both a public field and a getter.
     */
    public final class UpdateRvStatInfoAndUpdatePieChart implements ChartUpdateAction {

        @NotNull
        public final List<ActivityStatItem> statInfos;
        @NotNull
        public final List<PieEntry> pieEntries;
        @NotNull
        public final List<Integer> colors;

        /**
         * The wildcard lets a list of any PieEntry subtype in. Null checks precede every
         * assignment, and the list is cast to List<PieEntry> without a copy.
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
            return "UpdateRvStatInfoAndUpdatePieChart(statInfoList=" + this.statInfos + ", pieEntryList=" + this.pieEntries + ", colorList=" + this.colors + ")";
        }

        /**
         * Uses the same 31-multiplier scheme over statInfos, pieEntries and colors, so events that
         * are equal under equals below always hash alike.
         */
        public int hashCode() {
            int result = this.statInfos.hashCode();
            result = result * 31 + this.pieEntries.hashCode();
            return result * 31 + this.colors.hashCode();
        }

        /**
         * Exact-class check, then the three lists are compared in declaration order. The first
         * mismatch returns false, and null or another type is never equal.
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
     * Names an activity, a period and a start and end time for a category drill-down. All four are
     * nullable boxed values, so any subset may be absent.
     */
    public final class ShowActivityStatOfCategory implements ChartUpdateAction {
        @Nullable
        public final Long activityId;
        @Nullable
        public final Integer statPeriod;
        @Nullable
        public final Long statStartTime;
        @Nullable
        public final Long statEndTime;

        /**
         * No null checks here, unlike the list-carrying events. Any argument, the id included, may
         * be null.
         */
        public ShowActivityStatOfCategory(@Nullable Long id, @Nullable Integer statPeriod, @Nullable Long statStartTime,
                                          @Nullable Long statEndTime) {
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
            // The activityId field is printed under the label "id", the constructor parameter's
            // name.
            return "ShowActivityStatOfCategory(id=" + this.activityId + ", statPeriod=" + this.statPeriod + ", statStartTime=" + this.statStartTime + ", statEndTime=" + this.statEndTime + ")";
        }

        /**
         * A null field adds 0 before the next multiplication. For example, id 5 with the rest null
         * gives 5*31 = 155, then 155*31 = 4805, then 4805*31 = 148955, plus 0 = 148955.
         */
        public int hashCode() {
            int result = (this.activityId != null ? this.activityId.hashCode() : 0) * 31;
            result = (result + (this.statPeriod != null ? this.statPeriod.hashCode() : 0)) * 31;
            result = (result + (this.statStartTime != null ? this.statStartTime.hashCode() : 0)) * 31;
            return result + (this.statEndTime != null ? this.statEndTime.hashCode() : 0);
        }

        /**
         * Compares id, period, start and end with null-aware equality, so two events whose fields
         * are all null are equal. A Long and an Integer holding the same number are not.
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
     * Same request as ShowActivityStatOfCategory, plus a primitive statType that is always present
     * and cannot be null.
     */
    public final class ShowTimeRecordOfActivity implements ChartUpdateAction {

        @Nullable
        public final Long activityId;
        @Nullable
        public final Integer statPeriod;
        public final int statType;
        @Nullable
        public final Long statStartTime;
        @Nullable
        public final Long statEndTime;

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
            return "ShowTimeRecordOfActivity(id=" + this.activityId + ", statPeriod=" + this.statPeriod + ", statType=" + this.statType + ", statStartTime=" + this.statStartTime + ", statEndTime=" + this.statEndTime + ")";
        }

        /**
         * statType is folded in as a raw int between period and start time. For example, all
         * nullable fields null and statType 2 give 0, then (0*31+2)*31 = 62, then 62*31 = 1922,
         * plus 0 = 1922.
         */
        public int hashCode() {
            int result = (this.activityId != null ? this.activityId.hashCode() : 0) * 31;
            result = ((result + (this.statPeriod != null ? this.statPeriod.hashCode() : 0)) * 31 + this.statType) * 31;
            result = (result + (this.statStartTime != null ? this.statStartTime.hashCode() : 0)) * 31;
            return result + (this.statEndTime != null ? this.statEndTime.hashCode() : 0);
        }

        /**
         * statType is compared with != as a primitive. The four boxed fields go through null-aware
         * areEqual, in declaration order.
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
}
