/*
 * Holds one registration: an item class with its nullable delegate and linker, printed with a Type
 * prefix.
 */
package app.multitype

import android.support.v4.media.ItemViewDelegate

data class ItemType<T : Any>(
  @JvmField val clazz: Class<out T>?,
  @JvmField val delegate: ItemViewDelegate?,
  @JvmField val linker: Linker<T>?
) {
  override fun toString() = "Type(clazz=$clazz, delegate=$delegate, linker=$linker)"
}
