// Stand-in for the IM UI SDK's message factory: a message of each kind with the fields given.
package com.sankuai.xm.ui.util;

import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.CalendarMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.VCardMessage;
import com.sankuai.xm.im.message.bean.VideoMessage;
import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.GPSMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.sankuai.xm.im.message.bean.LinkMessage;

public class IMKitMessageUtils {
    public static TextMessage createTextMessage(String text) {
        TextMessage message = new TextMessage();
        message.setText(text);
        return message;
    }

    public static XmImageMessage createImageMessage(String path, boolean uploadOrigin) {
        XmImageMessage message = new XmImageMessage();
        message.setPath(path);
        message.setUploadOrigin(uploadOrigin);
        return message;
    }

    public static AudioMessage createAudioMessage(String path, short codec, short duration) {
        AudioMessage message = new AudioMessage();
        message.setPath(path);
        message.setCodec(codec);
        message.setDuration(duration);
        return message;
    }

    public static LinkMessage createLinkMessage(String link, String title, String image, String content) {
        LinkMessage message = new LinkMessage();
        message.setLink(link);
        message.setTitle(title);
        message.setImage(image);
        message.setContent(content);
        return message;
    }

    public static FileMessage createFileMessage(String path, String name, String format) {
        FileMessage message = new FileMessage();
        message.setPath(path);
        message.setName(name);
        message.setFormat(format);
        return message;
    }

    public static GPSMessage createGPSMessage(double latitude, double longitude, String name, String imageUrl) {
        GPSMessage message = new GPSMessage();
        message.setLatitude(latitude);
        message.setLongitude(longitude);
        message.setName(name);
        message.setImageUrl(imageUrl);
        return message;
    }

    public static VCardMessage createVCardMessage(long uid, String name, String account, short type, short subtype) {
        VCardMessage message = new VCardMessage();
        message.setUid(uid);
        message.setName(name);
        message.setAccount(account);
        message.setType(type);
        message.setSubtype(subtype);
        return message;
    }

    public static CalendarMessage createCalendarMessage(long dtstart, long dtend, String summary, String location, String trigger) {
        CalendarMessage message = new CalendarMessage();
        message.setDtstart(dtstart);
        message.setDtend(dtend);
        message.setSummary(summary);
        message.setLocation(location);
        message.setTrigger(trigger);
        return message;
    }

    public static VideoMessage createVideoMessage(String path, String screenshotPath, long timestamp, int duration, short width, short height, long size) {
        VideoMessage message = new VideoMessage();
        message.setPath(path);
        message.setScreenshotPath(screenshotPath);
        message.setTimestamp(timestamp);
        message.setDuration(duration);
        message.setWidth(width);
        message.setHeight(height);
        message.setSize(size);
        return message;
    }

    public static EventMessage createEventMessage(String text) {
        EventMessage message = new EventMessage();
        message.setText(text);
        return message;
    }

    public static GeneralMessage createGeneralMessage(byte[] data, int type) {
        GeneralMessage message = new GeneralMessage();
        message.setData(data);
        message.setType(type);
        return message;
    }

    public static EmotionMessage createEmotionMessage(String category, String type, String name) {
        EmotionMessage message = new EmotionMessage();
        message.setPack(category);
        message.setType(type);
        message.setName(name);
        return message;
    }
}
