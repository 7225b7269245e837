package app.state

internal class LoadState{
    //0 loading done, 1 loading
    var state = 0
    var code = 0
    var active = false
    // 3 and 4 offset the number labels from their positions (PictureSvgDrawable.renderText)
    var labelMode = 0

    val isReady:Boolean
        get() {
            // Ready only when not loading and the last code is not 5, so a finished load with code
            // 5 still counts as not ready.
            return state == 0 && code != 5
        }

    val isLoading :Boolean
        get() {
            return state == 1
        }
}
