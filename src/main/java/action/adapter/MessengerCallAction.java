/*
 * Binds a Context and a callback so that a three-argument rx callback can pass a channel, a
 * collection and a language, together with both bound values, to a static selector method whose
 * parameter order puts the callback first.
 */
package action.adapter;

import android.content.Context;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.AppMessengerSelector;
import rx.functions.Action1;
import rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;

import java.util.Collection;

public final class MessengerCallAction implements Action3 {

    public final Action1 callback;
    public final Context context;

    public MessengerCallAction(Context context, Action1 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void call(Object obj1, Object obj2, Object obj3) {
        AppMessengerSelector.a(callback, this.context, (Channel) obj1, (Collection) obj2, (Language) obj3);
    }
}
