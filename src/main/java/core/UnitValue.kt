package core

/**
 * L'unique instance du type d'unité.
 */
object UnitValue {
    /**
     * Retourne la chaîne "kotlin.Unit".
     */
    override fun toString() = "kotlin.Unit"
}
