// Stand-in for the MVVMLight library's bindable command (obfuscated name as the callers use it; see ReplyCommand).
package com.kelin.mvvmlight.command;

import rx.functions.Action0;
import rx.functions.Action1;

public class a<T> extends ReplyCommand<T> {
    public a(Action0 execute) {
        super(execute);
    }

    public a(Action1<T> execute) {
        super(execute);
    }
}
