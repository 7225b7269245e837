package app.ui.tools

import ui.ToolSettings
import ui.ToolView

class ToolPair(
    val view: ToolView,
    val settings: ToolSettings
)
