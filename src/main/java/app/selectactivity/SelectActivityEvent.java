/*
 * Defines the events of the activity-selection screen as nested final classes of one interface
 * that extends BaseEvent. Each class stores its payload in final fields set once by the
 * constructor and exposes them through getters, so an event never changes its own fields after
 * creation. Every class except DismissPage has value semantics: equals compares all fields,
 * hashCode is built from the same fields, and toString prints them as ClassName(label=value).
 * DismissPage has no payload and is used through its single shared INSTANCE.
 */
package app.selectactivity;

import android.text.SpannableString;

import app.mvi.BaseEvent;
import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The interface declares no members of its own, so code that receives one of these events can tell
 * the cases apart only by their concrete class, for example with instanceof.
 */
public interface SelectActivityEvent extends BaseEvent {
    // Initialization events
    final class InitFragment implements SelectActivityEvent {
        /**
         * May be null; equals treats two null ids as equal through Objects.equals, and hashCode
         * maps null to 0.
         */
        @Nullable
        private final Long categoryId;
        /**
         * Stored as given; no range check is made on the mode here.
         */
        private final int selectActivityMode;

        public InitFragment(@Nullable Long categoryId, int selectActivityMode) {
            this.categoryId = categoryId;
            this.selectActivityMode = selectActivityMode;
        }

        @Nullable
        public final Long getCategoryId() {
            return this.categoryId;
        }

        public final int getSelectActivityMode() {
            return this.selectActivityMode;
        }

        /**
         * Identity is checked first, then the type, so only another InitFragment can match, and it
         * must agree on both the nullable id and the mode.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.InitFragment)) {
                    return false;
                } else {
                    SelectActivityEvent.InitFragment that = (SelectActivityEvent.InitFragment) other;
                    return Objects.equals(this.categoryId, that.categoryId) && this.selectActivityMode == that.selectActivityMode;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: id 5 and mode 2 give 5 * 31 + 2 = 157, since Long.hashCode(5) is 5, while a
            // null id with mode 2 gives 0 * 31 + 2 = 2.
            return (this.categoryId == null ? 0 : this.categoryId.hashCode()) * 31 + Integer.hashCode(this.selectActivityMode);
        }

        @NotNull
        public String toString() {
            // A null id prints as categoryId=null rather than failing.
            return "InitFragment(categoryId=" + this.categoryId + ", selectActivityMode=" + this.selectActivityMode + ")";
        }
    }

    // Add activity event
    final class AddActivity implements SelectActivityEvent {
        /**
         * May be null, and an AddActivity built with null still equals any other AddActivity whose
         * category is null.
         */
        @Nullable
        private final CategoryBean category;

        public AddActivity(@Nullable CategoryBean category) {
            this.category = category;
        }

        @Nullable
        public final CategoryBean getCategory() {
            return this.category;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.AddActivity)) {
                    return false;
                } else {
                    SelectActivityEvent.AddActivity that = (SelectActivityEvent.AddActivity) other;
                    // Equality rests entirely on CategoryBean.equals, so two events are only as
                    // distinguishable as that type's equals makes them.
                    return Objects.equals(this.category, that.category);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // The field is read into a local once so the null test and the hashCode call use the
            // same reference; a null category hashes to 0.
            CategoryBean category = this.category;
            return category == null ? 0 : category.hashCode();
        }

        @NotNull
        public String toString() {
            return "AddActivity(category=" + this.category + ")";
        }
    }

    // Update selected activity list event
    final class UpdateActivityList implements SelectActivityEvent {
        /**
         * The caller's list is kept by reference with no copy, so later changes to that list show
         * up through the getter and alter equals and hashCode.
         */
        @NotNull
        private final List<ActivityBean> selectedActivities;

        public UpdateActivityList(@NotNull List<ActivityBean> activityList) {
            this.selectedActivities = activityList;
        }

        @NotNull
        public final List<ActivityBean> getSelectedActivities() {
            return this.selectedActivities;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.UpdateActivityList)) {
                    return false;
                } else {
                    SelectActivityEvent.UpdateActivityList that = (SelectActivityEvent.UpdateActivityList) other;
                    // List equality goes element by element in order, so the same activities in a
                    // different order make a different event.
                    return Objects.equals(this.selectedActivities, that.selectedActivities);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Computed from the list's current contents, so the hash changes if the shared list is
            // changed while the event sits in a hash-based collection.
            return this.selectedActivities.hashCode();
        }

        @NotNull
        public String toString() {
            // The label reads selectedActivityList although the field is named selectedActivities.
            return "UpdateActivityList(selectedActivityList=" + this.selectedActivities + ")";
        }
    }

    // Show select multiple activity page event
    final class ShowSelectMultipleActivityPage implements SelectActivityEvent {
        /**
         * Kept by reference like the other list payloads, so changes made through the caller's
         * list are visible here.
         */
        @NotNull
        private final List<MultiActivityBean> multiItemList;
        private final long investedTime;
        private final long endTime;
        private final boolean modifyActivity;
        @Nullable
        private final TimeRecordBean record;

        /**
         * All five values are stored as given; none is checked or copied, and the record may be
         * null.
         */
        public ShowSelectMultipleActivityPage(@NotNull List<MultiActivityBean> multiItemList,
                                              long investedTime,
                                              long endTime,
                                              boolean modifyActivity,
                                              @Nullable TimeRecordBean record) {
            this.multiItemList = multiItemList;
            this.investedTime = investedTime;
            this.endTime = endTime;
            this.modifyActivity = modifyActivity;
            this.record = record;
        }

        @NotNull
        public final List<MultiActivityBean> getMultiItemList() {
            return this.multiItemList;
        }

        public final long getInvestedTime() {
            return this.investedTime;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final boolean isModifyActivity() {
            return this.modifyActivity;
        }

        @Nullable
        public final TimeRecordBean getRecord() {
            return this.record;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SelectActivityEvent.ShowSelectMultipleActivityPage)) {
                return false;
            } else {
                SelectActivityEvent.ShowSelectMultipleActivityPage that = (SelectActivityEvent.ShowSelectMultipleActivityPage) other;
                // Fields are compared in declaration order and the first difference returns false;
                // the list comes first and the nullable record last, through Objects.equals.
                if (!Objects.equals(this.multiItemList, that.multiItemList)) {
                    return false;
                } else if (this.investedTime != that.investedTime) {
                    return false;
                } else if (this.endTime != that.endTime) {
                    return false;
                } else if (this.modifyActivity != that.modifyActivity) {
                    return false;
                } else {
                    return Objects.equals(this.record, that.record);
                }
            }
        }

        public int hashCode() {
            // A 31-based polynomial over the five fields in declaration order, where int overflow
            // wraps silently. Example: an empty list hashes to 1, so with times 0 and 0,
            // modifyActivity true and a null record it runs 31, 961, 29791, then 29792, then
            // 923552.
            int result = (((this.multiItemList.hashCode() * 31 + Long.hashCode(this.investedTime)) * 31 + Long.hashCode(this.endTime)) * 31 + (this.modifyActivity ? 1 : 0)) * 31 + (this.record == null ? 0 : this.record.hashCode());
            return result;
        }

        @NotNull
        public String toString() {
            // The modifyActivity field is printed under the label isModifyActivity.
            return "ShowSelectMultipleActivityPage(multiItemList=" + this.multiItemList + ", investedTime=" + this.investedTime + ", endTime=" + this.endTime + ", isModifyActivity=" + this.modifyActivity + ", record=" + this.record + ")";
        }
    }

    // Close page event
    final class DismissPage implements SelectActivityEvent {
        /**
         * The shared instance. The class overrides no equals, so only identity compares, and code
         * matching this event compares against INSTANCE or tests the type.
         */
        @NotNull
        public static final DismissPage INSTANCE;

        static {
            // Runs in the static initializer, which the JVM executes once when the class is first
            // initialized, so every reader sees the same object.
            SelectActivityEvent.DismissPage instance = new SelectActivityEvent.DismissPage();
            INSTANCE = instance;
        }
    }

    // Show activity details event
    final class ShowActivityDetails implements SelectActivityEvent {
        /**
         * Expected to be non-null: hashCode calls activity.hashCode() without a null test,
         * although equals would still work through Objects.equals.
         */
        @NotNull
        private final ActivityBean activity;

        public ShowActivityDetails(@NotNull ActivityBean activity) {
            this.activity = activity;
        }

        @NotNull
        public final ActivityBean getActivity() {
            return this.activity;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.ShowActivityDetails)) {
                    return false;
                } else {
                    SelectActivityEvent.ShowActivityDetails that = (SelectActivityEvent.ShowActivityDetails) other;
                    // Delegates to ActivityBean.equals, so the meaning of "same activity" is set
                    // by that class.
                    return Objects.equals(this.activity, that.activity);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.activity.hashCode();
        }

        @NotNull
        public String toString() {
            return "ShowActivityDetails(activity=" + this.activity + ")";
        }
    }

    // Hide next and return with the activity data event
    final class HideNextAndReturnWithData implements SelectActivityEvent {
        /**
         * Same payload shape and equality rule as ShowActivityDetails, but the two never compare
         * equal because each equals first checks its own class.
         */
        @NotNull
        private final ActivityBean activity;

        public HideNextAndReturnWithData(@NotNull ActivityBean activity) {
            this.activity = activity;
        }

        @NotNull
        public final ActivityBean getActivity() {
            return this.activity;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.HideNextAndReturnWithData)) {
                    return false;
                } else {
                    SelectActivityEvent.HideNextAndReturnWithData that = (SelectActivityEvent.HideNextAndReturnWithData) other;
                    return Objects.equals(this.activity, that.activity);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Gives the same hash as a ShowActivityDetails holding the same activity; only equals
            // separates the two in a hash-based collection.
            return this.activity.hashCode();
        }

        @NotNull
        public String toString() {
            return "HideNextAndReturnWithData(activity=" + this.activity + ")";
        }
    }

    // Show next and update the selected activity list event
    final class ShowNextAndUpdateActivityList implements SelectActivityEvent {
        /**
         * Same rule as UpdateActivityList: the reference is kept as is, and equals compares
         * elements in order.
         */
        @NotNull
        private final List<ActivityBean> selectedActivities;

        public ShowNextAndUpdateActivityList(@NotNull List<ActivityBean> activityList) {
            this.selectedActivities = activityList;
        }

        @NotNull
        public final List<ActivityBean> getSelectedActivities() {
            return this.selectedActivities;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.ShowNextAndUpdateActivityList)) {
                    return false;
                } else {
                    SelectActivityEvent.ShowNextAndUpdateActivityList that =
                            (SelectActivityEvent.ShowNextAndUpdateActivityList) other;
                    return Objects.equals(this.selectedActivities, that.selectedActivities);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.selectedActivities.hashCode();
        }

        @NotNull
        public String toString() {
            // The label reads selectedActivityList, not the field name.
            return "ShowNextAndUpdateActivityList(selectedActivityList=" + this.selectedActivities + ")";
        }
    }

    // Show next and update the activity item event
    final class ShowNextAndUpdateItem implements SelectActivityEvent {
        @NotNull
        private final ActivityBean activity;
        /**
         * Stored as given; no bounds check against any list is made here.
         */
        private final int position;

        public ShowNextAndUpdateItem(@NotNull ActivityBean activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @NotNull
        public final ActivityBean getActivity() {
            return this.activity;
        }

        public final int getPosition() {
            return this.position;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.ShowNextAndUpdateItem)) {
                    return false;
                } else {
                    SelectActivityEvent.ShowNextAndUpdateItem that =
                            (SelectActivityEvent.ShowNextAndUpdateItem) other;
                    // Both the activity and the position must match, so the same activity at
                    // another position is a different event.
                    return Objects.equals(this.activity, that.activity) && this.position == that.position;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: if activity.hashCode() is 10 and the position is 3, the hash is 10 * 31 + 3
            // = 313.
            return this.activity.hashCode() * 31 + Integer.hashCode(this.position);
        }

        @NotNull
        public String toString() {
            return "ShowNextAndUpdateItem(activity=" + this.activity + ", position=" + this.position + ")";
        }
    }

    // Post the select multiple mode and show next event
    final class PostSelectMultipleEventAndShowNext implements SelectActivityEvent {
        /**
         * The only payload, so equality and hash reduce to this flag.
         */
        private final boolean selectMultipleActivity;

        public PostSelectMultipleEventAndShowNext(boolean selectMultipleActivity) {
            this.selectMultipleActivity = selectMultipleActivity;
        }

        public final boolean getSelectMultipleActivity() {
            return this.selectMultipleActivity;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.PostSelectMultipleEventAndShowNext)) {
                    return false;
                } else {
                    SelectActivityEvent.PostSelectMultipleEventAndShowNext that =
                            (SelectActivityEvent.PostSelectMultipleEventAndShowNext) other;
                    return this.selectMultipleActivity == that.selectMultipleActivity;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // True hashes to 1 and false to 0, so there are only two hash values for this class.
            return this.selectMultipleActivity ? 1 : 0;
        }

        @NotNull
        public String toString() {
            // The flag is printed under the label isSelectMultipleActivity.
            return "PostSelectMultipleEventAndShowNext(isSelectMultipleActivity=" + this.selectMultipleActivity + ")";
        }
    }

    // Post the select multiple mode and hide next event
    final class PostSelectMultipleEventAndHideNext implements SelectActivityEvent {
        /**
         * Same shape as the ShowNext variant, and the hashes match for the same flag, but equals
         * checks the exact class, so the two variants are never equal.
         */
        private final boolean selectMultipleActivity;

        public PostSelectMultipleEventAndHideNext(boolean selectMultipleActivity) {
            this.selectMultipleActivity = selectMultipleActivity;
        }

        public final boolean getSelectMultipleActivity() {
            return this.selectMultipleActivity;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.PostSelectMultipleEventAndHideNext)) {
                    return false;
                } else {
                    SelectActivityEvent.PostSelectMultipleEventAndHideNext that =
                            (SelectActivityEvent.PostSelectMultipleEventAndHideNext) other;
                    return this.selectMultipleActivity == that.selectMultipleActivity;
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.selectMultipleActivity ? 1 : 0;
        }

        @NotNull
        public String toString() {
            return "PostSelectMultipleEventAndHideNext(isSelectMultipleActivity=" + this.selectMultipleActivity + ")";
        }
    }

    // Show select start time dialog event
    final class ShowSelectStartTimePicker implements SelectActivityEvent {
        /**
         * java.util.Date is mutable and is kept by reference, so changing it after construction
         * changes what getStartTime returns and the outcome of equals.
         */
        @NotNull
        private final Date startTime;

        public ShowSelectStartTimePicker(@NotNull Date startTime) {
            this.startTime = startTime;
        }

        @NotNull
        public final Date getStartTime() {
            return this.startTime;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.ShowSelectStartTimePicker)) {
                    return false;
                } else {
                    SelectActivityEvent.ShowSelectStartTimePicker that =
                            (SelectActivityEvent.ShowSelectStartTimePicker) other;
                    // Date equality compares the millisecond instant returned by getTime.
                    return Objects.equals(this.startTime, that.startTime);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Date.hashCode is derived from the millisecond instant, so two events for the same
            // instant hash alike.
            return this.startTime.hashCode();
        }

        @NotNull
        public String toString() {
            return "ShowSelectStartTimePicker(startTime=" + this.startTime + ")";
        }
    }

    // Show select end time dialog event
    final class ShowSelectEndTimePicker implements SelectActivityEvent {
        /**
         * Same rules as the start-time event: a mutable Date kept by reference, compared by its
         * instant.
         */
        @NotNull
        private final Date endTime;

        public ShowSelectEndTimePicker(@NotNull Date endTime) {
            this.endTime = endTime;
        }

        @NotNull
        public final Date getEndTime() {
            return this.endTime;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.ShowSelectEndTimePicker)) {
                    return false;
                } else {
                    SelectActivityEvent.ShowSelectEndTimePicker that =
                            (SelectActivityEvent.ShowSelectEndTimePicker) other;
                    return Objects.equals(this.endTime, that.endTime);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.endTime.hashCode();
        }

        @NotNull
        public String toString() {
            return "ShowSelectEndTimePicker(endTime=" + this.endTime + ")";
        }
    }

    // Update invested time prompt view
    final class UpdateInvestedTimePrompt implements SelectActivityEvent {
        /**
         * Carries the text together with any spans attached to it, such as click handlers.
         */
        @NotNull
        private final SpannableString prompt;

        public UpdateInvestedTimePrompt(@NotNull SpannableString prompt) {
            this.prompt = prompt;
        }

        @NotNull
        public final SpannableString getPrompt() {
            return this.prompt;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.UpdateInvestedTimePrompt)) {
                    return false;
                } else {
                    SelectActivityEvent.UpdateInvestedTimePrompt that =
                            (SelectActivityEvent.UpdateInvestedTimePrompt) other;
                    // Equality delegates to the prompt's own equals; this class adds no rule of
                    // its own.
                    return Objects.equals(this.prompt, that.prompt);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.prompt.hashCode();
        }

        @NotNull
        public String toString() {
            return "UpdateInvestedTimePrompt(prompt=" + this.prompt + ")";
        }
    }

    // Display error message
    final class ShowError implements SelectActivityEvent {
        @NotNull
        private final String message;

        /**
         * The constructor parameter is named msg, and toString uses that name as its label.
         */
        public ShowError(@NotNull String msg) {
            this.message = msg;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof SelectActivityEvent.ShowError)) {
                    return false;
                } else {
                    SelectActivityEvent.ShowError that = (SelectActivityEvent.ShowError) other;
                    return Objects.equals(this.message, that.message);
                }
            } else {
                return true;
            }
        }

        public int hashCode() {
            // String.hashCode, so equal messages always hash alike.
            return this.message.hashCode();
        }

        @NotNull
        public String toString() {
            return "ShowError(msg=" + this.message + ")";
        }
    }
}
