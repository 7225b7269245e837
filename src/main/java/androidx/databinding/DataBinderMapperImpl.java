/*
 * Its only work is one addMapper call, by package name, in the constructor. Lookups then go
 * through the merged set of mappers.
 */
package androidx.databinding;

/**
 * The app-level mapper a data binding build generates; DataBindingUtil asks it for every binding.
 * It merges the app module's mapper, which adds the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Named, not constructed: MergedDataBinderMapper loads "<package>.DataBinderMapperImpl" on
    // the first lookup it cannot answer, so this class builds before the app mapper does.
    addMapper("com.calvofen.by.number");
  }
}
