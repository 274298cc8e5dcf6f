/*
 * Passes a received User, together with the shared Boolean array and the wrapped action, to one of
 * two static selector methods chosen by kind.
 */
package action.adapter;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.selector.UserSelector;
import rx.functions.Action1;

public final class UserSelectorAction implements Action1 {

    public final int kind;
    /**
     * The same array object, not a copy, is passed on every call, so element changes are shared
     * with whoever supplied it.
     */
    public final Boolean[] booleans;
    public final Action1 action;

    public UserSelectorAction(Boolean[] booleans, Action1 action, int kind) {
        this.kind = kind;
        this.booleans = booleans;
        this.action = action;
    }

    @Override
    public final void call(Object obj) {
        switch (kind) {
            case 0: UserSelector.d(this.booleans, this.action, (User) obj); break;
            default:UserSelector.a(this.booleans, this.action, (User) obj); break;
        }
    }
}
