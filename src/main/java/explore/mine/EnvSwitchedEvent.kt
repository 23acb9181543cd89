package explore.mine

/** Posted when the server was switched and the stored user cleared; the Mine page follows. */
class EnvSwitchedEvent
