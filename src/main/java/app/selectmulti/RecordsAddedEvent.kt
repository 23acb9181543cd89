package app.selectmulti

/** Posted on EventBus after several time records were added at once (split over activities). */
class RecordsAddedEvent
