/*
 * Holds one pushed protobuf-lite message with four optional fields: a 64-bit id (field 1), a text
 * string (2), a 64-bit timestamp (3) and a byte payload (4). It converts the message to and from
 * wire bytes. Fields at their defaults, 0 or empty, are neither written by c() nor counted by f(),
 * so an all-default message encodes to zero bytes. m() serves the generic runtime, including
 * merging with another message and reading from a stream, while parseFrom and parser() let outside
 * code decode it. Every method first lets a supported PatchProxy redirect take the call.
 */
package com.meituan.qcs.xchannel.push.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.e;
import com.google.protobuf.f;
import com.google.protobuf.g;
import com.google.protobuf.i;
import com.google.protobuf.l;
import com.google.protobuf.q;
import com.google.protobuf.s;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class PushMessage$Message extends GeneratedMessageLite<PushMessage$Message, PushMessage$Message.Builder> implements q {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final PushMessage$Message defaultInstance = new PushMessage$Message();
    public static volatile s<PushMessage$Message> parser;
    /**
     * A value of zero means unset for both longs: such a field is not written, not counted and not
     * treated as present when merging.
     */
    public long messageId;
    public e payload;
    public String text;
    public long timestamp;

    static {
        defaultInstance.r();
    }

    public PushMessage$Message() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15473805)) {
            PatchProxy.accessDispatch(args, this, redirect, 15473805);
            return;
        }
        // text and payload start at their empty values so the isEmpty checks in c() and f() have
        // an object to test. This only happens when no redirect handled construction.
        this.text = "";
        this.payload = e.e_3;
    }

    @Override
    public void c(g output) throws IOException {
        Object[] args = {output};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12558713)) {
            PatchProxy.accessDispatch(args, this, redirect, 12558713);
            return;
        }
        // Fields go out in number order 1 to 4, and each is written only when it differs from its
        // default.
        long id = this.messageId;
        if (id != 0) {
            output.v(1, id);
        }
        if (!this.text.isEmpty()) {
            output.x(2, getText());
        }
        long time = this.timestamp;
        if (time != 0) {
            output.v(3, time);
        }
        if (!this.payload.isEmpty()) {
            output.u(4, this.payload);
        }
    }

    @Override
    public int f() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10331974)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 10331974)).intValue();
        }
        // f_3 caches the size, with -1 meaning not yet computed. Changing a field after the first
        // call leaves the old size in place.
        int cached = this.f_3;
        if (cached != -1) {
            return cached;
        }
        // For example, with id 7, text "hi", timestamp 0 and an empty payload, only g.g(1, 7) and
        // g.l(2, "hi") are added. With every field at its default the size stays 0.
        int size = 0;
        long id = this.messageId;
        if (id != 0) {
            size = 0 + g.g(1, id);
        }
        if (!this.text.isEmpty()) {
            size += g.l(2, getText());
        }
        long time = this.timestamp;
        if (time != 0) {
            size += g.g(3, time);
        }
        if (!this.payload.isEmpty()) {
            size += g.e(4, this.payload);
        }
        this.f_3 = size;
        return size;
    }

    @Override
    public final Object m(GeneratedMessageLite.h method, Object arg0, Object arg1) {
        boolean hasId;
        Object[] args = {method, arg0, arg1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16684068)) {
            return PatchProxy.accessDispatch(args, this, redirect, 16684068);
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PushMessage$Message();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // There is no list field here, so this returns null without doing any work.
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                GeneratedMessageLite.i visitor = (GeneratedMessageLite.i) arg0;
                PushMessage$Message other = (PushMessage$Message) arg1;
                // Presence for the merge means non-zero for the two longs, non-empty for text, and
                // not the e.e_3 constant for payload. Each pair of flags and values goes to the
                // visitor, whose result is kept. For example, this id 0 and other id 5 pass hasId
                // false and otherHasId true.
                long id = this.messageId;
                boolean otherHasId = true;
                if (id != 0) {
                    hasId = true;
                } else {
                    hasId = false;
                }
                long otherId = other.messageId;
                if (otherId == 0) {
                    otherHasId = false;
                }
                this.messageId = visitor.e(hasId, id, otherHasId, otherId);
                this.text = visitor.b(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
                long time = this.timestamp;
                boolean hasTime = time != 0;
                long otherTime = other.timestamp;
                this.timestamp = visitor.e(hasTime, time, otherTime != 0, otherTime);
                this.payload = visitor.d(this.payload != e.e_3, this.payload, other.payload != e.e_3, other.payload);
                GeneratedMessageLite.g visitorInstance = GeneratedMessageLite.g.a;
                return this;
            case MERGE_FROM_STREAM:
                f input = (f) arg0;
                i registry = (i) arg1;
                boolean done = false;
                // Keys map to fields as (field << 3) | wire type: 8 is field 1 varint, 18 is field
                // 2 length-delimited, 24 is field 3 varint and 34 is field 4 length-delimited. A
                // key that repeats overwrites the earlier value.
                while (!done) {
                    try {
                        int tag = input.r();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.messageId = input.j();
                                continue;
                            } else if (tag == 18) {
                                this.text = input.q();
                                continue;
                            } else if (tag == 24) {
                                this.timestamp = input.j();
                                continue;
                            } else if (tag != 34) {
                                if (input.u(tag)) {
                                    continue;
                                }
                            } else {
                                this.payload = input.i();
                                continue;
                            }
                        }
                        done = true;
                    } catch (l ex) {
                        throw new RuntimeException(ex.k(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new l(ioException.getMessage()).k(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked lazy creation on the volatile field, so only one parser is built
                // from defaultInstance.
                if (parser == null) {
                    synchronized (PushMessage$Message.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.c<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, and returns the shared default
        // instance rather than this.
        return defaultInstance;
    }

    public static PushMessage$Message getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * PushMessage$Messages uses this to decode each nested entry. The parser comes from g() on the
     * shared default instance.
     */
    public static s<PushMessage$Message> parser() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12605760)) {
            return (s) PatchProxy.accessDispatch(args, null, redirect, 12605760);
        }
        return defaultInstance.g();
    }

    public static PushMessage$Message parseFrom(byte[] data) throws l {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12787760)) {
            return (PushMessage$Message) PatchProxy.accessDispatch(args, null, redirect, 12787760);
        }
        return GeneratedMessageLite.v(defaultInstance, data);
    }

    /**
     * Returned as stored. When nothing has been set, it is the e.e_3 value assigned in the
     * constructor.
     */
    public e getPayload() {
        return this.payload;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public String getText() {
        return this.text;
    }

    public static final class Builder extends GeneratedMessageLite.b<PushMessage$Message, Builder> implements q {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The marker is never read. It only gives the NEW_BUILDER branch of m() a constructor to
         * call with null.
         */
        public Builder(PushMessageAccess marker) {
            this();
        }

        public Builder() {
            super(PushMessage$Message.getDefaultInstance());
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3437356)) {
                PatchProxy.accessDispatch(args, this, redirect, 3437356);
            }
        }
    }
}
