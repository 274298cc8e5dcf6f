/*
 * Base for the plug-in's screens: a shared action stream, a setup hook, an optional presenter and
 * navigation bar, and a progress dialog. onCreate subscribes the screen to the shared ACTIONS
 * subject, then runs the no-argument onCreate that subclasses override, and a false result
 * finishes the screen. onDestroy undoes this in order: it dismisses the dialog, releases the
 * presenter, unbinds the navigation bar and then the screen itself.
 */
package com.dordavel.channel.plugin.android.activity.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.base.AbstractPresenter;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.ActionType;

import rx.subjects.PublishSubject;

/** A screen of the plug-in. Every open one receives the actions sent with dispatch. */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every screen shares one subject; a PublishSubject only delivers to subscribers
     * present at dispatch time, so a screen created later misses earlier actions.
     */
    private static final PublishSubject<ActionType> ACTIONS = PublishSubject.create();
    private AbstractPresenter presenter;
    private GlobalNavigation navigation;
    private Dialog progressDialog;

    public static void dispatch(ActionType actionType) {
        ACTIONS.onNext(actionType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is bound to this screen, and onDestroy calls Binder.unbindAll(this) for
        // it.
        new Binder(ACTIONS.subscribe(new ActionRouter(this, 0))).bind(this);
        if (!onCreate()) {
            finish();
        }
    }

    /** The screen's setup; false closes it. */
    public boolean onCreate() {
        return true;
    }

    protected void init(int layout) {
        setContentView(layout);
    }

    /** The intent's extra of that key. */
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    protected GlobalNavigation initNavigation() {
        // Kept so onDestroy can unbind the bar; null when the layout has no ch_navigation view.
        return navigation = findViewById(R.id.ch_navigation);
    }

    protected void bindPresenter(AbstractPresenter presenter) {
        this.presenter = presenter;
        // init runs as soon as the presenter is stored; onDestroy calls its release.
        presenter.init();
    }

    public void handleBaseActions(ActionType actionType) {
        if (actionType == ActionType.EXIT) {
            finish();
        }
    }

    public void showProgress(String message) {
        hideProgress();
        // Any earlier dialog is dismissed first, and this one is not cancelable, so only
        // hideProgress or onDestroy closes it.
        progressDialog = new AlertDialog.Builder(this).setMessage(message).setCancelable(false).show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (presenter != null) {
            presenter.release();
        }
        if (navigation != null) {
            Binder.unbindAll(navigation);
        }
        Binder.unbindAll(this);
        super.onDestroy();
    }
}
