/*
 * Holds one log record as a tag, a tag message and an optional extra message. getStr renders it as
 * a single newline-terminated line of the form #TAG#TagMessage#TAG#additionalMessage. LogEncoder
 * is a separate helper that turns a message into Base32 text.
 */
package com.meituan.android.common.locate.log.model;

import android.text.TextUtils;

import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.StandardCharsets;

public class LogItemWriteModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String TAG;
    public String TagMessage;
    public String additionalMessage;

    public LogItemWriteModel(String TAG, String TagMessage, String additionalMessage) {
        // When PatchProxy reports a redirect, accessDispatch runs and the constructor returns with
        // all three fields still null.
        if (PatchProxy.isSupport(new Object[]{TAG, TagMessage, additionalMessage}, this, changeQuickRedirect, false, "aecaf9cf89bd4a19735cdfa069539595", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{TAG, TagMessage, additionalMessage}, this, changeQuickRedirect, false, "aecaf9cf89bd4a19735cdfa069539595", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.TAG = TAG;
        this.TagMessage = TagMessage;
        this.additionalMessage = additionalMessage;
    }

    public String getStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4c319f69be86c52a9554b92f9976071", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4c319f69be86c52a9554b92f9976071", new Class[0], String.class);
        }
        StringBuilder builder = new StringBuilder();
        // Example: TAG gps, TagMessage start and additionalMessage ok give #gps#start#gps#ok
        // followed by a newline. A null TAG or TagMessage is written as the text null.
        builder.append("#" + TAG + "#")
                .append(TagMessage).append("#" + TAG + "#");
        // A null or empty additionalMessage leaves the line ending right after the closing tag.
        if (!TextUtils.isEmpty(additionalMessage)) {
            builder.append(additionalMessage);
        }
        builder.append('\n');
        return builder.toString();
    }

    /**
     * A message in Base32 (FileUtils.encodeBase32 of its UTF-8 bytes), so that no '#' or line
     * break in it can split the line format above.
     */
    public static class LogEncoder {
        private final String message;

        public LogEncoder(String message) {
            this.message = message;
        }

        public String encode() {
            // A null message returns null instead of throwing.
            return message == null ? null : FileUtils.encodeBase32(message.getBytes(StandardCharsets.UTF_8));
        }
    }
}
