package app.tasks

import android.widget.CompoundButton
import paint.shader.ShaderPrefs

/** The Settings tab's tap-effect switch, saved where the paint screen reads it. */
object SwitchCallbacks {
    val LISTENER = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        ShaderPrefs.tapEffectKey.value = isChecked
    }
}
