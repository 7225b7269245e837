package app.paint.tools

/** The paint screen's guide bubbles; a bubble on screen is found by its type, its view's tag. */
object BubbleGuide {
    enum class BubbleType {
        BUBBLE_USETIP,
        BUBBLE_TAPCOLOR
    }
}
