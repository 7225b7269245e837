/*
 * Deprecated marker interface with no methods; SkuDetailsErrorRunnable casts instances to
 * SkuDetailsResponseListener.
 */
package billing;

@Deprecated
public interface LegacyListener {
}
