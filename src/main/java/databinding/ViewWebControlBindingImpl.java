/*
 * Binds the navigation bar to a MainViewModel: canGoBack and canGoForward LiveData enable the back
 * and forward buttons, and each button click posts a NavigationEvent to the model. Changes set
 * bits in mDirtyFlags, and executeBindings takes those bits under the lock and updates only the
 * affected buttons.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import event.NavigationEvent;

import kr.co.ralvenex.BR;
import kr.co.ralvenex.ui.viewmodel.MainViewModel;

/**
 * view_web_control: back/forward enabled="@{viewModel.canGoBack/canGoForward}";
 * onClick: viewModel.navigationEvent = NavigationEvent 1 back, 2 forward, 3 reload.
 */
public class ViewWebControlBindingImpl extends ViewWebControlBinding implements View.OnClickListener
{
    // 0x1 viewModel.canGoBack, 0x2 viewModel.canGoForward, 0x4 viewModel, 0x8 all
    private long mDirtyFlags = -1;

    public ViewWebControlBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Four slots: root 0, then back, forward and reload at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ViewWebControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Two local fields: canGoBack in slot 0 and canGoForward in slot 1.
        super(bindingComponent, root, 2, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        root.setTag(null);
        back.setTag(null);
        forward.setTag(null);
        reload.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll()
    {
        // 0x8 alone is enough, because every update mask below includes it.
        synchronized (this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings()
    {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, Object variable)
    {
        // Any other variable id is not used here, and false is returned.
        if (BR.viewModel != variableId) { return false; }
        setViewModel((MainViewModel) variable);
        return true;
    }

    @Override public void setViewModel(MainViewModel viewModel)
    {
        mViewModel = viewModel;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        if (fieldId != BR._all) { return false; }
        // Shifting by the slot maps slot 0 to 0x1 and slot 1 to 0x2, the matching LiveData bits.
        synchronized (this) { mDirtyFlags |= 1L << localFieldId; }
        return true;
    }

    @Override protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a change made during binding triggers another pass.
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        // 0xd is 0x1, 0x4 and 0x8 together: a change to canGoForward alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0)
        {
            LiveData<Boolean> canGoBack = viewModel != null ? viewModel.canGoBack : null;
            updateLiveDataRegistration(0, canGoBack);
            // safeUnbox turns null into false, so with no model or no value the button is
            // disabled.
            back.setEnabled(safeUnbox(canGoBack != null ? canGoBack.getValue() : null));
        }
        if ((dirtyFlags & 0xeL) != 0)
        {
            LiveData<Boolean> canGoForward = viewModel != null ? viewModel.canGoForward : null;
            updateLiveDataRegistration(1, canGoForward);
            forward.setEnabled(safeUnbox(canGoForward != null ? canGoForward.getValue() : null));
        }
        // Only a full invalidate sets 0x8, so the listeners are attached once and not on every
        // model change.
        if ((dirtyFlags & 0x8L) != 0)
        {
            back.setOnClickListener(this);
            forward.setOnClickListener(this);
            reload.setOnClickListener(this);
        }
    }

    @Override public void onClick(View view)
    {
        // Read once, so the null check and the use see the same model.
        MainViewModel viewModel = mViewModel;
        // Clicks that arrive before a model is set are dropped.
        if (viewModel != null)
        {
            // Any view other than back or forward counts as reload (3); extras are null for these
            // three types.
            viewModel.navigationEvent.setValue(new NavigationEvent(view == back ? 1 : view == forward ? 2 : 3, null));
        }
    }
}
