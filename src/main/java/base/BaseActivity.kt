package base

/** The same base screen as app.mvi.BaseActivity, under the name its Java screens import. */
abstract class BaseActivity : app.mvi.BaseActivity()
