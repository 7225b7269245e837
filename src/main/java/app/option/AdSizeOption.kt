/*
 * Sealed root type that NoneOption, which holds no value, and SomeOption, which holds one, both
 * extend.
 */
package app.option

sealed class AdSizeOption
