/*
 * Calls the plan details presenter makes to fill the screen's three two-column pickers and its
 * labels.
 */
package planDetails;

import java.util.List;

import app.mvi.BaseView;
import picker.PickerItem;

/**
 * The plan details screen (PlanDetailsActivity).
 */
public interface PlanDetailsView extends BaseView {
    void setDurationPicker(int option1, int option2, List<Integer> optionsItem1, List<List<Integer>> optionsItem2);

    void setPeriodPicker(int option1, int option2, List<PickerItem> optionsItem1, List<List<PickerItem>> optionsItem2);

    /**
     * Unlike setDurationPicker and setPeriodPicker, this takes the option lists first and the two
     * option ints last.
     */
    void setTypePicker(List<String> optionsItem1, List<List<String>> optionsItem2, int option1, int option2);

    /** Opens the activity or category picker. */
    void setTypeOptions(List<String> optionsItem1, List<List<String>> optionsItem2);

    void setTypeLabel(String activityName, int color);

    void setDurationValue(int hours, int minutes);

    void setTimeLabel(String period);

    void closePage();

    void setTitle(int titleId);
}
