// Stand-in for the MVVMLight library's messenger: recipients register for a token (and a message
// type); a message sent with that token reaches each of them until they unregister.
package com.kelin.mvvmlight.messenger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class Messenger {
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();
    private static final Messenger INSTANCE = new Messenger();

    public static Messenger getDefault() {
        return INSTANCE;
    }

    private static final class Registration {
        final Object recipient;
        final Object token;
        final Class<?> type;
        final Action0 action0;
        final Action1<Object> action1;

        Registration(Object recipient, Object token, Class<?> type, Action0 action0, Action1<Object> action1) {
            this.recipient = recipient;
            this.token = token;
            this.type = type;
            this.action0 = action0;
            this.action1 = action1;
        }
    }

    public void register(Object recipient, Object token, Action0 action) {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.add(new Registration(recipient, token, null, action, null));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void register(Object recipient, Object token, Class<T> type, Action1<T> action) {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.add(new Registration(recipient, token, type, null, (Action1<Object>) action));
        }
    }

    private List<Registration> matching(Object token) {
        List<Registration> out = new ArrayList<>();
        synchronized (REGISTRATIONS) {
            for (Registration r : REGISTRATIONS) {
                if (token == null ? r.token == null : token.equals(r.token)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** Calls the token's registrations that take no message. */
    public void sendNoMsg(Object token) {
        for (Registration r : matching(token)) {
            if (r.action0 != null) {
                r.action0.call();
            }
        }
    }

    /** Hands the message to the token's registrations whose type it is. */
    public void send(Object message, Object token) {
        for (Registration r : matching(token)) {
            if (r.action1 != null && (message == null || r.type == null || r.type.isInstance(message))) {
                r.action1.call(message);
            }
        }
    }

    public void unregister(Object recipient) {
        synchronized (REGISTRATIONS) {
            for (int i = REGISTRATIONS.size() - 1; i >= 0; i--) {
                if (REGISTRATIONS.get(i).recipient == recipient) {
                    REGISTRATIONS.remove(i);
                }
            }
        }
    }
}
