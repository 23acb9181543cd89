package activityDetails;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import java.util.List;

import tg.u_2;
import yg.d_2;

/**
 * Every call returns Object. The real result type appears only as the type argument of the last
 * parameter, such as Long for getTotalTime or a list for getTimeRecords.
 */
public interface ActivityRepository {
    Object getTotalTime(ActivityBean activity, d_2<? super Long> continuation);

    Object insertActivity(ActivityBean activity, d_2<? super u_2> continuation);

    Object deleteActivity(ActivityBean activity, d_2<? super u_2> continuation);

    Object getCategory(long categoryId, d_2<? super CategoryBean> continuation);

    Object insertTimeRecord(TimeRecordBean timeRecord, d_2<? super u_2> continuation);

    Object hasAnyActivity(d_2<? super Boolean> continuation);

    Object findActivityByName(String name, d_2<? super ActivityBean> continuation);

    Object saveTimeRecords(List<TimeRecordBean> timeRecords, d_2<? super u_2> continuation);

    Object getTimeRecords(long activityId, d_2<? super List<TimeRecordBean>> continuation);
}
