/*
 * Registers the app's generated mapper in the package-private constructor, so lookups made through
 * the merged base class can reach it.
 */
package androidx.databinding;

/**
 * What the data-binding compiler writes into every app: the mapper DataBindingUtil loads by name,
 * handing each layout on to the app's own generated mapper (which adds those of its libraries).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ca.renbedor.app.DataBinderMapperImpl());
  }
}
