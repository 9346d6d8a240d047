package com.sankuai.waimai.alita.assistant.playground.console;

import android.content.Context;
import android.view.View;

/**
 * The console's tabs, in their order: the engine's log and the network lines; each shows its
 * lines in a log view of its own.
 */
public enum ConsoleTab {
    LOG("Log"),
    NETWORK("Network");

    private final String title;

    ConsoleTab(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public View createView(Context context) {
        return new ConsoleLogView(context);
    }
}
