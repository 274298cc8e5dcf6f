/*
 * Abstract binding for the main screen, holding its progress bar, the included web-control binding
 * and the web view, plus the bound view model.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.ralvenex.ui.RalveNexWebView;
import kr.co.ralvenex.ui.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding
{
    public final ProgressBar progress;

    public final ViewWebControlBinding webControl;

    public final RalveNexWebView webview;

    @Bindable protected MainViewModel mViewModel;

    /**
     * Subclasses pass in views already mapped from the layout; these fields never change
     * afterward.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progress, ViewWebControlBinding webControl, RalveNexWebView webview)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.webControl = webControl;
        this.webview = webview;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
