package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It hands on to the app module's
 * mapper, which brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.vallanex.vm.DataBinderMapperImpl());
  }
}
