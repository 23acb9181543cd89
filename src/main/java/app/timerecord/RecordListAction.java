/*
 * Lists the user and lifecycle actions for the time-record list, each one a BaseAction.
 * ModifyActivityResult and ClickPlan carry a payload and compare by value. The other eleven carry
 * no data and do not override equals, so they compare by reference, and callers should dispatch
 * and match their INSTANCE.
 */
package app.timerecord;

import app.mvi.BaseAction;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.plan.planList.PlanBean;

import kotlin.jvm.internal.Intrinsics;

public interface RecordListAction extends BaseAction {
    /**
     * Wraps an ActivityBean that may be null, and both equals and hashCode accept that.
     */
    public static final class ModifyActivityResult implements RecordListAction {
        public final ActivityBean activity;

        public ModifyActivityResult(ActivityBean activity) {
            this.activity = activity;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ModifyActivityResult)) {
                return false;
            }
            ModifyActivityResult other = (ModifyActivityResult) o;
            // areEqual treats two null activities as equal and otherwise defers to
            // ActivityBean.equals.
            return Intrinsics.areEqual(activity, other.activity);
        }

        @Override
        public int hashCode() {
            // A null activity hashes to 0, so two equal instances holding null also share a hash.
            return activity == null ? 0 : activity.hashCode();
        }

        @Override
        public String toString() {
            return "ModifyActivityResult(activity=" + activity + ")";
        }
    }
    public static final class ClickPlan implements RecordListAction {
        public final PlanBean plan;

        public ClickPlan(PlanBean plan) {
            // The constructor rejects a null plan, which is why hashCode below calls
            // plan.hashCode() without a null guard.
            Intrinsics.checkNotNullParameter(plan, "plan");
            this.plan = plan;
        }

        public final PlanBean getPlan() {
            return plan;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ClickPlan)) {
                return false;
            }
            ClickPlan other = (ClickPlan) o;
            return Intrinsics.areEqual(plan, other.plan);
        }

        @Override
        public int hashCode() {
            return plan.hashCode();
        }

        @Override
        public String toString() {
            return "ClickPlan(plan=" + plan + ")";
        }
    }

    /**
     * From here on each action is a data-free singleton: new Refresh() would not equal
     * Refresh.INSTANCE, because equality is identity.
     */
    public static final class Refresh implements RecordListAction {
        public static final Refresh INSTANCE = new Refresh();
    }

    public static final class LoadMore implements RecordListAction {
        public static final LoadMore INSTANCE = new LoadMore();
    }

    public static final class Initial implements RecordListAction {
        public static final Initial INSTANCE = new Initial();
    }

    public static final class Resume implements RecordListAction {
        public static final Resume INSTANCE = new Resume();
    }

    public static final class AddRecord implements RecordListAction {
        public static final AddRecord INSTANCE = new AddRecord();
    }

    public static final class ModifyRecord implements RecordListAction {
        public static final ModifyRecord INSTANCE = new ModifyRecord();
    }

    public static final class CheckboxRecord implements RecordListAction {
        public static final CheckboxRecord INSTANCE = new CheckboxRecord();
    }

    public static final class ClickAdd implements RecordListAction {
        public static final ClickAdd INSTANCE = new ClickAdd();
    }

    public static final class ClickStatistics implements RecordListAction {
        public static final ClickStatistics INSTANCE = new ClickStatistics();
    }

    public static final class ClickSettings implements RecordListAction {
        public static final ClickSettings INSTANCE = new ClickSettings();
    }

    public static final class ClickSearch implements RecordListAction {
        public static final RecordListAction.ClickSearch INSTANCE = new RecordListAction.ClickSearch();
    }

}
