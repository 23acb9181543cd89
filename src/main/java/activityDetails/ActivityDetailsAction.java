/*
 * Defines the actions that turn the activity-details ViewState into a new one. Each nested type
 * carries a payload and implements reduce by passing the incoming state to ViewState.copy$default
 * with a bit mask that picks which argument slots replace fields. The simple setters change one
 * slot each, UpdateCategory changes up to two, and ShowExistingActivity and NewActivity fill most
 * of the screen's fields at once. ActivityDetailsResult groups the toast, error-toast and
 * return-with-activity outcomes. ShowTimeRecordList and the ShowActivityAction base instead route
 * through ActionReducers to Reducer.DefaultImpls.
 */
package activityDetails;

import app.mvi.Reducer;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.activity.activityDetails.ViewState;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean;
import com.norroren.timerecorder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util.StringResKt;

/**
 * Because the interface extends Reducer<ViewState>, any action can be applied as
 * reduce(currentState) and returns the state to use next; equality of actions is by payload, so
 * two actions with equal fields compare equal.
 */
public interface ActivityDetailsAction extends Reducer<ViewState> {
    public static final class UpdateActivityName implements ActivityDetailsAction {
        public final String activityName;

        public UpdateActivityName(String name) {
            // checkNotNullParameter throws on a null name, so activityName is always non-null and
            // hashCode can call it without a null guard.
            Intrinsics.checkNotNullParameter(name, "name");
            this.activityName = name;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            // copy$default keeps the existing field for each argument slot whose mask bit is set
            // and takes the passed argument where the bit is clear. 1983 is 2047, with all eleven
            // slots set, minus 64, so only slot 6, where activityName is passed, changes; the
            // nulls and falses in the other slots are ignored.
            return ViewState.copy$default(viewState, (String)null, false, false, (String)null, false, (CategoryBean)null, this.activityName, (String)null, (QuadrantBean)null, (ActivityBean)null, (String)null, 1983, (Object)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateActivityName)) {
                return false;
            } else {
                UpdateActivityName that = (UpdateActivityName)other;
                // areEqual is a null-safe equals; the name is the only field compared.
                return Intrinsics.areEqual(this.activityName, that.activityName);
            }
        }

        public int hashCode() {
            return this.activityName.hashCode();
        }

        public String toString() {
            return "UpdateActivityName(name=" + this.activityName + ')';
        }
    }

    /**
     * Unlike the other setters, the constructor does not check either argument, so icon, category
     * or both may be null.
     */
    public static final class UpdateCategory implements ActivityDetailsAction {
        public final String icon;
        public final CategoryBean category;

        public UpdateCategory(String icon, CategoryBean category) {
            this.icon = icon;
            this.category = category;
        }

        @Override
        public ViewState reduce(ViewState state) {
            Intrinsics.checkNotNullParameter(state, "viewState");
            // Each part is applied only when non-null: first the icon with mask 2039 (2047 − 8,
            // slot 3), then the category on that result with mask 2015 (2047 − 32, slot 5). With
            // both null the same state instance is returned, so this action can never clear either
            // field.
            String newIcon = this.icon;
            ViewState withIcon = newIcon != null ? ViewState.copy$default(state, (String)null, false, false, newIcon, false, (CategoryBean)null, (String)null, (String)null, (QuadrantBean)null, (ActivityBean)null, (String)null, 2039, (Object)null) : state;
            CategoryBean newCategory = this.category;
            return newCategory != null ? ViewState.copy$default(withIcon, (String)null, false, false, (String)null, false, newCategory, (String)null, (String)null, (QuadrantBean)null, (ActivityBean)null, (String)null, 2015, (Object)null) : withIcon;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateCategory)) {
                return false;
            } else {
                UpdateCategory that = (UpdateCategory)other;
                if (!Intrinsics.areEqual(this.icon, that.icon)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.category, that.category);
                }
            }
        }

        public int hashCode() {
            String iconValue = this.icon;
            // Null fields hash as 0 and the icon part is scaled by 31 before the category hash is
            // added; for example, a null icon and a category hash of 7 give 0 * 31 + 7 = 7.
            int result = (iconValue == null ? 0 : iconValue.hashCode()) * 31;
            CategoryBean categoryValue = this.category;
            return result + (categoryValue != null ? categoryValue.hashCode() : 0);
        }

        public String toString() {
            return "UpdateCategory(icon=" + this.icon + ", category=" + this.category + ')';
        }
    }

    public static final class UpdateIcon implements ActivityDetailsAction {
        public final String icon;

        public UpdateIcon(String icon) {
            // The null check means the icon always replaces the current one; there is no way to
            // clear it through this action.
            Intrinsics.checkNotNullParameter(icon, "icon");
            this.icon = icon;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            // Mask 2039 is 2047 − 8, so only bit 3, the icon slot, takes the passed value.
            return ViewState.copy$default(viewState, (String)null, false, false, this.icon, false, (CategoryBean)null, (String)null, (String)null, (QuadrantBean)null, (ActivityBean)null, (String)null, 2039, (Object)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateIcon)) {
                return false;
            } else {
                UpdateIcon that = (UpdateIcon)other;
                return Intrinsics.areEqual(this.icon, that.icon);
            }
        }

        public int hashCode() {
            return this.icon.hashCode();
        }

        public String toString() {
            return "UpdateIcon(icon=" + this.icon + ')';
        }
    }

    public static final class UpdateQuadrant implements ActivityDetailsAction {
        public final QuadrantBean quadrant;

        public UpdateQuadrant(QuadrantBean quadrant) {
            Intrinsics.checkNotNullParameter(quadrant, "quadrant");
            this.quadrant = quadrant;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            // Mask 1791 is 2047 − 256, clearing only bit 8, so only the quadrant slot is replaced.
            return ViewState.copy$default(viewState, (String)null, false, false, (String)null, false, (CategoryBean)null, (String)null, (String)null, this.quadrant, (ActivityBean)null, (String)null, 1791, (Object)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UpdateQuadrant)) {
                return false;
            } else {
                UpdateQuadrant that = (UpdateQuadrant)other;
                return Intrinsics.areEqual(this.quadrant, that.quadrant);
            }
        }

        public int hashCode() {
            return this.quadrant.hashCode();
        }

        public String toString() {
            return "UpdateQuadrant(quadrant=" + this.quadrant + ')';
        }
    }

    /**
     * Carries only an activity id and writes nothing of its own into the state.
     */
    public static final class ShowTimeRecordList implements ActivityDetailsAction {
        public final long activityId;

        public ShowTimeRecordList(long activityId) {
            this.activityId = activityId;
        }

        public final long getActivityId() {
            return this.activityId;
        }

        @Override
        public ViewState reduce(ViewState state) {
            // With no payload to write, reduction is handed to ActionReducers with this action as
            // the receiver.
            return ActionReducers.reduce((ActivityDetailsAction)this, state);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowTimeRecordList)) {
                return false;
            } else {
                ShowTimeRecordList that = (ShowTimeRecordList)other;
                return this.activityId == that.activityId;
            }
        }

        public int hashCode() {
            // Long.hashCode folds the value as (int)(v ^ (v >>> 32)), so small ids hash to
            // themselves, e.g. 5 gives 5.
            return Long.hashCode(this.activityId);
        }

        public String toString() {
            return "ShowTimeRecordList(activityId=" + this.activityId + ')';
        }
    }

    public static final class ShowCategoryList implements ActivityDetailsAction {
        public final ActivityBean activity;

        public ShowCategoryList(ActivityBean activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        public final ActivityBean getActivity() {
            return this.activity;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            // Mask 1535 is 2047 − 512, clearing only bit 9, so the activity goes into the same
            // slot that ReturnOK writes.
            return ViewState.copy$default(viewState, (String)null, false, false, (String)null, false, (CategoryBean)null, (String)null, (String)null, (QuadrantBean)null, this.activity, (String)null, 1535, (Object)null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowCategoryList)) {
                return false;
            } else {
                ShowCategoryList that = (ShowCategoryList)other;
                return Intrinsics.areEqual(this.activity, that.activity);
            }
        }

        public int hashCode() {
            return this.activity.hashCode();
        }

        public String toString() {
            return "ShowCategoryList(activity=" + this.activity + ')';
        }
    }

    /**
     * A class nested in an interface is implicitly static, so reduce here needs no instance;
     * ShowTimeRecordList and the ShowActivityAction base both call it with themselves as the
     * action.
     */
    public final class ActionReducers {
        // Falls back to the reducer's default behaviour.
        public static ViewState reduce(ActivityDetailsAction action, ViewState viewState) {
            // The state is null-checked before delegation, so a null state throws here rather than
            // inside Reducer.DefaultImpls.
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            return Reducer.DefaultImpls.reduce((Reducer)action, viewState);
        }
    }

    /**
     * Abstract base for the outcome actions; each subclass still writes its payload into the state
     * through its own reduce.
     */
    public abstract static class ActivityDetailsResult implements ActivityDetailsAction {
        public ActivityDetailsResult() {
        }

        /**
         * Subclasses call super(null), which can only match this one-argument overload; the marker
         * is never read and the call just chains to the no-argument constructor.
         */
        public ActivityDetailsResult(DefaultConstructorMarker marker) {
            this();
        }

        public static final class ShowToast extends ActivityDetailsResult {
            public final String msg;

            public ShowToast(String msg) {
                super(null);
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.msg = msg;
            }

            public final String getMessage() {
                return this.msg;
            }

            @Override
            public ViewState reduce(ViewState viewState) {
                Intrinsics.checkNotNullParameter(viewState, "viewState");
                // Mask 1023 is 2047 − 1024, clearing only bit 10, so only the message slot
                // receives msg.
                return ViewState.copy$default(viewState, (String)null, false, false, (String)null, false, (CategoryBean)null, (String)null, (String)null, (QuadrantBean)null, (ActivityBean)null, this.msg, 1023, (Object)null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowToast)) {
                    return false;
                } else {
                    ShowToast that = (ShowToast)other;
                    return Intrinsics.areEqual(this.msg, that.msg);
                }
            }

            public int hashCode() {
                return this.msg.hashCode();
            }

            public String toString() {
                return "ShowToast(msg=" + this.msg + ')';
            }
        }

        /**
         * Same payload and same message slot as ShowToast; only the action's type tells an error
         * apart, because equals checks instanceof.
         */
        public static final class ShowErrorToast extends ActivityDetailsResult {
            public final String msg;

            public ShowErrorToast(String msg) {
                super(null);
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.msg = msg;
            }

            public final String getMessage() {
                return this.msg;
            }

            @Override
            public ViewState reduce(ViewState viewState) {
                Intrinsics.checkNotNullParameter(viewState, "viewState");
                // Identical copy to ShowToast's, so the resulting state holds the text the same
                // way for both.
                return ViewState.copy$default(viewState, (String)null, false, false, (String)null, false, (CategoryBean)null, (String)null, (String)null, (QuadrantBean)null, (ActivityBean)null, this.msg, 1023, (Object)null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowErrorToast)) {
                    return false;
                } else {
                    ShowErrorToast that = (ShowErrorToast)other;
                    return Intrinsics.areEqual(this.msg, that.msg);
                }
            }

            public int hashCode() {
                return this.msg.hashCode();
            }

            public String toString() {
                return "ShowErrorToast(msg=" + this.msg + ')';
            }
        }

        public static final class ReturnOK extends ActivityDetailsResult {
            public final ActivityBean activity;

            public ReturnOK(ActivityBean activity) {
                super(null);
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.activity = activity;
            }

            public final ActivityBean getActivity() {
                return this.activity;
            }

            @Override
            public ViewState reduce(ViewState viewState) {
                Intrinsics.checkNotNullParameter(viewState, "viewState");
                // Mask 1535 replaces only slot 9, exactly as ShowCategoryList does, so the state
                // alone does not show which of the two ran.
                return ViewState.copy$default(viewState, (String)null, false, false, (String)null, false, (CategoryBean)null, (String)null, (String)null, (QuadrantBean)null, this.activity, (String)null, 1535, (Object)null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ReturnOK)) {
                    return false;
                } else {
                    ReturnOK that = (ReturnOK)other;
                    return Intrinsics.areEqual(this.activity, that.activity);
                }
            }

            public int hashCode() {
                return this.activity.hashCode();
            }

            public String toString() {
                return "ReturnOK(activity=" + this.activity + ')';
            }
        }
    }

    /**
     * Both nested subclasses override reduce, so this base version is reached only through a
     * subclass that does not.
     */
    public abstract static class ShowActivityAction implements ActivityDetailsAction {
        public ShowActivityAction() {
        }

        @Override
        public ViewState reduce(ViewState state) {
            return ActionReducers.reduce((ActivityDetailsAction)this, state);
        }

        public ShowActivityAction(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * activity and investedTime are null-checked; category and quadrant may be null and are
         * written through as they are.
         */
        public static final class ShowExistingActivity extends ShowActivityAction {
            public final ActivityBean activity;
            public final boolean isShowQuadrant;
            public final CategoryBean category;
            public final QuadrantBean quadrant;
            public final String investedTime;

            public ShowExistingActivity(ActivityBean activity, boolean isShowQuadrant, CategoryBean category, QuadrantBean quadrant, String investedTime) {
                super(null);
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(investedTime, "investedTime");
                this.activity = activity;
                this.isShowQuadrant = isShowQuadrant;
                this.category = category;
                this.quadrant = quadrant;
                this.investedTime = investedTime;
            }

            @Override
            public ViewState reduce(ViewState viewState) {
                Intrinsics.checkNotNullParameter(viewState, "viewState");
                String icon = this.activity.getIcon();
                // An activity without an icon falls back to "hourglass", the same icon NewActivity
                // starts with.
                if (icon == null) {
                    icon = "hourglass";
                }
                // String.valueOf turns a null name into the text "null" instead of throwing.
                String title = String.valueOf(this.activity.getName());
                String toolbarText = StringResKt.getFormattedString(R.string.activity_details);
                boolean showQuadrant = this.isShowQuadrant;
                CategoryBean selectedCategory = this.category;
                QuadrantBean selectedQuadrant = this.quadrant;
                String time = this.investedTime;
                // Mask 1542 is 2047 − 505, and 505 = 1 + 8 + 16 + 32 + 64 + 128 + 256, so slots 0
                // and 3–8 are replaced: toolbar text, icon, showQuadrant, category, title, time
                // and quadrant. Slots 1, 2, 9 and 10 keep their old values, and a null category or
                // quadrant does overwrite the previous one.
                return ViewState.copy$default(viewState, toolbarText, false, false, icon, showQuadrant, selectedCategory, title, time, selectedQuadrant, (ActivityBean)null, (String)null, 1542, (Object)null);
            }

            public String toString() {
                return "ShowExistingActivity(activity=" + this.activity + ", isShowQuadrant=" + this.isShowQuadrant + ", category=" + this.category + ", quadrant=" + this.quadrant + ", investedTime=" + this.investedTime + ')';
            }

            public int hashCode() {
                // Fields are folded in declaration order with multiplier 31; the boolean counts as
                // 1 or 0 and null category or quadrant as 0, matching the fields that equals
                // compares.
                int result = this.activity.hashCode();
                result = result * 31 + (this.isShowQuadrant ? 1 : 0);
                result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
                result = result * 31 + (this.quadrant == null ? 0 : this.quadrant.hashCode());
                result = result * 31 + this.investedTime.hashCode();
                return result;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowExistingActivity)) {
                    return false;
                } else {
                    ShowExistingActivity that = (ShowExistingActivity)other;
                    // Fields are compared in declaration order and the method returns false at the
                    // first mismatch.
                    if (!Intrinsics.areEqual(this.activity, that.activity)) {
                        return false;
                    } else if (this.isShowQuadrant != that.isShowQuadrant) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.category, that.category)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.quadrant, that.quadrant)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.investedTime, that.investedTime);
                    }
                }
            }
        }

        public static final class NewActivity extends ShowActivityAction {
            public final boolean isShowQuadrant;
            public final CategoryBean category;

            /**
             * Neither argument is checked, so a null category is accepted.
             */
            public NewActivity(boolean isShowQuadrant, CategoryBean category) {
                super(null);
                this.isShowQuadrant = isShowQuadrant;
                this.category = category;
            }

            @Override
            public ViewState reduce(ViewState viewState) {
                Intrinsics.checkNotNullParameter(viewState, "viewState");
                String title = StringResKt.getFormattedString(R.string.add_activity);
                // Mask 1984 is 2047 − 63, clearing bits 0–5: the toolbar title, both booleans
                // (forced to false), the icon "hourglass", showQuadrant and category are set, and
                // a null category clears that slot. Slots 6–10 carry over from the prior state.
                return ViewState.copy$default(viewState, title, false, false, "hourglass", this.isShowQuadrant, this.category, (String)null, (String)null, (QuadrantBean)null, (ActivityBean)null, (String)null, 1984, (Object)null);
            }

            public String toString() {
                return "NewActivity(isShowQuadrant=" + this.isShowQuadrant + ", category=" + this.category + ')';
            }

            public int hashCode() {
                // The boolean counts as 1 or 0 and a null category as 0, e.g. true with a null
                // category gives 1 * 31 + 0 = 31.
                int result = this.isShowQuadrant ? 1 : 0;
                result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
                return result;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof NewActivity)) {
                    return false;
                } else {
                    NewActivity that = (NewActivity)other;
                    if (this.isShowQuadrant != that.isShowQuadrant) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.category, that.category);
                    }
                }
            }
        }
    }
}
