package com.norroro.app.libcommon;

/**
 * Data binding mapper of the app.libcommon module, which the app mapper lists as a dependency. None of
 * the module's layouts is a binding layout here, so it maps nothing of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
