package app.prefs

import prefs.Pref

/** Stored identity values that requests carry; did is the device id DeviceIdHelper finds at start. */
class Prefs private constructor() {

    private val didPref = Pref("key_device_id", "")

    var did: String?
        get() = didPref.value
        set(value) = didPref.put(value ?: "")

    companion object {
        private val instance = Prefs()

        @JvmStatic
        fun getInstance() = instance
    }
}
