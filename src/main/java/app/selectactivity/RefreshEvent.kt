package app.selectactivity

/** Posted on EventBus after a time record was saved, so the timeline and the table reload. */
class RefreshEvent
