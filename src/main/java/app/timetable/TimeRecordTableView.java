/*
 * Lets the presenter hand the view a built table (column names, cell grid, source records, row
 * names, categories and a time span) and the day to show.
 */
package app.timetable;

import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;

import java.util.Calendar;
import java.util.List;

import app.mvp.PresenterView;

public interface TimeRecordTableView extends PresenterView {

    void showTable(String[] columns, TimeRecordBean[][] data, List<TimeRecordBean> originData,
                   List<String> rowNames, List<CategoryBean> categoryList, float timeSpan);

    void onDateSelected(Calendar calendar);

}
