/*
 * Binds a MainViewModel to the main layout: the push-token LiveData goes to the web view, and the
 * model itself goes to the web view and to the included web-control binding. Setters and LiveData
 * changes set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears
 * those bits under the lock, updates only the views they touch, and finally runs the child
 * binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kr.co.ralvenex.BR;
import kr.co.ralvenex.R;
import kr.co.ralvenex.ui.RalveNexWebView;
import kr.co.ralvenex.ui.viewmodel.MainViewModel;

/**
 * activity_main: webview app:pushToken="@{viewModel.actionEvent}" app:viewModel="@{viewModel}",
 * include view_web_control app:viewModel="@{viewModel}".
 */
public class ActivityMainBindingImpl extends ActivityMainBinding
{
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static
    {
        // Four binding slots: root 0, web view 1, progress bar 2, and the included
        // view_web_control at slot 3 inside root 0.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"view_web_control"}, new int[] {3}, new int[] {R.layout.view_web_control});
        sViewsWithIds = new SparseIntArray();
        // Maps the progress bar's id to slot 2.
        sViewsWithIds.put(R.id.progress, 2);
    }

    // 0x1 viewModel.actionEvent, 0x2 viewModel, 0x4 all
    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // One local field: the actionEvent LiveData observed in slot 0.
        super(bindingComponent, root, 1, (ProgressBar) bindings[2], (ViewWebControlBinding) bindings[3], (RalveNexWebView) bindings[1]);
        root.setTag(null);
        webview.setTag(null);
        // Links the included binding to this one before the first rebind.
        setContainedBinding(webControl);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first pass binds everything.
        invalidateAll();
    }

    @Override public void invalidateAll()
    {
        synchronized (this) { mDirtyFlags = 0x4L; }
        // The child is invalidated too, because it keeps its own dirty bits.
        webControl.invalidateAll();
        requestRebind();
    }

    @Override public boolean hasPendingBindings()
    {
        // Pending if either this binding or the included one has dirty bits.
        synchronized (this) { if (mDirtyFlags != 0) { return true; } }
        return webControl.hasPendingBindings();
    }

    @Override public boolean setVariable(int variableId, Object variable)
    {
        // Only the viewModel variable is known here; false tells the caller the variable was not
        // used.
        if (BR.viewModel != variableId) { return false; }
        setViewModel((MainViewModel) variable);
        return true;
    }

    @Override public void setViewModel(MainViewModel viewModel)
    {
        mViewModel = viewModel;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData observers follow the same lifecycle.
        webControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot 0 is actionEvent; a whole-object change there marks 0x1.
        if (localFieldId != 0 || fieldId != BR._all) { return false; }
        synchronized (this) { mDirtyFlags |= 0x1L; }
        return true;
    }

    @Override protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made during binding sets fresh bits and gets
            // its own pass.
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        // 0x7 covers token, model and all: after setViewModel the flags are 0x2, so this block
        // runs and observes the new model's actionEvent.
        if ((dirtyFlags & 0x7L) != 0)
        {
            LiveData<String> viewModelActionEvent = viewModel != null ? viewModel.actionEvent : null;
            // Moves the slot 0 observer to the current LiveData, or drops it when there is no
            // model.
            updateLiveDataRegistration(0, viewModelActionEvent);
            webview.setPushToken(viewModelActionEvent != null ? viewModelActionEvent.getValue() : null);
        }
        // 0x6 skips a token-only change: with flags 0x1, only the push token is applied again.
        if ((dirtyFlags & 0x6L) != 0)
        {
            webControl.setViewModel(viewModel);
            webview.setViewModel(viewModel);
        }
        // Runs the child's pending bindings in this same pass, after it has received the model.
        executeBindingsOn(webControl);
    }
}
