// Stand-in for androidx.databinding.MergedDataBinderMapper (databinding-runtime, not served by any registry).
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks each added mapper, and the mappers they depend on, in turn; the first answer wins. A module's
 * mapper can also be added by class name: it is loaded on the first lookup, and skipped if it is not
 * in the build.
 */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mAdded = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final List<String> mByName = new ArrayList<>();

    protected void addMapper(String className) {
        mByName.add(className);
    }

    /**
     * Every named mapper is loaded on the first lookup of any kind, and then all names are
     * dropped, loaded or not. The library instead asks the mappers it already has first, loads
     * named ones only when none of them answers, and keeps a name that failed to load so it can
     * try it again later.
     */
    private synchronized List<DataBinderMapper> mappers() {
        for (String className : mByName) {
            try {
                addMapper((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                android.util.Log.w("DataBinding", "no data binder mapper " + className);
            }
        }
        mByName.clear();
        return mMappers;
    }

    public void addMapper(DataBinderMapper mapper) {
        if (mAdded.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
