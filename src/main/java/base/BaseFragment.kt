/*
 * Lets code in the base package refer to app.mvi.BaseFragment by this name.
 */
package base

typealias BaseFragment = app.mvi.BaseFragment
