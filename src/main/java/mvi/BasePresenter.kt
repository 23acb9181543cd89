package mvi

import app.mvi.BaseView

/** The same presenter base as app.mvi.BasePresenter, under the name its Java presenters import. */
abstract class BasePresenter(view: BaseView) : app.mvi.BasePresenter(view)
