package app.timerecord

/** Posted by the record list after records were added or changed: shows the modify-activity guide. */
class ModifyActivityGuideEvent
