/*
 * Defines the actions of the activity-selection screen as immutable value types, each implementing
 * reduce, which takes the current ViewState and returns the next one. AddActivity returns a copy
 * with a new category, and InitialState replaces the state outright with the one it carries. Every
 * other action returns the state it is given, either directly or through ActionDefaults.reduce.
 * The activities, positions, times and prompts those other actions carry are therefore not applied
 * by reduce; they are read through public fields and getters. Dismiss, Ignore and NoChange carry
 * no data and expose a shared instance.
 */
package app.selectactivity;

import kotlin.jvm.internal.Intrinsics;
import android.text.SpannableString;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.activity.selectActivity.ViewState;
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import java.util.Date;
import java.util.List;

/**
 * Classes declared inside an interface are implicitly public and static, so code outside the
 * package can construct these actions.
 */
public interface SelectActivityAction {

    /**
     * Carries a category, which may be null; it is one of the two actions whose reduce produces a
     * state different from its input.
     */
    static final class AddActivity implements SelectActivityAction {
        public final CategoryBean category;

        public AddActivity(CategoryBean categoryBean) {
            this.category = categoryBean;
        }

        public ViewState reduce(ViewState viewState) {
            // Copy of the state with only the category replaced
            return ViewState.copy(viewState, null, this.category, null, false, false, false, 0, false, 253, null);
        }

        public final CategoryBean getCategory() {
            return this.category;
        }

        /**
         * Categories are compared through Intrinsics.areEqual, so two actions with null categories
         * are equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AddActivity)) {
                return false;
            }
            return Intrinsics.areEqual(this.category, ((AddActivity) obj).category);
        }

        /**
         * A null category hashes to 0, which keeps hashCode consistent with equals for the null
         * case.
         */
        public int hashCode() {
            CategoryBean categoryBean = this.category;
            if (categoryBean == null) {
                return 0;
            }
            return categoryBean.hashCode();
        }

        public String toString() {
            return "AddActivity(category=" + this.category + ")";
        }
    }


    /**
     * Action with no fields whose reduce hands back the given state. It does not override equals,
     * so two separately created objects are not equal; the shared instance keeps comparisons
     * consistent.
     */
    static final class Dismiss implements SelectActivityAction {
        public static final Dismiss instance = new Dismiss();

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }
    }


    /**
     * Carries one activity for the caller to read through getActivity; reduce leaves the state
     * unchanged.
     */
    static final class HideNextAndReturnWithData implements SelectActivityAction {
        public final ActivityBean activity;

        public HideNextAndReturnWithData(ActivityBean activityBean) {
            this.activity = activityBean;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final ActivityBean getActivity() {
            return this.activity;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HideNextAndReturnWithData)) {
                return false;
            }
            return Intrinsics.areEqual(this.activity, ((HideNextAndReturnWithData) obj).activity);
        }

        /**
         * hashCode dereferences the activity directly, so building a hash for an action with a
         * null activity throws NullPointerException.
         */
        public int hashCode() {
            return this.activity.hashCode();
        }

        public String toString() {
            return "HideNextAndReturnWithData(activity=" + this.activity + ")";
        }
    }


    /**
     * Carries a multi-select flag and returns the state unchanged from reduce.
     */
    static final class HideNextOnMultiSelect implements SelectActivityAction {
        public final boolean isSelectMultipleActivity;

        public HideNextOnMultiSelect(boolean z) {
            this.isSelectMultipleActivity = z;
        }

        public ViewState reduce(ViewState viewState) {
            return viewState;
        }

        public final boolean isSelectMultipleActivity() {
            return this.isSelectMultipleActivity;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HideNextOnMultiSelect)) {
                return false;
            }
            return this.isSelectMultipleActivity == ((HideNextOnMultiSelect) obj).isSelectMultipleActivity;
        }

        /**
         * true hashes to 1 and false to 0; the first branch and the final ternary give the same
         * value for true.
         */
        public int hashCode() {
            boolean z = this.isSelectMultipleActivity;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        public String toString() {
            // toString prints PostSelectMultipleEventAndHideNext rather than the class name, so
            // log lines under that label come from this class.
            return "PostSelectMultipleEventAndHideNext(isSelectMultipleActivity=" + this.isSelectMultipleActivity + ")";
        }
    }


    /**
     * Same shape as HideNextOnMultiSelect: a multi-select flag, reduce returning its input
     * unchanged, and true hashing to 1 and false to 0.
     */
    static final class ShowNextOnMultiSelect implements SelectActivityAction {
        public final boolean isSelectMultipleActivity;

        public ShowNextOnMultiSelect(boolean z) {
            this.isSelectMultipleActivity = z;
        }

        public ViewState reduce(ViewState viewState) {
            return viewState;
        }

        public final boolean isSelectMultipleActivity() {
            return this.isSelectMultipleActivity;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowNextOnMultiSelect)) {
                return false;
            }
            return this.isSelectMultipleActivity == ((ShowNextOnMultiSelect) obj).isSelectMultipleActivity;
        }

        public int hashCode() {
            boolean z = this.isSelectMultipleActivity;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        public String toString() {
            // toString prints PostSelectMultipleEventAndShowNext, not the class name.
            return "PostSelectMultipleEventAndShowNext(isSelectMultipleActivity=" + this.isSelectMultipleActivity + ")";
        }
    }


    /**
     * Action with no fields, like Dismiss, whose reduce returns the state it receives; it relies
     * on its shared instance for equality.
     */
    static final class Ignore implements SelectActivityAction {
        public static final Ignore instance = new Ignore();

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }
    }


    /**
     * Carries an optional category id, which may be null, and an int mode; reduce returns the
     * input state unchanged.
     */
    static final class InitFragment implements SelectActivityAction {
        public final Long categoryId;
        public final int selectActivityMode;

        public InitFragment(Long l, int i) {
            this.categoryId = l;
            this.selectActivityMode = i;
        }

        public ViewState reduce(ViewState viewState) {
            return viewState;
        }

        public final Long getCategoryId() {
            return this.categoryId;
        }

        public final int getSelectActivityMode() {
            return this.selectActivityMode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InitFragment)) {
                return false;
            }
            InitFragment initFragment = (InitFragment) obj;
            if (!Intrinsics.areEqual(this.categoryId, initFragment.categoryId)) {
                return false;
            }
            return this.selectActivityMode == initFragment.selectActivityMode;
        }

        /**
         * A null id contributes 0, and Integer.hashCode returns the int itself. For example, a
         * null id with mode 2 hashes to 0 * 31 + 2 = 2.
         */
        public int hashCode() {
            Long l = this.categoryId;
            return ((l == null ? 0 : l.hashCode()) * 31) + Integer.hashCode(this.selectActivityMode);
        }

        public String toString() {
            return "InitFragment(categoryId=" + this.categoryId + ", selectActivityMode=" + this.selectActivityMode + ")";
        }
    }


    /**
     * Shared fallback for actions that leave the state alone. Its reduce ignores the action
     * argument and returns the given state, so routing through it gives the same result as
     * returning viewState directly.
     */
    public static final class ActionDefaults {
        public static ViewState reduce(SelectActivityAction selectActivityAction, ViewState viewState) {
            return viewState;
        }
    }
    
    /**
     * Installs a complete state at once by ignoring whatever reduce receives.
     */
    static final class InitialState implements SelectActivityAction {
        public final ViewState state;

        public InitialState(ViewState viewState) {
            this.state = viewState;
        }

        /**
         * The incoming state is discarded; every call returns the stored state, the same object
         * each time.
         */
        public ViewState reduce(ViewState viewState) {
            return this.state;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InitialState)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((InitialState) obj).state);
        }

        /**
         * hashCode dereferences the stored state, so it expects a non-null state.
         */
        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            // toString prints "Initial" rather than the class name.
            return "Initial(state=" + this.state + ")";
        }
    }

    
    /**
     * Action with no fields whose reduce returns its input; under reduce it behaves like Dismiss
     * and Ignore and differs from them only by type.
     */
    static final class NoChange implements SelectActivityAction {
        public static final NoChange instance = new NoChange();

        public ViewState reduce(ViewState viewState) {
            return viewState;
        }
    }

    
    /**
     * Carries one activity, readable through getActivity; reduce returns the given state
     * unchanged.
     */
    static final class ShowActivityDetails implements SelectActivityAction {
        public final ActivityBean activity;

        public ShowActivityDetails(ActivityBean activityBean) {
            this.activity = activityBean;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final ActivityBean getActivity() {
            return this.activity;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowActivityDetails)) {
                return false;
            }
            return Intrinsics.areEqual(this.activity, ((ShowActivityDetails) obj).activity);
        }

        /**
         * Like the other single-field actions, it hashes the activity directly, so a null activity
         * makes hashCode throw.
         */
        public int hashCode() {
            return this.activity.hashCode();
        }

        public String toString() {
            return "ShowActivityDetails(activity=" + this.activity + ")";
        }
    }

    
    /**
     * Carries a message string; reduce leaves the state as it is, so the text is reached only
     * through getMsg.
     */
    static final class ShowError implements SelectActivityAction {
        public final String msg;

        public ShowError(String str) {
            this.msg = str;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final String getMsg() {
            return this.msg;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowError)) {
                return false;
            }
            return Intrinsics.areEqual(this.msg, ((ShowError) obj).msg);
        }

        public int hashCode() {
            // msg is dereferenced here, so a null message makes hashCode throw.
            return this.msg.hashCode();
        }

        public String toString() {
            return "ShowError(msg=" + this.msg + ")";
        }
    }

    
    /**
     * Carries a list of activities by reference; reduce returns the given state unchanged.
     */
    static final class ShowNextAndUpdateActivityList implements SelectActivityAction {
        public final List<ActivityBean> selectedActivityList;

        public ShowNextAndUpdateActivityList(List<ActivityBean> list) {
            this.selectedActivityList = list;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final List<ActivityBean> getSelectedActivityList() {
            return this.selectedActivityList;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowNextAndUpdateActivityList)) {
                return false;
            }
            // Intrinsics.areEqual falls through to List.equals, so two actions holding different
            // list objects with the same elements in the same order are equal. Because the list is
            // stored as given, later changes to it also change equals and hashCode.
            return Intrinsics.areEqual(this.selectedActivityList, ((ShowNextAndUpdateActivityList) obj).selectedActivityList);
        }

        public int hashCode() {
            return this.selectedActivityList.hashCode();
        }

        public String toString() {
            return "ShowNextAndUpdateActivityList(selectedActivityList=" + this.selectedActivityList + ")";
        }
    }

    
    /**
     * Carries an activity and its position; reduce does not apply either value to the state.
     */
    static final class ShowNextAndUpdateItem implements SelectActivityAction {
        public final ActivityBean activity;
        public final int position;

        public ShowNextAndUpdateItem(ActivityBean activityBean, int i) {
            this.activity = activityBean;
            this.position = i;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final ActivityBean getActivity() {
            return this.activity;
        }

        public final int getPosition() {
            return this.position;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowNextAndUpdateItem)) {
                return false;
            }
            ShowNextAndUpdateItem showNextAndUpdateItem = (ShowNextAndUpdateItem) obj;
            if (!Intrinsics.areEqual(this.activity, showNextAndUpdateItem.activity)) {
                return false;
            }
            return this.position == showNextAndUpdateItem.position;
        }

        public int hashCode() {
            // Example: with an activity hash of h and position 4, the result is h * 31 + 4.
            return (this.activity.hashCode() * 31) + Integer.hashCode(this.position);
        }

        public String toString() {
            return "ShowNextAndUpdateItem(activity=" + this.activity + ", position=" + this.position + ")";
        }
    }

    
    /**
     * Carries a Date by reference; Date is mutable, so changing it after construction changes this
     * action's equals and hashCode too.
     */
    static final class ShowSelectEndTimePicker implements SelectActivityAction {
        public final Date endTime;

        public ShowSelectEndTimePicker(Date date) {
            this.endTime = date;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final Date getEndTime() {
            return this.endTime;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowSelectEndTimePicker)) {
                return false;
            }
            return Intrinsics.areEqual(this.endTime, ((ShowSelectEndTimePicker) obj).endTime);
        }

        public int hashCode() {
            return this.endTime.hashCode();
        }

        public String toString() {
            return "ShowSelectEndTimePicker(endTime=" + this.endTime + ")";
        }
    }

    
    /**
     * Carries a list of multi-activity items, two long time values, a modify flag and a record
     * that may be null; reduce returns the input state unchanged.
     */
    static final class ShowSelectMultipleActivityPage implements SelectActivityAction {
        public final long endTime;
        public final long investedTime;
        public final boolean isModifyActivity;
        public final List<MultiActivityBean> multiItemList;
        public final TimeRecordBean record;

        public ShowSelectMultipleActivityPage(List<MultiActivityBean> list, long j, long j2, boolean z, TimeRecordBean timeRecordBean) {
            this.multiItemList = list;
            this.investedTime = j;
            this.endTime = j2;
            this.isModifyActivity = z;
            this.record = timeRecordBean;
        }

        public ViewState reduce(ViewState viewState) {
            return viewState;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final long getInvestedTime() {
            return this.investedTime;
        }

        public final List<MultiActivityBean> getMultiItemList() {
            return this.multiItemList;
        }

        public final TimeRecordBean getRecord() {
            return this.record;
        }

        /**
         * Fields are compared in declaration order, and the check stops at the first difference;
         * the list and the record go through Intrinsics.areEqual, so a null record matches only
         * another null.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowSelectMultipleActivityPage)) {
                return false;
            }
            ShowSelectMultipleActivityPage showSelectMultipleActivityPage = (ShowSelectMultipleActivityPage) obj;
            if (!Intrinsics.areEqual(this.multiItemList, showSelectMultipleActivityPage.multiItemList)) {
                return false;
            }
            if (this.investedTime != showSelectMultipleActivityPage.investedTime) {
                return false;
            }
            if (this.endTime != showSelectMultipleActivityPage.endTime) {
                return false;
            }
            if (this.isModifyActivity != showSelectMultipleActivityPage.isModifyActivity) {
                return false;
            }
            return Intrinsics.areEqual(this.record, showSelectMultipleActivityPage.record);
        }

        public final boolean isModifyActivity() {
            return this.isModifyActivity;
        }

        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits, so a small non-negative long hashes to
            // itself.
            int hashCode = ((((this.multiItemList.hashCode() * 31) + Long.hashCode(this.investedTime)) * 31) + Long.hashCode(this.endTime)) * 31;
            boolean z = this.isModifyActivity;
            // Reassigning true to a true value changes nothing; the flag adds 1 or 0 in the next
            // step.
            if (z) {
                z = true;
            }
            int i = (hashCode + (z ? 1 : 0)) * 31;
            TimeRecordBean timeRecordBean = this.record;
            // Worked example: an empty list hashes to 1, investedTime is 5, endTime is 7, the flag
            // is true and the record is null. That gives ((1*31+5)*31+7)*31 = 34813, then
            // (34813+1)*31 = 1079234, plus 0 for the null record.
            return i + (timeRecordBean == null ? 0 : timeRecordBean.hashCode());
        }

        public String toString() {
            return "ShowSelectMultipleActivityPage(multiItemList=" + this.multiItemList + ", investedTime=" + this.investedTime + ", endTime=" + this.endTime + ", isModifyActivity=" + this.isModifyActivity + ", record=" + this.record + ")";
        }
    }

    
    /**
     * Carries a start Date by reference, mirroring ShowSelectEndTimePicker; reduce leaves the
     * state unchanged.
     */
    static final class ShowSelectStartTimePicker implements SelectActivityAction {
        public final Date startTime;

        public ShowSelectStartTimePicker(Date date) {
            this.startTime = date;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final Date getStartTime() {
            return this.startTime;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowSelectStartTimePicker)) {
                return false;
            }
            return Intrinsics.areEqual(this.startTime, ((ShowSelectStartTimePicker) obj).startTime);
        }

        public int hashCode() {
            return this.startTime.hashCode();
        }

        public String toString() {
            return "ShowSelectStartTimePicker(startTime=" + this.startTime + ")";
        }
    }

    
    /**
     * Carries a list of activities with no getter, so callers read the public field; reduce
     * returns the given state.
     */
    static final class UpdateActivityList implements SelectActivityAction {
        public final List<ActivityBean> selectedActivityList;

        public UpdateActivityList(List<ActivityBean> list) {
            this.selectedActivityList = list;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateActivityList)) {
                return false;
            }
            // Equality falls through to List.equals, comparing elements in order rather than by
            // list identity.
            return Intrinsics.areEqual(this.selectedActivityList, ((UpdateActivityList) obj).selectedActivityList);
        }

        public int hashCode() {
            return this.selectedActivityList.hashCode();
        }

        public String toString() {
            return "UpdateActivityList(selectedActivityList=" + this.selectedActivityList + ")";
        }
    }

    
    /**
     * Carries a styled prompt string; reduce returns the input state, and equality and hashing use
     * SpannableString's own equals and hashCode.
     */
    static final class UpdatePrompt implements SelectActivityAction {
        public final SpannableString prompt;

        public UpdatePrompt(SpannableString spannableString) {
            this.prompt = spannableString;
        }

        public ViewState reduce(ViewState viewState) {
            return ActionDefaults.reduce(this, viewState);
        }

        public final SpannableString getPrompt() {
            return this.prompt;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdatePrompt)) {
                return false;
            }
            return Intrinsics.areEqual(this.prompt, ((UpdatePrompt) obj).prompt);
        }

        public int hashCode() {
            return this.prompt.hashCode();
        }

        public String toString() {
            return "UpdatePrompt(prompt=" + this.prompt + ")";
        }
    }

    /**
     * Contract for every action: given the current state, return the state to use next, which is
     * either the input itself, a copy or a stored replacement.
     */
    ViewState reduce(ViewState viewState);
}
