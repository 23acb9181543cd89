/*
 * Thin paging layer over AppDatabase's time-record DAO: one call counts all records, and the other
 * turns a page number into an offset for queryPage. Both take a Kotlin Continuation and return
 * whatever the DAO call returns.
 */
package app.timerecord;

import com.norroren.timeRecorder.repositories.databases.AppDatabase;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class TimeRecordDataSource {
    public final AppDatabase database;

    public TimeRecordDataSource(AppDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    public final Object countTimeRecords(Continuation<? super Integer> continuation) {
        return database.getTimeRecordDao().countAll(continuation);

    }

    public final Object fetchTimeRecordPage(int pageNum, int pageSize, Continuation<? super List<TimeRecordBean>> continuation) {
        // Pages are counted from 1: page 1 gives offset 0, and page 3 with size 20 gives offset
        // 40.
        int offset = (pageNum - 1) * pageSize;
        return database.getTimeRecordDao().queryPage(offset, pageSize, continuation);

    }
}
