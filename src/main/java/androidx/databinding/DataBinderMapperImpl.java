package androidx.databinding;

/**
 * The application's data-binding mapper, as the data-binding compiler writes it for an app whose
 * modules bind layouts: DataBindingUtil finds the bindings through the mappers added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.mivitra.finances.DataBinderMapperImpl());
    addMapper(new ru.mivitra.personal_cabinet.DataBinderMapperImpl());
  }
}
