/*
 * Predicate that is true only for ParameterizedType; null gives false.
 */
package app.ui.base

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

val IsParameterizedTypePredicate: (Type?) -> Boolean = { it is ParameterizedType }
