/*
 * Builds a message from a server response, using the given body or else a text looked up by
 * response code.
 */
package ru.mivitra.personal_cabinet.utils;

import android.content.Context;
import android.text.TextUtils;

import ru.mivitra.personal_cabinet.repository.remote.ApiContract;

public final class MessageUtils {

    private MessageUtils() {}

    public static DatabindingMessage getMessageByCode(Context context, int codeInt, String title, String body) {
        // A non-empty body wins. Otherwise the body is the description string mapped to the code.
        if (TextUtils.isEmpty(body)) {
            ApiContract.ResponseBodyCode responseBodyCode = ApiContract.ResponseBodyCode.getInstanceByCode(codeInt);
            // An unknown code with no body yields null, so callers must handle a null message.
            if (responseBodyCode == null) return null;

            String bodyFromCode = context.getString(responseBodyCode.getDescriptionStringRes());
            // Both branches build a literal message with duration 0 that is not reusable.
            return new DatabindingMessage(title, bodyFromCode, 0, false);
        } else {
            return new DatabindingMessage(title, body, 0, false);
        }
    }

}
