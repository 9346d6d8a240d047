// Stand-in for the MVVMLight library's bindable command: runs its action, with or without the
// value it is given.
package com.kelin.mvvmlight.command;

import rx.functions.Action0;
import rx.functions.Action1;

public class ReplyCommand<T> {
    private final Action0 execute0;
    private final Action1<T> execute1;

    public ReplyCommand(Action0 execute) {
        this.execute0 = execute;
        this.execute1 = null;
    }

    public ReplyCommand(Action1<T> execute) {
        this.execute0 = null;
        this.execute1 = execute;
    }

    public void execute() {
        if (execute0 != null) {
            execute0.call();
        }
    }

    public void execute(T parameter) {
        if (execute1 != null) {
            execute1.call(parameter);
        } else {
            execute();
        }
    }
}
