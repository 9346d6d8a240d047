/*
 * Wraps the shared reporter base so that string payloads go out as plain text, and supplies a
 * builder whose chained setters keep returning this subclass. A caller chains addContext and
 * addResponseParser, calls build(), then passes each payload to report(). Every method first
 * offers its call to PatchProxy, which runs a registered patch in place of the body.
 */
package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.utils.mtguard.network.BaseReporter;
import com.meituan.android.common.utils.mtguard.network.IResponseParser;
import com.meituan.android.common.utils.mtguard.network.MTGContentType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonDataReporter extends BaseReporter {
    /**
     * Patch hook shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonDataReporter(Builder b) {
        super(b);
        // A patch claiming this constructor runs only after the base constructor has already taken
        // the builder's settings.
        if (PatchProxy.isSupport(new Object[]{b}, this, changeQuickRedirect, false, "9a981a6c52bf45ea2446d20f459fbe55", 6917529027641081856L, new Class[]{Builder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{b}, this, changeQuickRedirect, false, "9a981a6c52bf45ea2446d20f459fbe55", new Class[]{Builder.class}, Void.TYPE);
        }
    }

    @Override
    public boolean report(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a9d188b61cd5edddffbd948af3275ef7", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a9d188b61cd5edddffbd948af3275ef7", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // A null payload is refused with false and nothing is sent; any other string goes to the
        // base report with the plain_text content type, and that result is returned.
        return data == null ? false : super.report(data, MTGContentType.plain_text);
    }

    public static final class Builder extends BaseReporter.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "367eb8dedecca186fc36f36c4e8e5965", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "367eb8dedecca186fc36f36c4e8e5965", new Class[0], Void.TYPE);
            }
        }

        @Override
        public final Builder addContext(Context ctx) {
            if (PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, false, "446e33be4b5c059054ac23f631c884ae", 6917529027641081856L, new Class[]{Context.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect, false, "446e33be4b5c059054ac23f631c884ae", new Class[]{Context.class}, Builder.class);
            }
            // Calling the base and then returning this, not the base's return value, keeps chained
            // calls typed as this builder, so build() at the end yields a CommonDataReporter.
            super.addContext(ctx);
            return this;
        }

        @Override
        public final Builder addResponseParser(IResponseParser responseParser) {
            if (PatchProxy.isSupport(new Object[]{responseParser}, this, changeQuickRedirect, false, "bd1475d404a413e39a35fc594de1b277", 6917529027641081856L, new Class[]{IResponseParser.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{responseParser}, this, changeQuickRedirect, false, "bd1475d404a413e39a35fc594de1b277", new Class[]{IResponseParser.class}, Builder.class);
            }
            super.addResponseParser(responseParser);
            return this;
        }

        @Override
        public final CommonDataReporter build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c3c8e2d033517c594d9801812339a83", 6917529027641081856L, new Class[0], CommonDataReporter.class)) {
                return (CommonDataReporter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c3c8e2d033517c594d9801812339a83", new Class[0], CommonDataReporter.class);
            }
            // The base build() runs first for its effect on the builder; its return value is
            // dropped, and a CommonDataReporter is made from this builder instead.
            super.build();
            return new CommonDataReporter(this);
        }
    }
}
