package com.meituan.android.phoenix.model.im.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * The fields that every message extension of the app carries. Gson reads and writes the field
 * names as the JSON keys, with the PHXExtension prefix of the other extension fields.
 */
@NoProguard
public class BasePhxExtensionBean implements Serializable {
    public String PHXExtensionType;
    public int PHXExtensionMsgType;
    public String PHXExtensionTitle;
    public String PHXExtensionContent;
    public String PHXExtensionLink;
    public String PHXExtensionButtonText;
    public String PHXExtensionButtonLink;

    /**
     * The kinds of extension, by the string stored in PHXExtensionType.
     */
    public enum ExtensionType {
        PHX_MSG_EXTENSION_TYPE_CARD("PHXExtensionTypeCard"),
        PHX_MSG_EXTENSION_TYPE_PUB_CARD("PHXExtensionTypePubCard"),
        PHX_MSG_EXTENSION_TYPE_GREETING("PHXExtensionTypeGreeting");

        private final String value;

        ExtensionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The client a message was sent from, stored under PHXExtensionSourceType.
     */
    public enum SourceType {
        PHX_MSG_EXTENSION_SOURCE_TYPE_ANDROID(2);

        private final int value;

        SourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 1 is a system message, shown with its title, content and button.
     */
    public int getMsgType() {
        return PHXExtensionMsgType;
    }

    public String getTitle() {
        return PHXExtensionTitle;
    }

    public String getContent() {
        return PHXExtensionContent;
    }

    public String getLink() {
        return PHXExtensionLink;
    }

    public String getButtonText() {
        return PHXExtensionButtonText;
    }

    public String getButtonLink() {
        return PHXExtensionButtonLink;
    }
}
