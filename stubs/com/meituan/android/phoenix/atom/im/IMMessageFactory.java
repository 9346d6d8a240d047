// The app's factory of outgoing chat messages (its package holds no file of the first commit, so it
// stands with the stand-ins): each method fills one of the IM SDK's message beans, through the IM
// kit's own message utils where they make the same bean.
package com.meituan.android.phoenix.atom.im;

import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.VideoMessage;
import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.sankuai.xm.ui.util.IMKitMessageUtils;

public final class IMMessageFactory {
    private IMMessageFactory() {
    }

    public static TextMessage createTextMessage(String text) {
        return IMKitMessageUtils.createTextMessage(text);
    }

    public static FileMessage createFileMessage(String path, String name, String format) {
        FileMessage message = new FileMessage();
        message.setPath(path);
        message.setName(name);
        message.setFormat(format);
        return message;
    }

    public static AudioMessage createVoiceMessage(String path, short codec, short seconds) {
        return IMKitMessageUtils.createAudioMessage(path, codec, seconds);
    }

    /** A smiley of a pack: the pack's name, its image type and the smiley's name. */
    public static EmotionMessage createSmileyMessage(String pack, String type, String name) {
        return IMKitMessageUtils.createEmotionMessage(pack, type, name);
    }

    public static XmImageMessage createImageMessage(String path, boolean origin) {
        return IMKitMessageUtils.createImageMessage(path, origin);
    }

    public static VideoMessage createVideoMessage(String path, String screenshotPath, long timestamp, int duration,
                                        short width, short height, long size) {
        return IMKitMessageUtils.createVideoMessage(path, screenshotPath, timestamp, duration, width, height, size);
    }
}
