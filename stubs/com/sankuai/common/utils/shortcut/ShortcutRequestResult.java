// Stand-in for the common utils library: the outcome of a pin request.
package com.sankuai.common.utils.shortcut;

public class ShortcutRequestResult {
    private final boolean success;
    private final String message;

    public ShortcutRequestResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
