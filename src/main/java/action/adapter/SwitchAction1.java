/*
 * Wraps an Action1 and, depending on the kind fixed at construction, either passes the received
 * value with the action to a static selector method or calls the action directly.
 */
package action.adapter;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.selector.GlobalSelector;
import com.dordavel.channel.plugin.android.selector.UserSelector;
import rx.functions.Action1;

public final class SwitchAction1 implements Action1 {

    public final int kind;
    public final Action1 action;

    public SwitchAction1(int kind, Action1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void call(Object obj) {
        switch (kind) {
            case 0: GlobalSelector.b(action, (Message) obj); break;
            // Kind 1 bypasses every selector: the value is cast to Boolean and handed straight to
            // the wrapped action.
            case 1: this.action.call((Boolean) obj); break;
            default: UserSelector.b(action, (User) obj); break;
        }
    }
}
