/*
 * Maps layout resource ids to the generated binding classes for two layouts, checking each root
 * view's tag before building a binding. Other layouts get null, and collectDependencies adds the
 * library's base adapters mapper. getLayoutId and convertBrIdToString give the reverse lookups
 * from tag to layout and from BR id to name.
 */
package kr.co.ralvenex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityMainBindingImpl;
import databinding.ViewWebControlBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps R.layout ids to local indices 1 and 2; SparseIntArray.get returns 0 for a missing key,
     * so 0 means this mapper does not handle the layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static
    {
        layoutIds.put(R.layout.activity_main, 1);

        layoutIds.put(R.layout.view_web_control, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies()
    {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
    {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Unregistered layouts skip the tag check and return null.
        if ( 0 < localizedLayoutId )
        {
            Object tag = view.getTag();
            if (tag == null)
            {
                // A registered layout whose root view has no tag cannot be matched to a binding
                // class.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId)
            {
            case 1:
                // The tag must equal the generated tag string exactly; for example, a
                // view_web_control root tagged "layout/view_web_control_0" yields a
                // ViewWebControlBindingImpl, while any other tag throws.
                if ("layout/activity_main_0".equals(tag))
                {
                    return new ActivityMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 2:
                if ("layout/view_web_control_0".equals(tag))
                {
                    return new ViewWebControlBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_web_control is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
    {
        // An empty array returns null before views[0] is read.
        if (views.length == 0)
        {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if ( 0 < localizedLayoutId )
        {
            Object tag = views[0].getTag();
            if (tag == null)
            {
                throw new RuntimeException("view must have a tag");
            }
            // Neither registered layout has a case here, so after the tag check this overload
            // returns null.
            switch (localizedLayoutId)
            {
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag)
    {
        // Reverse lookup from a root tag to its layout id; any other tag, including null, gives 0.
        return "layout/activity_main_0".equals(tag) ? R.layout.activity_main
                : "layout/view_web_control_0".equals(tag) ? R.layout.view_web_control : 0;
    }

    @Override
    public final String convertBrIdToString(int localId)
    {
        // Only the viewModel and _all ids have names; other ids give null.
        return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
    }
}
