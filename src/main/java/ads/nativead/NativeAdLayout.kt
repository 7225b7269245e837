/*
 * Holds a layout resource id plus optional view ids, each set after construction. A null id means
 * that asset is skipped.
 */
package ads.nativead

/**
 * A layout to render a native ad with ([NativeAdWidget.renderInto]): the layout and the ids of
 * its asset views; an id left null is an asset the layout doesn't show.
 */
class NativeAdLayout(val layoutId: Int) {
    var iconId: Int? = null
    var headlineId: Int? = null
    var advertiserId: Int? = null
    var starId: Int? = null
    var bodyId: Int? = null
    var mediaId: Int? = null
    var priceId: Int? = null
    var storeId: Int? = null
    var actionId: Int? = null
}
