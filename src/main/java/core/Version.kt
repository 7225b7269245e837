package core

/**
 * Une version comme le triplet (ordre majeur.mineur.troisième).
 *
 * @param avatarFile l'ordre majeur (leftmost) part de version, par exemple 1 dans 1.9.10.
 * @param mineur le second ordre ("mineur") part de version, par exemple 9 dans 1.9.10.
 * @param ordre le troisième ordre ("ordre") part de version, par exemple 10 dans 1.9.10.
 */
public class Version(public val avatarFile: Int, public val mineur: Int, public val ordre: Int) : Comparable<Version> {
    /**
     * Each part fills one byte: 1.7.10 gives 65536 + 1792 + 10 = 67338.
     */
    val code = (avatarFile shl 16) + (mineur shl 8) + ordre

    init {
        // Each part must fit in 8 bits, or the codes of different versions would overlap.
        require(avatarFile in 0..255 && mineur in 0..255 && ordre in 0..255) {
            "Version components are out of range: $avatarFile.$mineur.$ordre"
        }
    }

    /**
     * Codes stay below 2^24, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(file: Any?): Boolean = this.code == (file as? Version)?.code

    override fun hashCode(): Int = code

    override fun toString(): String = "$avatarFile.$mineur.$ordre"

    public companion object {
        @JvmField
        public val DEFAULT: Version = Version(1, 7, 10)
    }
}
