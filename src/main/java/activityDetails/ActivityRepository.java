/*
 * Data-access contract for activities, categories and time records, written in the Java shape of
 * Kotlin suspend functions. Each method takes a Continuation typed with its result and returns
 * Object; by the coroutine convention that is either the result itself or a suspension marker, in
 * which case the result arrives later through the continuation. Unit-typed methods signal only
 * completion, while getTotalTime, getCategory, hasAnyActivity, findActivityByName and
 * getTimeRecords deliver a value.
 */
package activityDetails;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActivityRepository {
    Object getTotalTime(ActivityBean activity, Continuation<? super Long> continuation);

    Object insertActivity(ActivityBean activity, Continuation<? super Unit> continuation);

    Object deleteActivity(ActivityBean activity, Continuation<? super Unit> continuation);

    Object updateActivity(ActivityBean activity, Continuation<? super Unit> continuation);

    Object deleteTimeRecord(TimeRecordBean timeRecord, Continuation<? super Unit> continuation);

    Object getCategory(long categoryId, Continuation<? super CategoryBean> continuation);

    Object insertTimeRecord(TimeRecordBean timeRecord, Continuation<? super Unit> continuation);

    Object hasAnyActivity(Continuation<? super Boolean> continuation);

    Object findActivityByName(String name, Continuation<? super ActivityBean> continuation);

    Object saveTimeRecords(List<TimeRecordBean> timeRecords, Continuation<? super Unit> continuation);

    Object getTimeRecords(long activityId, Continuation<? super List<TimeRecordBean>> continuation);
}
