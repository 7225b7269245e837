/*
 * Deprecated mutable holder for one SKU string and a list of SKUs.
 */
package billing;

import java.util.List;

@Deprecated
public class SkuHolder {
    public String sku;
    public List skus;
}
