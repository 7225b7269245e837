/*
 * Declares open class g_2, a subclass of f_2 with no members.
 */
package xh

open class g_2 : f_2() {
}
