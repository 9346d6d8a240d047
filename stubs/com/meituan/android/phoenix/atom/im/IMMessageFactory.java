// The app's factory of outgoing chat messages (its package holds no file of the first commit, so it
// stands with the stand-ins): each method fills one of the IM SDK's message beans.
package com.meituan.android.phoenix.atom.im;

import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.a;
import com.sankuai.xm.im.message.bean.b0;
import com.sankuai.xm.im.message.bean.e0;
import com.sankuai.xm.im.message.bean.h;
import com.sankuai.xm.im.message.bean.o;

public final class IMMessageFactory {
    private IMMessageFactory() {
    }

    public static b0 createTextMessage(String text) {
        b0 message = new b0();
        message.setText(text);
        return message;
    }

    public static FileMessage createFileMessage(String path, String name, String format) {
        FileMessage message = new FileMessage();
        message.setPath(path);
        message.setName(name);
        message.setFormat(format);
        return message;
    }

    public static a createVoiceMessage(String path, short codec, short seconds) {
        a message = new a();
        message.setPath(path);
        message.setCodec(codec);
        message.setDuration(seconds);
        return message;
    }

    /** A smiley of a pack: the pack's name, its image type and the smiley's name. */
    public static h createSmileyMessage(String pack, String type, String name) {
        h message = new h();
        message.setPack(pack);
        message.setType(type);
        message.setName(name);
        return message;
    }

    public static o createImageMessage(String path, boolean origin) {
        o message = new o();
        message.setPath(path);
        message.setUploadOrigin(origin);
        return message;
    }

    public static e0 createVideoMessage(String path, String screenshotPath, long timestamp, int duration,
                                        short width, short height, long size) {
        e0 message = new e0();
        message.setPath(path);
        message.setScreenshotPath(screenshotPath);
        message.setTimestamp(timestamp);
        message.setDuration(duration);
        message.setWidth(width);
        message.setHeight(height);
        message.setSize(size);
        return message;
    }
}
