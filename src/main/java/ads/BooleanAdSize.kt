package ads

/**
 * The value of [yes] when this is true, else that of [no] (picks a cell's layout by its size kind).
 */
inline fun <T> Boolean.adSize(yes: () -> T, no: () -> T): T = if (this) yes() else no()
