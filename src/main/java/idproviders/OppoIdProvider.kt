/*
 * Reads the HeyTap open id through the shared Binder call; this class adds only the three
 * arguments, which name this app by package and by its signing certificate.
 */
package idproviders

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import java.security.MessageDigest

/**
 * Oppo, Realme and OnePlus (HeyTap): the open id service, getSerID(package, signing certificate
 * SHA-1 in hex, "OUID") (first call).
 */
class OppoIdProvider(context: Context) : BinderIdProvider(
    context, "com.heytap.openid",
    component("com.heytap.openid", "com.heytap.openid.IdentifyService", "action.com.heytap.openid.OPEN_ID_SERVICE"),
    "com.heytap.openid.IOpenID", 1,
) {
    @SuppressLint("PackageManagerGetSignatures")
    override fun writeArgs(data: Parcel) {
        val signature = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!![0]
        // The SHA-1 of the first signing certificate becomes lowercase hex with two digits per
        // byte, so a byte 10 gives "0a" and a byte -1 gives "ff".
        val sha1 = MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
        data.writeString(context.packageName)
        data.writeString(sha1.joinToString("") { "%02x".format(it) })
        data.writeString("OUID")
    }
}
