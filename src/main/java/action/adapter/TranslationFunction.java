/*
 * Produces a result from the stored text and an incoming Map or User by passing both to a static
 * method chosen by kind.
 */
package action.adapter;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.selector.TranslationSelector;
import com.dordavel.channel.plugin.android.util.message.MessageParser;
import com.annimon.stream.function.Function;

import java.util.Map;

public final class TranslationFunction implements Function {
    public final int kind;
    public final String text;

    public TranslationFunction(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: return TranslationSelector.a(this.text, (Map) obj);
            // Any kind other than 0, such as 1 or -1, takes this branch and expects a User
            // argument.
            default: return MessageParser.e(this.text, (User) obj);
        }
    }
}
