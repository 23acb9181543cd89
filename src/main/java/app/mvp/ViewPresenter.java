/*
 * Abstract subclass of the MVP BasePresenter that adds nothing beyond its constructor.
 */
package app.mvp;

public abstract class ViewPresenter extends BasePresenter {
    public ViewPresenter(PresenterView view) {
        super(view);
    }
}
