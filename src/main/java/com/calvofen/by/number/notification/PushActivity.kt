/*
 * Shows one push notification as a screen built from JSON in the "notification_key_content" extra,
 * which Gson parses into a PushItem. Title and body fill text views, and one image is chosen in
 * order: category banner or thumb, a locally stored paint thumbnail, a CDN-resolved paint thumb,
 * and finally a random bundled image. Tapping the content area passes the untouched JSON string to
 * OpenPushListener.
 */
package com.calvofen.by.number.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import push.OpenPushListener
import push.PushImages
import push.TimeTracker
import app.core.PaintFiles
import cdn.CdnConfig
import tap.color.happy.paint.by.number.drawing.puzzle.R
import kotlin.random.Random

class PushActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    private val layout_content by lazy { findViewById<View>(R.id.layout_content) }
    private val tv_push_title by lazy { findViewById<TextView>(R.id.tv_push_title) }
    private val tv_push_content by lazy { findViewById<TextView>(R.id.tv_push_content) }
    private val iv_push_content by lazy { findViewById<ImageView>(R.id.iv_push_content) }

    fun getContentImageView(): ImageView {
        return iv_push_content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push)
        // A missing or empty extra closes the screen before anything is tracked or shown.
        val pushItemString = intent.getStringExtra("notification_key_content")
        if (TextUtils.isEmpty(pushItemString)) {
            finish()
            return
        }
        // Gson yields null for a JSON null literal, so this second check also finishes early.
        val pushItem = Gson().fromJson(pushItemString, PushItem::class.java)
        if (pushItem == null) {
            finish()
            return
        }
        TimeTracker.track(System.currentTimeMillis())
        tv_push_title.text = pushItem.title
        tv_push_content.text = pushItem.content
        var bitmap: Bitmap? = null
        // Starting as an empty string means an item with neither category nor paintResource ends
        // on a random bundled image.
        var contentImg: String? = ""
        if (pushItem.category != null) {
            // The banner wins only when it is non-empty; otherwise thumbImg is used even if it is
            // null, which the later emptiness check treats like "".
            contentImg = if (!TextUtils.isEmpty(pushItem.category!!.bannerImg)) pushItem.category!!.bannerImg!!
            else pushItem.category!!.thumbImg
        } else if (pushItem.paintResource != null) {
            val contentFile = PaintFiles.thumbnailFile(pushItem.paintResource!!.itemId)
            if (contentFile.exists()) {
                // If the file cannot be decoded, bitmap stays null and contentImg stays "", so the
                // random bundled image replaces the local one.
                bitmap = BitmapFactory.decodeFile(contentFile.path)
                getContentImageView().setImageBitmap(bitmap)
            } else {
                contentImg = CdnConfig.resolve(pushItem.paintResource!!.thumbImg)
            }
        }
        // Nothing decoded from local storage: fall back to the remote image or a random bundled one
        if (bitmap == null) {
            if (TextUtils.isEmpty(contentImg)) {
                getContentImageView().setImageResource(
                    PushImages.IMAGE_IDS.random(
                        Random.Default
                    )
                )
            } else {
                Glide.with(this).load(contentImg).into(getContentImageView())
            }
        }
        // The raw JSON string is passed on rather than the parsed PushItem.
        layout_content.setOnClickListener(OpenPushListener(this, pushItemString))
    }
}
