package settings

/** Posted when the timeline style (list or table, KV isShowTable) was changed; the main screen follows. */
class TimelineStyleChangedEvent
