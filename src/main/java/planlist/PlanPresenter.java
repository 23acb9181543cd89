/*
 * Abstract presenter over a PlanView; subclasses define what refresh does.
 */
package planlist;

import app.mvp.ViewPresenter;

// 计划完成情况
public abstract class PlanPresenter extends ViewPresenter {

    public PlanPresenter(PlanView view) {
        super(view);
    }

    public abstract void refresh();
}
