/*
 * Defines data access for ActivityBean records: writing, clearing and looking them up by date,
 * name, id or category. Every method except getByCategory and getLatest is a Kotlin suspend
 * function as seen from Java. Each returns Object, which is either the result or the coroutine
 * suspension marker. In that second case the value arrives later through the Continuation.
 */
package app.dao;

import com.norroren.timeRecorder.activity.ActivityBean;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for activity records. Methods taking a {@link Continuation} are Kotlin suspend functions.
 */
public interface ActivityDao {
    public Object insert(ActivityBean activityBean, Continuation<? super Long> continuation);

    public Object updateAll(List<ActivityBean> list, Continuation<? super Unit> continuation);

    public Object update(ActivityBean activityBean, Continuation<? super Unit> continuation);

    public Object delete(ActivityBean activityBean, Continuation<? super Unit> continuation);

    public Object clearAll(Continuation<? super Unit> continuation);

    public Object getByDate(long dateMillis, Continuation<? super List<ActivityBean>> continuation);

    /**
     * Yields a single bean for a name, whereas getByDateAndName yields a list.
     */
    public Object getByName(String name, Continuation<? super ActivityBean> continuation);

    public Object getByDateAndName(long dateMillis, String name, Continuation<? super List<ActivityBean>> continuation);

    public Object getById(long id, Continuation<? super ActivityBean> continuation);

    public Object getAll(Continuation<? super List<ActivityBean>> continuation);

    /**
     * Blocking call that returns its list directly, with no Continuation.
     */
    public List<ActivityBean> getByCategory(String category);

    public List<ActivityBean> getLatest(String category, int limit);
}
