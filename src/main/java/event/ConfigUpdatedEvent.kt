package event

/** Posted sticky once a downloaded config has been saved and loaded. */
class ConfigUpdatedEvent
