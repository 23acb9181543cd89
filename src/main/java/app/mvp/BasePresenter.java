/*
 * Abstract MVP presenter that passes a PresenterView to the app.mvi.BasePresenter constructor.
 */
package app.mvp;

public abstract class BasePresenter extends app.mvi.BasePresenter {
    public BasePresenter(PresenterView view) {
        super(view);
    }
}
