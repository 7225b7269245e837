/*
 * Unchecked exception whose message names the fully qualified unregistered class.
 */
package app.multitype

class TypeNotRegisteredException(
  clazz: Class<*>
) : RuntimeException(
  "Have you registered the ${clazz.name} type and its delegate or binder?"
)
