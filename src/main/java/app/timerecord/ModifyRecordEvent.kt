package app.timerecord

/** Posted on the EventBus when a time record was changed or deleted, so lists and tables reload. */
class ModifyRecordEvent
