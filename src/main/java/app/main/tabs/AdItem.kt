package app.main.tabs

/** A native ad's row in a list (AdDelegate); it carries no data. */
class AdItem
