package app.unlock

import android.content.Context
import com.calvofen.by.number.data.model.PaintWorkItem
import promo.PaintWorkUnlockAction
import ui.dialogs.RemoveWaterMaskDialog

/**
 *
 * Desc: unlock
 * 解锁
 *
 */

// The callback's first argument is 1 after the ad flow and 0 when the work needs no ad.
fun Context.unlockWithAd(paintWorkItem: PaintWorkItem, callback: (Int, Boolean) -> Unit) {
    if (paintWorkItem.isLockedWithAd()) {
        // The dialog decides whether to unlock; its result is forwarded as the Boolean with code
        // 1.
        RemoveWaterMaskDialog.tryShow(this, PaintWorkUnlockAction(paintWorkItem) { callback(1, it) })
    } else {
        callback(0, true)
    }
}
