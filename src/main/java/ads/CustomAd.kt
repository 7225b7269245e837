package ads

/** Marks an in-house ad: one shown by this app's own ad screens from another placement's ads. */
interface CustomAd
