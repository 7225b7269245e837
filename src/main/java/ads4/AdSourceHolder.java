/*
 * Stores the given ad source. The slot index does not change what is stored.
 */
package ads4;

public class AdSourceHolder {

    public final AdSource source;

    public AdSourceHolder(AdSource adSource, int slotIndex) {
        if (slotIndex != 1) {
            source = adSource;
            return;
        }
        source = adSource;
    }
}
