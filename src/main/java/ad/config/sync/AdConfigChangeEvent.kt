package ad.config.sync

/** Posted once the ad placements have been rebuilt from a newly fetched config. */
class AdConfigChangeEvent
