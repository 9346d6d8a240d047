/*
 * Holds a protobuf-lite acknowledgement whose only field, number 1, is a repeated list of 64-bit
 * ids, and converts it to and from wire bytes. Every method first asks PatchProxy whether an
 * installed redirect supports the call and, if so, hands the call over instead of running its own
 * body. Writing goes through c(), which calls the size routine f() first. Reading goes through
 * parseFrom into the MERGE_FROM_STREAM branch of m(). The messageIds list is the shared state: it
 * is swapped for a new list before any append, and MAKE_IMMUTABLE acts on it again.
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

public final class PushMessage$Ack extends GeneratedMessageLite<PushMessage$Ack, PushMessage$Ack.Builder> implements q {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is one shared instance per class, built when the class loads. It is the template for
     * parseFrom, newBuilder and the parser, and m() returns it for several dispatch kinds.
     */
    public static final PushMessage$Ack defaultInstance = new PushMessage$Ack();
    public static volatile s<PushMessage$Ack> parser;
    /**
     * Holds the ids in the order they were added or read. Every append checks r() first and, when
     * that is false, replaces the list with GeneratedMessageLite.s of it.
     */
    public k.a messageIds;

    static {
        defaultInstance.r();
    }

    public PushMessage$Ack() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12179394)) {
            PatchProxy.accessDispatch(args, this, redirect, 12179394);
        } else {
            // Runs only when no redirect handled construction.
            this.messageIds = GeneratedMessageLite.n();
        }
    }

    /**
     * Appends one id. Nothing checks the value, so zero and duplicate ids are kept as separate
     * entries.
     */
    public final void addId(long value) {
        Object[] args = {new Long(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15143486)) {
            PatchProxy.accessDispatch(args, this, redirect, 15143486);
            return;
        }
        // The list is swapped here first, so the append below always lands on a list that has
        // passed the r() check.
        ensureMutableIds();
        this.messageIds.f(value);
    }

    public final void ensureMutableIds() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5535805)) {
            PatchProxy.accessDispatch(args, this, redirect, 5535805);
        } else if (!this.messageIds.r()) {
            this.messageIds = GeneratedMessageLite.s(this.messageIds);
        }
    }

    /**
     * Writes each id as its own field-1 entry, in list order, with no packed block. An empty list
     * writes nothing.
     */
    @Override
    public void c(g output) throws IOException {
        Object[] args = {output};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7413569)) {
            PatchProxy.accessDispatch(args, this, redirect, 7413569);
            return;
        }
        // Called to fill the cached size in f_3. Its return value is not used here.
        f();
        for (int index = 0; index < this.messageIds.size(); index++) {
            output.v(1, this.messageIds.getLong(index));
        }
    }

    @Override
    public int f() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6989721)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 6989721)).intValue();
        }
        // f_3 keeps the size from an earlier call, with -1 meaning it has not been computed yet.
        // Ids added after the first call are therefore not reflected in the result.
        int cached = this.f_3;
        if (cached != -1) {
            return cached;
        }
        int dataSize = 0;
        for (int index = 0; index < this.messageIds.size(); index++) {
            dataSize += g.h(this.messageIds.getLong(index));
        }
        // Each id costs its own encoded bytes plus one key byte, because field 1 with wire type 0
        // has a one-byte key. For example, two ids for which g.h gives 1 and 2 produce 3 + 2 * 1 =
        // 5.
        int size = 0 + dataSize + (getIdsList().size() * 1);
        this.f_3 = size;
        return size;
    }

    @Override
    public final Object m(GeneratedMessageLite.h method, Object arg0, Object arg1) {
        Object[] args = {method, arg0, arg1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10354693)) {
            return PatchProxy.accessDispatch(args, this, redirect, 10354693);
        }
        // Single entry point for the generic protobuf-lite runtime. The operation kind picks the
        // branch, and arg0 and arg1 mean different things in each branch.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PushMessage$Ack();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                this.messageIds.i();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                // Merges field 1 of the message in arg1 into this one through the visitor in arg0,
                // and keeps whichever list the visitor returns.
                this.messageIds = ((GeneratedMessageLite.i) arg0).g(this.messageIds, ((PushMessage$Ack) arg1).messageIds);
                GeneratedMessageLite.g visitorInstance = GeneratedMessageLite.g.a;
                return this;
            case MERGE_FROM_STREAM:
                f input = (f) arg0;
                i registry = (i) arg1;
                boolean done = false;
                // Keys follow protobuf's (field << 3) | wire type. Key 8 = (1 << 3) | 0 is one
                // unpacked id, and key 10 = (1 << 3) | 2 is a length-delimited packed run of ids,
                // both for field 1. The loop stops on key 0.
                while (!done) {
                    try {
                        int tag = input.r();
                        if (tag != 0) {
                            if (tag == 8) {
                                if (!this.messageIds.r()) {
                                    this.messageIds = GeneratedMessageLite.s(this.messageIds);
                                }
                                this.messageIds.f(input.j());
                                continue;
                            } else if (tag != 10) {
                                if (input.u(tag)) {
                                    continue;
                                }
                            } else {
                                // Packed encoding of field 1
                                int limit = input.h(input.n());
                                // A new list is taken only when the run actually holds bytes, so
                                // an empty packed run leaves messageIds as it was.
                                if (!this.messageIds.r() && input.b() > 0) {
                                    this.messageIds = GeneratedMessageLite.s(this.messageIds);
                                }
                                while (input.b() > 0) {
                                    this.messageIds.f(input.j());
                                }
                                input.g(limit);
                                continue;
                            }
                        }
                        done = true;
                    } catch (l e) {
                        // Parse errors leave as unchecked RuntimeExceptions that carry this partly
                        // filled message. A plain IOException is first wrapped in an l built from
                        // its message text.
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
                // Double-checked lazy creation. Because parser is volatile, every thread sees the
                // single parser built from defaultInstance, and it is created at most once.
                if (parser == null) {
                    synchronized (PushMessage$Ack.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.c<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break to here, so they return the shared
        // default instance rather than this.
        return defaultInstance;
    }

    public static PushMessage$Ack getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Static bridge that lets the nested Builder reach addId on the message it holds.
     */
    public static void addIdTo(PushMessage$Ack ack, long value) {
        ack.addId(value);
    }

    public static Builder newBuilder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10620936)) {
            return (Builder) PatchProxy.accessDispatch(args, null, redirect, 10620936);
        }
        return defaultInstance.d();
    }

    public static PushMessage$Ack parseFrom(byte[] data) throws l {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12853606)) {
            return (PushMessage$Ack) PatchProxy.accessDispatch(args, null, redirect, 12853606);
        }
        return GeneratedMessageLite.v(defaultInstance, data);
    }

    /**
     * Returns the live field, not a copy, so later adds or merges show through this list.
     */
    public List<Long> getIdsList() {
        return this.messageIds;
    }

    public static final class Builder extends GeneratedMessageLite.b<PushMessage$Ack, Builder> implements q {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The argument is never read. It only gives the NEW_BUILDER branch of m() a constructor to
         * call with null.
         */
        public Builder(PushMessageAccess marker) {
            this();
        }

        public Builder addId(long value) {
            Object[] args = {new Long(value)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 1313787)) {
                return (Builder) PatchProxy.accessDispatch(args, this, redirect, 1313787);
            }
            // m() runs before this.e is touched on every add, and the append then goes through the
            // static addIdTo.
            m();
            PushMessage$Ack.addIdTo(this.e, value);
            return this;
        }

        public Builder() {
            super(PushMessage$Ack.getDefaultInstance());
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 334853)) {
                PatchProxy.accessDispatch(args, this, redirect, 334853);
            }
        }
    }
}
