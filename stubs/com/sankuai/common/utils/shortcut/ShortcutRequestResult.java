// Stand-in for the common utils library: the outcome of a pin request.
package com.sankuai.common.utils.shortcut;

public class ShortcutRequestResult {
    private final boolean success;

    public ShortcutRequestResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
