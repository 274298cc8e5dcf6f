/*
 * Abstract binding for the web-control bar: back, forward and reload buttons plus the bound view
 * model.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.ralvenex.ui.viewmodel.MainViewModel;

public abstract class ViewWebControlBinding extends ViewDataBinding
{
    public final Button back;

    public final Button forward;

    public final Button reload;

    @Bindable protected MainViewModel mViewModel;

    protected ViewWebControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button back, Button forward, Button reload)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.forward = forward;
        this.reload = reload;
    }

    /**
     * Implementations must mark the model dirty and request a rebind so that the buttons update.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
