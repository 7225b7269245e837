package app.state

/**
 * Options handed to Svg.render; the drawing is rendered the same way for every caller, so it has
 * none yet.
 */
class RenderOptions
