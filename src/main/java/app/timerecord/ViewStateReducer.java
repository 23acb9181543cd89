/*
 * Reducers that turn one list ViewState into the next, with the default reduce in the nested
 * DefaultImpls. Of the four reducers, only InitialReducer builds a different state. NoOpReducer,
 * UpdateRecordListReducer and ShowRecordListReducer pass the state through DefaultImpls.reduce and
 * return it unchanged, so their fields travel only as data. The two data reducers have value
 * equals and hashCode and mirror the fields of the matching record-list events.
 */
package app.timerecord;

import com.norroren.timeRecorder.plan.planList.PlanBean;
import com.norroren.timeRecorder.timeRecord.list.ViewState;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface ViewStateReducer {
    final class NoOpReducer implements ViewStateReducer {
        /**
         * Stateless singleton with no equals override, so compare it by identity and use INSTANCE.
         */
        public static final NoOpReducer INSTANCE = new NoOpReducer();

        @Override
        public ViewState reduce(ViewState viewState) {
            return DefaultImpls.reduce(this, viewState);
        }
    }
    final class InitialReducer implements ViewStateReducer {
        /**
         * May be null; equals, hashCode and toString all handle that.
         */
        public final Integer statPeriod;
        public final boolean isUseIcon;
        public final long lastRecordTime;
        public final List<PlanBean> planList;

        public InitialReducer(Integer statPeriod, boolean isUseIcon, long lastRecordTime, List<PlanBean> planList) {
            this.statPeriod = statPeriod;
            this.isUseIcon = isUseIcon;
            this.lastRecordTime = lastRecordTime;
            this.planList = planList;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            // Returns a ViewState copied from the incoming one, with statPeriod, isUseIcon,
            // lastRecordTime and planList taken from this reducer.
            return ViewState.copy$default(viewState, statPeriod, isUseIcon, lastRecordTime, planList, 0, null);

        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InitialReducer)) {
                return false;
            }
            InitialReducer other = (InitialReducer) o;
            if (!Intrinsics.areEqual(statPeriod, other.statPeriod)) {
                return false;
            }
            if (isUseIcon != other.isUseIcon) {
                return false;
            }
            if (lastRecordTime != other.lastRecordTime) {
                return false;
            }
            return Intrinsics.areEqual(planList, other.planList);
        }

        @Override
        public int hashCode() {
            int result = (statPeriod == null ? 0 : statPeriod.hashCode()) * 31;
            // Long.hashCode folds lastRecordTime's high and low 32 bits together. planList, which
            // may be null, adds 0 when absent.
            result = ((result + (isUseIcon ? 1 : 0)) * 31 + Long.hashCode(lastRecordTime)) * 31;
            return result + (planList != null ? planList.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Initial(statPeriod=" + statPeriod + ", isUseIcon=" + isUseIcon + ", lastRecordTime=" + lastRecordTime
                    + ", planList=" + planList + ")";
        }

    }
    final class UpdateRecordListReducer implements ViewStateReducer {
        public final LoadMoreState loadMoreResult;
        public final boolean isAtHome;
        public final int pageNum;
        public final  List<TimeRecordBean> list;
        public final Object needPostEvent;

        public UpdateRecordListReducer(LoadMoreState loadMoreResult, boolean isAtHome, int pageNum, List<TimeRecordBean> list, Object needPostEvent) {
            // Only list is null-checked, so loadMoreResult and needPostEvent may be null.
            Intrinsics.checkNotNullParameter(list, "list");
            this.loadMoreResult = loadMoreResult;
            this.isAtHome = isAtHome;
            this.pageNum = pageNum;
            this.list = list;
            this.needPostEvent = needPostEvent;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            // Returns viewState as it is, so the page, list and load-more outcome held here are
            // not written into the state by this call.
            return DefaultImpls.reduce(this, viewState);
        }

        public LoadMoreState getLoadMoreResult() {
            return loadMoreResult;
        }

        public boolean isAtHome() {
            return isAtHome;
        }

        public int getPageNum() {
            return pageNum;
        }

        public  List<TimeRecordBean> getList() {
            return list;
        }

        public Object getNeedPostEvent() {
            return needPostEvent;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UpdateRecordListReducer)) {
                return false;
            }
            UpdateRecordListReducer other = (UpdateRecordListReducer) o;
            if (loadMoreResult != other.loadMoreResult) {
                return false;
            }
            if (isAtHome != other.isAtHome) {
                return false;
            }
            if (pageNum != other.pageNum) {
                return false;
            }
            if (!Intrinsics.areEqual(list, other.list)) {
                return false;
            }
            return Intrinsics.areEqual(needPostEvent, other.needPostEvent);
        }

        @Override
        public int hashCode() {
            int result = (loadMoreResult == null ? 0 : loadMoreResult.hashCode()) * 31;
            result = (((result + (isAtHome ? 1 : 0)) * 31 + pageNum) * 31 + list.hashCode()) * 31;
            return result + (needPostEvent != null ? needPostEvent.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UpdateRecordList(loadMoreResult=" + loadMoreResult + ", isAtHome=" + isAtHome + ", pageNum=" + pageNum
                    + ", list=" + list + ", needPostEvent=" + needPostEvent + ")";
        }

    }

    final class ShowRecordListReducer implements ViewStateReducer {
        public final boolean isCategory;
        public final long typeId;

        public ShowRecordListReducer(boolean isCategory, long typeId) {
            this.isCategory = isCategory;
            this.typeId = typeId;
        }

        @Override
        public ViewState reduce(ViewState viewState) {
            // Also returns viewState as it is, so isCategory and typeId reach callers only through
            // the getters.
            return DefaultImpls.reduce(this, viewState);
        }

        public long getTypeId() {
            return typeId;
        }

        public boolean isCategory() {
            return isCategory;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowRecordListReducer)) {
                return false;
            }
            ShowRecordListReducer other = (ShowRecordListReducer) o;
            if (isCategory != other.isCategory) {
                return false;
            }
            return typeId == other.typeId;
        }

        @Override
        public int hashCode() {
            // An instance and a ShowRecordListEvent with the same fields hash alike, for example
            // 0*31 + 7 = 7 for false and 7, yet they are never equal, because each equals checks
            // its own class.
            return (isCategory ? 1 : 0) * 31 + Long.hashCode(typeId);
        }

        @Override
        public String toString() {
            return "ShowRecordList(isCategory=" + isCategory + ", typeId=" + typeId + ")";
        }

    }

    /**
     * Called with the current state and returns the state to use next.
     */
    ViewState reduce(ViewState viewState);

    // Default reduction: leaves the state unchanged
    final class DefaultImpls {
        public static ViewState reduce(ViewStateReducer reducer, ViewState viewState) {
            // Throws through Intrinsics when viewState is null, so every reducer that delegates
            // here rejects a null state.
            Intrinsics.checkNotNullParameter(viewState, "viewState");
            return viewState;
        }
    }
}
