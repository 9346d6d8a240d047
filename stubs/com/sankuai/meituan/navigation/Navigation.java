// Stand-in for the page navigation library: no sign-in host screen with its page graph is rebuilt,
// so a controller keeps the last page that it was sent to.
package com.sankuai.meituan.navigation;

import android.os.Bundle;
import android.view.View;

public final class Navigation {
    public static int lastPageId;

    private Navigation() {
    }

    public static Controller findController(View view) {
        return new Controller();
    }

    public static Controller findNavController(View view) {
        return new Controller();
    }

    public static final class Controller {
        public void navigate(int pageId, Bundle arguments) {
            lastPageId = pageId;
        }
    }
}
