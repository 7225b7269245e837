/*
 * Ad load outcome: the Success singleton or an Error carrying a numeric code, each with a readable
 * toString.
 */
package app.ads3

sealed class AdResult{
    data class Error(val errorCode:Int): AdResult()
    object Success: AdResult()

    override fun toString(): String = when(this){
        is Success -> "Success"
        is Error -> "Error[errorCode=$errorCode]"
    }
}
