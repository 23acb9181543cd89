package app.base

/** The same base fragment as app.mvi.BaseFragment, under the name its Java screens import. */
abstract class BaseFragment : app.mvi.BaseFragment()
