/*
 * Adapts a stored Action1 into both a two-argument and a three-argument rx callback, casting the
 * untyped arguments and passing them, with the action, to static selector methods. A caller
 * passing other argument types gets a ClassCastException at the cast.
 */
package action.adapter;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.channel.plugin.android.selector.PopupSelector;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.SupportBotEntry;

import java.util.Map;

public final class ChannelSelectorAction implements Action3, Action2 {

    public final Action1 action;

    public ChannelSelectorAction(Action1 action) {
        this.action = action;
    }

    @Override
    public void call(Object obj1, Object obj2) {
        // The two-argument form expects a Message and a Boolean, in that order.
        PopupSelector.a(action, (Message) obj1, (Boolean) obj2);
    }

    @Override
    public void call(Object obj1, Object obj2, Object obj3)  {
        ChannelSelector.e(action, (Channel) obj1, (SupportBotEntry) obj2, (Map) obj3);
    }
}
