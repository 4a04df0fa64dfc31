package android.databinding;

import android.view.View;

import app.databinding.ActivityMainBinding;
import app.databinding.IndexFragmentBinding;
import app.databinding.IndexNewFragmentBinding;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

/**
 * The data-binding compiler's per-app mapper, hand-written: each binding layout's id leads to its
 * binding class. A layout that gets a binding class adds its line to getDataBinder.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return ActivityMainBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_fragment_index_new) return IndexNewFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_fragment_index) return IndexFragmentBinding.bind(view, bindingComponent);
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** "layout/name_0" -> R.layout.name */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        App app = App.getInstance();
        return app.getResources().getIdentifier(tag.substring(7, tag.length() - 2), "layout", app.getPackageName());
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
