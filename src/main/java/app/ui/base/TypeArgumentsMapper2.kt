/*
 * Input must already be a ParameterizedType, as filtered upstream.
 */
package app.ui.base

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

val TypeArgumentsMapper2: (Type?) -> Sequence<Type> = {
    (it as ParameterizedType).actualTypeArguments.asSequence()
}
