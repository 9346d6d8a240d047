/*
 * Holds a Lua script and its argument array as a request. The nested Builder collects both through
 * chained setters, and build() passes itself to the private constructor, putting an empty array
 * and an empty string in place of unset values. The builder's constructor and build() first ask
 * PatchProxy whether to divert the call.
 */
package com.meituan.android.common.moon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LuaRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object[] args;
    public String luaScript;

    /**
     * The args reference is assigned, not copied, so the request and the builder share one array.
     */
    private LuaRequest(Builder builder) {
        this.luaScript = builder.luaScript;
        this.args = builder.args;
    }

    static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Object[] args;
        private String luaScript;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d58fedbbb1b48306000beee876a5286", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d58fedbbb1b48306000beee876a5286", new Class[0], Void.TYPE);
            }
        }

        /**
         * Returns this so calls chain, as in new Builder().luaScript(s).args(a).build().
         */
        public final Builder luaScript(String luaScript) {
            this.luaScript = luaScript;
            return this;
        }

        public final Builder args(Object[] args) {
            this.args = args;
            return this;
        }

        public final LuaRequest build() {
            // When PatchProxy.isSupport reports a redirect, the dispatched object is returned and
            // the defaults below are skipped.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb825b6113008275dc3cec5c04b9784c", 4611686018427387904L, new Class[0], LuaRequest.class)) {
                return (LuaRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb825b6113008275dc3cec5c04b9784c", new Class[0], LuaRequest.class);
            }
            // Unset values default to empty so the request never carries nulls
            if (this.args == null) {
                this.args = new Object[0];
            }
            if (this.luaScript == null) {
                this.luaScript = "";
            }
            return new LuaRequest(this);
        }
    }

    /**
     * Leaves both fields null, unlike build(), which fills in empty values.
     */
    public LuaRequest() {
    }
}
