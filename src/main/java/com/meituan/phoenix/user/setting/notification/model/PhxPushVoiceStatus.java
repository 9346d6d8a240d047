/*
 * Serializable holder for one named on/off switch, keyed by switchCode, with getters and setters
 * for the code and the value.
 */
package com.meituan.phoenix.user.setting.notification.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxPushVoiceStatus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * name has no accessor, so it is read or written only through the public field.
     */
    public String name;
    public String switchCode;
    /**
     * value stays false until it is set.
     */
    public boolean value;
    
    public PhxPushVoiceStatus() {
    }
    
    public String getSwitchCode() {
        return this.switchCode;
    }
    
    public boolean getValue() {
        return this.value;
    }
    
    public void setSwitchCode(final String switchCode) {
        this.switchCode = switchCode;
    }
    
    public void setValue(final boolean value) {
        this.value = value;
    }
}
