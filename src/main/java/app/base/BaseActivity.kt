package app.base

/**
 * The alias adds no new type; it is the same class.
 */
typealias BaseActivity = app.mvi.BaseActivity
