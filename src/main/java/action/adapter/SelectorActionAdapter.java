/*
 * Routes two- and three-argument rx callbacks to one of several static selector methods, chosen by
 * the integer fixed at construction. The one stored action is cast to Action1, Action0, Action2 or
 * Action3 to suit the chosen target. Because selectorType drives both call methods, an instance
 * works only where the action's real type matches the branch each method takes.
 */
package action.adapter;

import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.selector.ChannelSelector;
import com.dordavel.channel.plugin.android.selector.GlobalSelector;
import com.dordavel.channel.plugin.android.selector.LoungeSelector;
import com.dordavel.channel.plugin.android.selector.ManagerSelector;
import rx.functions.Action;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;

import io.channel.plugin.android.model.api.Channel;

import java.util.Collection;
import java.util.Map;

public final class SelectorActionAdapter implements Action2, Action3 {

    public final Action action;
    /**
     * For two arguments, values 0, 1 and 2 pick distinct targets and any other value picks the
     * lounge target; for three arguments only 0 is distinguished.
     */
    public final int selectorType;

    public SelectorActionAdapter(Action action, int selectorType) {
        this.selectorType = selectorType;
        this.action = action;
    }

    @Override
    public void call(Object obj1, Object obj2) {
        // For example, with selectorType 2 both arguments must be Booleans and the action an
        // Action1, while with 5 the default branch needs a SocketStatus and an Action0.
        switch (selectorType) {
            case 0:
                ChannelSelector.a((Action1) action, (Channel) obj1, (Language) obj2); break;
            case 1:
                ChannelSelector.d((Action1) action, (Channel) obj1, (Language) obj2); break;
            case 2:
                GlobalSelector.c((Action1) action, (Boolean) obj1, (Boolean) obj2); break;
            default:
                LoungeSelector.a((Action0) action, (SocketStatus) obj1, (Language) obj2); break;
        }
    }

    @Override
    public void call(Object obj1, Object obj2, Object obj3) {
        // A type of 1 or 2 falls to the manager branch here, so the action must be an Action2 even
        // though the two-argument path casts the same action to Action1.
        switch (selectorType) {
            case 0:
                GlobalSelector.a((Action3) action, (Channel) obj1, (Message) obj2, (User) obj3);    break;
            default:
                ManagerSelector.a((Action2) action, (Map) obj1, (Collection) obj2, (Channel) obj3); break;
        }
    }
}
