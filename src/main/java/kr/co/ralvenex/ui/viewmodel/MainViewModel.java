package kr.co.ralvenex.ui.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import event.NavigationEvent;

import io.reactivex.disposables.Disposable;

import prefs.AppPreferences;

/**
 * main screen: navigation requests and the stored push token.
 */
public final class MainViewModel extends CornerViewModel implements LifecycleObserver
{
    public final MutableLiveData<NavigationEvent> navigationEvent = new MutableLiveData<>();

    public final MutableLiveData<String> actionEvent = new MutableLiveData<>();

    private Disposable tokenWatch;

    // the stored push token now and on each change, while the screen exists.
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void watchToken()
    {
        tokenWatch = AppPreferences.tokenDelegate.getValue().asObservable().subscribe(actionEvent::setValue);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stopWatchingToken()
    {
        tokenWatch.dispose();
    }
}
