package app.selectactivity

/**
 * The intent kinds the flow helpers of this package filter on that have no ViewIntent of their
 * own (SharedFilterFlowTwo/Three/Four, Filter{Forwarded,PassedOn,Relayed}EventFlow). They are
 * ViewIntents, so they travel on the screen's one intent stream; no screen sends them.
 */
sealed class SelectActivityEvent2 : ViewIntent() {
    object Created : SelectActivityEvent2()
    object ActivitySelected : SelectActivityEvent2()
    object Delete : SelectActivityEvent2()
    object Forwarded : SelectActivityEvent2()
    object PassedOn : SelectActivityEvent2()
    object Relayed : SelectActivityEvent2()
}
