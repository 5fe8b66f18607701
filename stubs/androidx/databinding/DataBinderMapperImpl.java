// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates for an app (DataBindingUtil instantiates it): it merges the mappers of the app's modules.
package androidx.databinding;

/**
 * commonx is the module with data-binding layouts; its mapper lists the other modules' mappers. It is
 * added by name because it compiles only together with all of commonx's binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.torlera.commonx.DataBinderMapperImpl");
    }
}
