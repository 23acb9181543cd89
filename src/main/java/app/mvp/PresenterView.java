/*
 * Marker interface for MVP views, extending BaseView with no added members.
 */
package app.mvp;

import app.mvi.BaseView;

public interface PresenterView extends BaseView {
}
