// Stand-in for the page navigation library: a controller hands the page that it is sent to on to the
// screen that hosts the view's pages (the sign-in stand-in's host screen), and keeps the last one.
package com.sankuai.meituan.navigation;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

public final class Navigation {
    public static int lastPageId;

    /** A screen that shows pages by id. */
    public interface Host {
        void navigate(int pageId, Bundle arguments);
    }

    private Navigation() {
    }

    public static Controller findController(View view) {
        return new Controller(view);
    }

    public static Controller findNavController(View view) {
        return new Controller(view);
    }

    public static final class Controller {
        private final View view;

        Controller(View view) {
            this.view = view;
        }

        public void navigate(int pageId, Bundle arguments) {
            lastPageId = pageId;
            Context context = view == null ? null : view.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Host)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Host) {
                ((Host) context).navigate(pageId, arguments);
            }
        }
    }
}
