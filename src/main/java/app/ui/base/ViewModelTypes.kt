package app.ui.base

import viewmodel3.AppViewModel

/**
 * The first AppViewModel class among the type arguments of [owner]'s generic superclasses,
 * nearest superclass first, as BaseBindingFragment resolves it.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : AppViewModel> viewModelClassOf(owner: Any): Class<VM> =
    generateSequence<Class<*>>(owner.javaClass) { it.superclass }
        .map { it.genericSuperclass }
        .filter(IsParameterizedTypePredicate)
        .flatMap(TypeArgumentsMapper2)
        .filterIsInstance<Class<*>>()
        .first(AppViewModel::class.java::isAssignableFrom) as Class<VM>
