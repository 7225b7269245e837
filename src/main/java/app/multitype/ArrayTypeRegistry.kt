/*
 * Keeps item types in an ordered list whose positions serve as indices; register appends, and
 * duplicates are allowed.
 */
package app.multitype

open class ArrayTypeRegistry(
  initialCapacity: Int = 0,
  @JvmField val types: MutableList<ItemType<*>> = ArrayList(initialCapacity)
) : TypeRegistry {

  override fun unregister(clazz: Class<*>) = types.removeAll { it.clazz == clazz }

  // exact class first, then the first registered supertype
  override fun indexOf(clazz: Class<*>) = types.indexOfFirst {
    it.clazz == clazz
  }.takeUnless { it == -1 } ?: types.indexOfFirst {
    // Fallback pass throws on an entry with null clazz; earlier registrations win.
    it.clazz!!.isAssignableFrom(clazz)
  }

  override fun <T : Any> register(type: ItemType<T>) {
    types.add(type)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getType(position: Int): ItemType<T> = types[position] as ItemType<T>
}
