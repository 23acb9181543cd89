package app.mvi

/** Marker for one-off effects a view model sends to its screen. */
interface BaseEvent
