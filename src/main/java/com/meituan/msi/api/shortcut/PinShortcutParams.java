package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A launcher shortcut that a page asks for: its key (the shortcut's id), name, picture and what it
 * opens (a link, or a mini program's app id with action scope.mmpAppId or scope.mscAppId, opened by
 * customSchemeActivity when given); useCustomDialog leaves out the tip dialog.
 */
@MsiSupport
public class PinShortcutParams {
    public String key;
    public String name;
    public String picUrl;
    public String protocol;
    public String action;
    public String customSchemeActivity;
    public boolean useCustomDialog;
}
