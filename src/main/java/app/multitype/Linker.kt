/*
 * Contract mapping an item and its position to an int result.
 */
package app.multitype

interface Linker<T : Any> {
  fun link(
    position: Int,
    item: T
  ): Int
}
