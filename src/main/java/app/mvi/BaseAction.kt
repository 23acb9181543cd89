package app.mvi

/** Marker for what a screen sends to its view model. */
interface BaseAction
