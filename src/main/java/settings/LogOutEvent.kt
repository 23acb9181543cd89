package settings

/** Posted when the user has logged out in the settings; the Mine page follows. */
class LogOutEvent
