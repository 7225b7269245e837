package core

import java.io.Serializable

/**
 * Type représentant une paire de deux valeurs.
 *
 * @param A type du premier paramètre.
 * @param B type du second paramètre.
 * @property title La valeur du premier paramètre.
 * @property matter La valeur du second paramètre.
 * @constructor crée une paire avec les [title] et [matter] spécifiés.
 */
data class FeedTitlePair<out A, out B>(val title: A, val matter: B) : Serializable {

    /**
     * Retourne la chaîne représentation de cet [FeedTitlePair] en incluant son [title] et [matter] notes.
     */
    public override fun toString(): String = "($title, $matter)"
}
