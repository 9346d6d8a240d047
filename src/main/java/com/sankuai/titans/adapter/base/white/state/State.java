package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;

/**
 * One step of the white-screen check: its number, what it does on entry, and the step after it.
 */
public interface State {
    int getState();

    void enterState(@NonNull CheckSession session);

    State nextState(@NonNull CheckSession session);
}
