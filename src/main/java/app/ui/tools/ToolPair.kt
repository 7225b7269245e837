package app.ui.tools

// The paint screen's tool button and the prop it is bound to (PropView.bindProp).
import app.paint.tools.PaintPropType as ToolSettings
import com.calvofen.by.number.ui.core.view.PropView as ToolView

class ToolPair(
    val view: ToolView,
    val settings: ToolSettings
)
