/*
 * Immutable pair of ad id and event code; equality and hash use both fields, e.g. (1, 2) hashes to
 * 31*1+2 = 33.
 */
package ads

class AdEvent(
    val id: Int,
    val event: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdEvent) return false

        if (id != other.id) return false
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + event
        return result
    }

    override fun toString(): String {
        return "CustomAdEvent(id=$id, event=$event)"
    }
}
