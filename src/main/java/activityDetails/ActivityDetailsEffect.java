/*
 * Defines the events the details screen can emit alongside its state, as BaseEvent types that
 * carry data but have no reduce step. They mirror the navigation and result actions of
 * ActivityDetailsAction: an activity id for the time-record list, an activity for the category
 * list, and under ResultEffect a toast message, an error message or an activity to return. Idle is
 * a field-less singleton; the other types compare by payload through equals and hashCode.
 */
package activityDetails;

import app.mvi.BaseEvent;

import com.norroren.timeRecorder.activity.ActivityBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ActivityDetailsEffect extends BaseEvent {
    /**
     * No equals is defined, so equality is by identity; compare against instance, because a
     * separately constructed Idle would not be equal to it.
     */
    public static final class Idle implements ActivityDetailsEffect {
        public static final ActivityDetailsEffect.Idle instance = new ActivityDetailsEffect.Idle();
    }

    public static final class ShowTimeRecordListEffect implements ActivityDetailsEffect {
        public final long activityId;

        public ShowTimeRecordListEffect(long activityId) {
            this.activityId = activityId;
        }

        public final long getActivityId() {
            return this.activityId;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowTimeRecordListEffect)) {
                return false;
            } else {
                ShowTimeRecordListEffect that = (ShowTimeRecordListEffect)other;
                // Equality is by id alone, and hashCode uses the same Long.hashCode fold as the
                // matching action.
                return this.activityId == that.activityId;
            }
        }

        public int hashCode() {
            return Long.hashCode(this.activityId);
        }

        public String toString() {
            // The text omits the Effect suffix and matches ShowTimeRecordList's output from the
            // action type, so the two look the same in logs.
            return "ShowTimeRecordList(activityId=" + this.activityId + ')';
        }
    }

    public static final class ShowCategoryListEffect implements ActivityDetailsEffect {
        public final ActivityBean activity;

        public ShowCategoryListEffect(ActivityBean activity) {
            // The null check guarantees a non-null activity, which hashCode relies on.
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        public final ActivityBean getActivity() {
            return this.activity;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ShowCategoryListEffect)) {
                return false;
            } else {
                ShowCategoryListEffect that = (ShowCategoryListEffect)other;
                return Intrinsics.areEqual(this.activity, that.activity);
            }
        }

        public int hashCode() {
            return this.activity.hashCode();
        }

        public String toString() {
            // Prints the same text as the ShowCategoryList action with the same payload.
            return "ShowCategoryList(activity=" + this.activity + ')';
        }
    }

    /**
     * Abstract parent for the result effects; the marker constructor exists only so subclasses can
     * call super(null).
     */
    public abstract static class ResultEffect implements ActivityDetailsEffect {
        public ResultEffect() {
        }

        public ResultEffect(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A toast and an error toast with the same text are not equal, because each equals first
         * checks its own type with instanceof.
         */
        public static final class ShowToastEffect extends ResultEffect {
            public final String msg;

            public ShowToastEffect(String msg) {
                super(null);
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.msg = msg;
            }

            public final String getMessage() {
                return this.msg;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowToastEffect)) {
                    return false;
                } else {
                    ShowToastEffect that = (ShowToastEffect)other;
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

        public static final class ShowErrorToastEffect extends ResultEffect {
            public final String msg;

            public ShowErrorToastEffect(String msg) {
                super(null);
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.msg = msg;
            }

            public final String getMessage() {
                return this.msg;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShowErrorToastEffect)) {
                    return false;
                } else {
                    ShowErrorToastEffect that = (ShowErrorToastEffect)other;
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

        public static final class ReturnOKEffect extends ResultEffect {
            public final ActivityBean activity;

            public ReturnOKEffect(ActivityBean activity) {
                super(null);
                Intrinsics.checkNotNullParameter(activity, "activity");
                // The activity is null-checked, so getActivity never returns null.
                this.activity = activity;
            }

            public final ActivityBean getActivity() {
                return this.activity;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ReturnOKEffect)) {
                    return false;
                } else {
                    ReturnOKEffect that = (ReturnOKEffect)other;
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
}
