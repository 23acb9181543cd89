package planDetails

/** Posted on EventBus when a plan was added, changed or deleted. */
class PlanChangedEvent
