/*
 * Holds a protobuf-lite list of pushed messages, all in repeated field 1, where each entry is a
 * PushMessage$Message, and converts the list to and from wire bytes. c() writes the entries in
 * order, and f() sums their sizes and caches the total. Reading goes through parseFrom into the
 * MERGE_FROM_STREAM branch of m(), which decodes each entry with PushMessage$Message.parser(). The
 * messages list is the one piece of shared state: it is swapped for a new list before appends and
 * acted on by MAKE_IMMUTABLE. Every method first lets a supported PatchProxy redirect take the
 * call.
 */
package com.meituan.qcs.xchannel.push.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.f;
import com.google.protobuf.g;
import com.google.protobuf.i;
import com.google.protobuf.k;
import com.google.protobuf.l;
import com.google.protobuf.q;
import com.google.protobuf.s;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public final class PushMessage$Messages extends GeneratedMessageLite<PushMessage$Messages, PushMessage$Messages.Builder> implements q {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final PushMessage$Messages defaultInstance = new PushMessage$Messages();
    public static volatile s<PushMessage$Messages> parser;
    /**
     * Entries are kept in wire order, and duplicates remain separate entries.
     */
    public k.b<PushMessage$Message> messages;

    static {
        defaultInstance.r();
    }

    public PushMessage$Messages() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13949049)) {
            PatchProxy.accessDispatch(args, this, redirect, 13949049);
        } else {
            // Runs only when no redirect handled construction.
            this.messages = GeneratedMessageLite.o();
        }
    }

    @Override
    public void c(g output) throws IOException {
        Object[] args = {output};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2387)) {
            PatchProxy.accessDispatch(args, this, redirect, 2387);
            return;
        }
        // Each entry becomes its own field-1 record, in list order. An empty list writes nothing.
        for (int index = 0; index < this.messages.size(); index++) {
            output.w(1, this.messages.get(index));
        }
    }

    @Override
    public int f() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5282931)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 5282931)).intValue();
        }
        // f_3 caches the size, with -1 meaning not yet computed. Entries added after the first
        // call are not reflected in the result.
        int cached = this.f_3;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int index = 0; index < this.messages.size(); index++) {
            // Each entry's cost is g.j for field 1 and that entry. For example, three entries
            // costing 4, 4 and 10 bytes give 18, and an empty list gives 0.
            size += g.j(1, this.messages.get(index));
        }
        this.f_3 = size;
        return size;
    }

    @Override
    public final Object m(GeneratedMessageLite.h method, Object arg0, Object arg1) {
        Object[] args = {method, arg0, arg1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13699589)) {
            return PatchProxy.accessDispatch(args, this, redirect, 13699589);
        }
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PushMessage$Messages();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the list itself is acted on here; the PushMessage$Message entries are not
                // visited.
                this.messages.i();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                // The visitor in arg0 merges this list with the list from the message in arg1, and
                // its result replaces messages.
                this.messages = ((GeneratedMessageLite.i) arg0).c(this.messages, ((PushMessage$Messages) arg1).messages);
                GeneratedMessageLite.g visitorInstance = GeneratedMessageLite.g.a;
                return this;
            case MERGE_FROM_STREAM:
                f input = (f) arg0;
                i registry = (i) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Key 10 is field 1 with the length-delimited wire type, the only field
                        // here. Any other key goes to u(tag), and either a false result or key 0
                        // ends the loop.
                        int tag = input.r();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (input.u(tag)) {
                                    continue;
                                }
                            } else {
                                // Checked before every append. A new list is made only while r()
                                // is false, so later appends reuse the list once r() reports true.
                                if (!this.messages.r()) {
                                    this.messages = GeneratedMessageLite.t(this.messages);
                                }
                                // Each entry is decoded with the nested message's own parser and
                                // the same registry, then appended in wire order.
                                this.messages.add(input.k(PushMessage$Message.parser(), registry));
                                continue;
                            }
                        }
                        done = true;
                    } catch (l e) {
                        // Errors leave as RuntimeExceptions that carry this partly read list. An
                        // IOException is first wrapped in an l built from its message text.
                        throw new RuntimeException(e.k(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new l(ex.getMessage()).k(this));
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
                    synchronized (PushMessage$Messages.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.c<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break to here and return the shared default
        // instance rather than this.
        return defaultInstance;
    }

    public static PushMessage$Messages getDefaultInstance() {
        return defaultInstance;
    }

    public static PushMessage$Messages parseFrom(byte[] data) throws l {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5120464)) {
            return (PushMessage$Messages) PatchProxy.accessDispatch(args, null, redirect, 5120464);
        }
        return GeneratedMessageLite.v(defaultInstance, data);
    }

    /**
     * Returns the live field, not a copy, so later parsing or merging shows through it.
     */
    public List<PushMessage$Message> getMessagesList() {
        return this.messages;
    }

    public static final class Builder extends GeneratedMessageLite.b<PushMessage$Messages, Builder> implements q {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The marker is never read. It only gives the NEW_BUILDER branch of m() a constructor to
         * call with null.
         */
        public Builder(PushMessageAccess marker) {
            this();
        }

        public Builder() {
            super(PushMessage$Messages.getDefaultInstance());
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 3629618)) {
                PatchProxy.accessDispatch(args, this, redirect, 3629618);
            }
        }
    }
}
