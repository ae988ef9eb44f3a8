package android.databinding;

/**
 * The class that the data binding runtime instantiates by name (DataBindingUtil's static
 * initialiser). The data binding compiler generates exactly this: a MergedDataBinderMapper that
 * adds the app module's mapper, whose collectDependencies() brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brimero.chinacomic.DataBinderMapperImpl());
    }
}
