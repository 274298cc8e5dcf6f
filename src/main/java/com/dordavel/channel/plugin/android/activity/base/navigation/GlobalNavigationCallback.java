/*
 * An RxJava Action1 that feeds each emitted value into a GlobalNavigation: kind 0 casts the value
 * to Integer, and any other kind casts it to String.
 */
package com.dordavel.channel.plugin.android.activity.base.navigation;

import rx.functions.Action1;

public final class GlobalNavigationCallback implements Action1 {
    public final int kind;
    public final GlobalNavigation navigation;

    public GlobalNavigationCallback(GlobalNavigation navigation, int kind) {
        this.kind = kind;
        this.navigation = navigation;
    }

    @Override
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                GlobalNavigation.onNavigationIntegerChange(this.navigation, (Integer) obj);
                return;
            // Every non-zero kind expects a String, so an Integer emitted here fails with
            // ClassCastException.
            default:
                GlobalNavigation.onNavigationStringChange(this.navigation, (String) obj);
                return;
        }
    }
}
