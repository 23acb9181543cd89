package app

/** The screen's arguments, read like intent extras. */
typealias ActivitySelection = ExtrasReader
