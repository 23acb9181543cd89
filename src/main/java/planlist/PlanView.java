/*
 * View contract that receives a list of plans to display.
 */
package planlist;

import app.mvp.PresenterView;

import com.norroren.timeRecorder.plan.planList.PlanBean;

import java.util.List;

public interface PlanView extends PresenterView {

    void showPlans(List<PlanBean> plans);
}
