/*
 * LiveData holders that the web view updates and the navigation buttons read.
 */
package kr.co.ralvenex.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * web view state shared with the web view.
 */
public class CornerViewModel extends ViewModel
{
    /**
     * Has no initial value.
     */
    public final MutableLiveData<String> pageEvent = new MutableLiveData<>();

    /**
     * Starts false, so the back and forward buttons begin disabled.
     */
    public final MutableLiveData<Boolean> canGoBack = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> canGoForward = new MutableLiveData<>(false);
}
