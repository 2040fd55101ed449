/*
 * Puts the app's own mapper into the merged mapper, so layout lookups reach the app's bindings.
 */
package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's own layouts, then the libraries'. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new sd.hassabo.apps.miritor.DataBinderMapperImpl());
    }
}
