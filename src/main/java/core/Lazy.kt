package core

/**
 * Cette interface représente une valeur avec une action d'initialisation paresseuse.
 *
 * @param T type de valeur paresseuse
 */
public interface Lazy<out T> {
    /**
     * Obtient la valeur paresseuse. Si la valeur n'a pas encore été calculée, ceci va causer une initialisation.
     */
    public val value: T

}
