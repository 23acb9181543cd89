package app.mvi

/** Marker for what a view model renders on its screen. */
interface BaseState
