/*
 * Events for the time-record list, each an immutable value with field-by-field equals and
 * hashCode. ShowRecordListEvent pairs an isCategory flag with a typeId. UpdateRecordListEvent
 * carries one page of records, its page number, the load-more outcome and an optional pending
 * event. Their fields match ShowRecordListReducer and UpdateRecordListReducer.
 */
package app.timerecord;

import app.mvi.BaseEvent;

import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface RecordListEvent extends BaseEvent {
    final class ShowRecordListEvent implements RecordListEvent {
        public final boolean isCategory;
        public final long typeId;

        public ShowRecordListEvent(boolean isCategory, long typeId) {
            this.isCategory = isCategory;
            this.typeId = typeId;
        }

        public boolean isCategory() {
            return isCategory;
        }

        public long getTypeId() {
            return typeId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowRecordListEvent)) {
                return false;
            }
            ShowRecordListEvent other = (ShowRecordListEvent) o;
            if (isCategory != other.isCategory) {
                return false;
            }
            return typeId == other.typeId;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high 32 bits of typeId into the low ones. For example,
            // isCategory true and typeId 5 give 1*31 + 5 = 36.
            return (isCategory ? 1 : 0) * 31 + Long.hashCode(typeId);
        }

        @Override
        public String toString() {
            return "ShowRecordList(isCategory=" + isCategory + ", typeId=" + typeId + ")";
        }
    }

    final class UpdateRecordListEvent implements RecordListEvent {
        public final LoadMoreState loadMoreResult;
        public final boolean isAtHome;
        public final int pageNum;
        public final List<TimeRecordBean> list;
        /**
         * Typed Object and may be null: equals compares it with areEqual, and hashCode counts null
         * as 0.
         */
        public final Object pendingEvent;


        public UpdateRecordListEvent(LoadMoreState loadMoreResult, boolean isAtHome, int pageNum, List<TimeRecordBean> list, Object pendingEvent) {
            // Only list is null-checked, so loadMoreResult and pendingEvent may be null, and
            // equals, hashCode and toString all allow that.
            Intrinsics.checkNotNullParameter(list, "list");
            this.loadMoreResult = loadMoreResult;
            this.isAtHome = isAtHome;
            this.pageNum = pageNum;
            this.list = list;
            this.pendingEvent = pendingEvent;
        }

        public boolean isAtHome() {
            return isAtHome;
        }

        public LoadMoreState getLoadMoreResult() {
            return loadMoreResult;
        }

        public int getPageNum() {
            return pageNum;
        }

        public List<TimeRecordBean> getList() {
            return list;
        }

        public Object getPendingEvent() {
            return pendingEvent;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UpdateRecordListEvent)) {
                return false;
            }
            UpdateRecordListEvent other = (UpdateRecordListEvent) o;
            // Enum constants are singletons, so != compares them correctly, null included.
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
            return Intrinsics.areEqual(pendingEvent, other.pendingEvent);
        }

        @Override
        public int hashCode() {
            // Each field is folded in as result*31 + fieldHash. For example, a null state,
            // isAtHome true and pageNum 2 reach (0 + 1)*31 + 2 = 33 before list and pendingEvent
            // are added.
            int result = (loadMoreResult == null ? 0 : loadMoreResult.hashCode()) * 31;
            result = (((result + (isAtHome ? 1 : 0)) * 31 + pageNum) * 31 + list.hashCode()) * 31;
            return result + (pendingEvent != null ? pendingEvent.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UpdateRecordList(loadMoreResult=" + loadMoreResult + ", isAtHome=" + isAtHome + ", pageNum=" + pageNum
                    + ", list=" + list + ", pengdingEvent=" + pendingEvent + ")";
        }


    }
}
