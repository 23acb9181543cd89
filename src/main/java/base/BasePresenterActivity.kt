package base

/** The same base screen as app.mvi.BaseActivity, for screens driven by a presenter. */
abstract class BasePresenterActivity : app.mvi.BaseActivity()
