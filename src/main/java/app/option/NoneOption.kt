package app.option

/**
 * Option without a value.
 */
object NoneOption : AdSizeOption()
