/*
 * Gives access to the current AdSession through a single getter.
 */
package ads4;

public interface SessionProvider {
    AdSession getSession();
}
