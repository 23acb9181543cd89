package verifycode

/** Posted on the EventBus when a user has logged in; the Mine page refreshes on it. */
class LoginSuccessEvent
