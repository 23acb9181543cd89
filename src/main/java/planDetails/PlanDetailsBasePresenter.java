/*
 * Abstract presenter whose subclasses each handle one user action of the plan details screen. The
 * screen's extras reach onExtrasReceived through onEvent.
 */
package planDetails;

import app.ExtrasReader;
import app.mvi.BasePresenter;

/**
 * Presenter of the plan details screen: the screen's extras, its pickers, save and delete.
 */
public abstract class PlanDetailsBasePresenter extends BasePresenter {

    public PlanDetailsBasePresenter(PlanDetailsView view) {
        super(view);
    }

    /**
     * Extras arrive here and go straight to onExtrasReceived, so overriding this would bypass it.
     */
    @Override
    public void onEvent(ExtrasReader reader) {
        onExtrasReceived(reader);
    }

    public abstract void onExtrasReceived(ExtrasReader extras);

    public abstract void onDeletePlan();

    public abstract void onDurationPicked(int hour, int minute);

    public abstract void onSave();

    public abstract void onSelectPlanType();

    public abstract void onPeriodPicked(int startHour, int duration);

    public abstract void onTypePicked(int j, int k);
}
