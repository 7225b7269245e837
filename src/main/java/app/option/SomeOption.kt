package app.option

/**
 * Option holding [value].
 */
class SomeOption<T>(@JvmField val value: T) : AdSizeOption()
