/*
 * Maps the ad source id reported in an AdMob ResponseInfo to an integer adapter id using a fixed
 * table.
 */
package app.ads4

import com.google.android.gms.ads.ResponseInfo

object AdSourceIds {
    // ad source id -> adapter id
    val ADAPTER_IDS = mapOf(
        "5450213213286189855" to 2,
        "6925240245545091930" to 11,
        "10568273599589928883" to 1,
        "11198165126854996598" to 1,
        "3525379893916449117" to 50,
        "4970775877303683148" to 12,
        "1953547073528090325" to 13,
        "4692500501762622185" to 13,
        "1063618907739174004" to 5,
        "1328079684332308356" to 5,
        "7681903010231960328" to 3,
        "6325663098072678541" to 3,
        "2873236629771172317" to 9,
        "7295217276740746030" to 10,
        "4692500501762622178" to 10,
        "15586990674969969776" to 14,
        "4600416542059544716" to 14,
        "6895345910719072481" to 14,
        "4839637394546996422" to 34

    )

    /**
     * Returns 0 when responseInfo, its loaded adapter info or its source id is null, or when the
     * id is not in the table; several ids share one adapter id.
     */
    fun getAdapterId(responseInfo: ResponseInfo?): Int {
        val defaultId = 0
        val adapterId =
            responseInfo?.loadedAdapterResponseInfo?.adSourceId?.let { ADAPTER_IDS[it] }
        return adapterId ?: defaultId
    }
}
