package app.paint.config

/** Posted when the highlight pattern setting changes, so an open paint screen redraws it. */
class ShaderChangeEvent
