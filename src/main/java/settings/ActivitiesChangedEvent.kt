package settings

/** Posted when the settings cleared activities, time records or categories; the timeline reloads. */
class ActivitiesChangedEvent
