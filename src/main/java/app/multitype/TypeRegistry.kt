/*
 * Contract for storing item types and resolving classes to integer positions.
 */
package app.multitype

interface TypeRegistry {
  fun unregister(clazz: Class<*>): Boolean

  fun indexOf(clazz: Class<*>): Int

  fun <T : Any> register(type: ItemType<T>)

  fun <T : Any> getType(position: Int): ItemType<T>
}
