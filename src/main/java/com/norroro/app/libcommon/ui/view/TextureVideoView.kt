/*
 * Owns at most one MediaPlayer, which is created on the first start and released on detach. The
 * prepared flag gates every call to the player. The surface is attached either when the player is
 * built or when the texture becomes available, whichever happens later.
 */
package com.norroro.app.libcommon.ui.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Plays one video file ([dataSource]) with a MediaPlayer on a TextureView; the cross-promo ad's
 * player. [start] prepares the file (or resumes it once prepared), the listener hears when it is
 * prepared, paused and completed, and [startPlayback] plays it.
 */
class TextureVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener {

    enum class ScaleType { CENTER_INSIDE }

    interface VideoListener {
        fun onVideoPrepared()
        fun onVideoPaused()
        fun onVideoCompleted()
    }

    var scaleType = ScaleType.CENTER_INSIDE
    var dataSource: String? = null

    private var listener: VideoListener? = null
    private var player: MediaPlayer? = null
    /**
     * False until the async prepare completes, and false again after release. duration,
     * startPlayback, pause and resume all check it, because MediaPlayer rejects those calls before
     * preparation.
     */
    private var prepared = false

    /** Length of the video in milliseconds, 0 until it is prepared. */
    val duration: Int get() = if (prepared) player?.duration ?: 0 else 0

    init {
        surfaceTextureListener = this
    }

    fun setListener(listener: VideoListener?) {
        this.listener = listener
    }

    fun start() {
        val current = player
        if (current == null) {
            // Without a data source, start does nothing.
            val source = dataSource ?: return
            // Prepared in the background; the listener starts playback once it is ready.
            player = MediaPlayer().apply {
                setDataSource(source)
                setOnPreparedListener {
                    prepared = true
                    fitVideo(it.videoWidth, it.videoHeight)
                    listener?.onVideoPrepared()
                }
                setOnCompletionListener { listener?.onVideoCompleted() }
                // If the texture already exists, the surface is set now; otherwise
                // onSurfaceTextureAvailable sets it later.
                surfaceTexture?.let { setSurface(Surface(it)) }
                prepareAsync()
            }
        } else if (prepared && !current.isPlaying) {
            // Reached only once the player is prepared and not playing, so repeated start calls
            // during playback change nothing.
            current.start()
        }
    }

    fun startPlayback() {
        if (prepared) player?.start()
    }

    fun pause() {
        val current = player ?: return
        if (prepared && current.isPlaying) {
            current.pause()
            listener?.onVideoPaused()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Because the player is released here, a view that is attached again starts over with a
        // new player and a new prepare.
        player?.release()
        player = null
        prepared = false
    }

    /** CENTER_INSIDE: the whole video shows, centred, at its own aspect ratio. */
    private fun fitVideo(videoWidth: Int, videoHeight: Int) {
        // Skipped while either size is unknown, since the division would be by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return
        // The TextureView stretches the video to the view's size, so sx and sy undo that stretch.
        // Example: a 1000x500 view and a 1920x1080 video give scale min(0.521, 0.463) = 0.463, so
        // sx is 0.889 and sy is 1: the video fills the height with bars at the sides.
        val scale = minOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        val sx = videoWidth * scale / width
        val sy = videoHeight * scale / height
        setTransform(Matrix().apply { setScale(sx, sy, width / 2f, height / 2f) })
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        player?.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        player?.setSurface(null)
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
