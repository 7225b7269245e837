/*
 * Supplies the AdUnitManagerImpl instance to whoever holds a provider.
 */
package ads4;

public interface AdUnitProvider {
   AdUnitManagerImpl getAdUnitManager();
}
