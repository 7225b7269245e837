package event

/**
 * Posted when the feed editor saved a new order, so the library tab rebuilds its feed tabs.
 */
class FeedsChangedEvent
