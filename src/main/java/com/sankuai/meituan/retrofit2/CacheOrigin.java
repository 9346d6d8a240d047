package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.cache.OperatorOrigin;
import com.sankuai.meituan.retrofit2.http.Origin;

/**
 * The cache setting a request passes through an {@code @Origin} parameter: where its answer may
 * come from (Origin.Mode), under which key it is cached, for how long a cached answer stays valid,
 * and whether a network answer is saved.
 */
public final class CacheOrigin {
    private final OperatorOrigin origin;

    CacheOrigin(OperatorOrigin origin) {
        this.origin = origin;
    }

    public OperatorOrigin operatorOrigin() {
        return origin;
    }

    public static final class Builder {
        private final OperatorOrigin.Builder builder = new OperatorOrigin.Builder();

        public Builder mode(Origin.Mode mode) {
            builder.mode(mode);
            return this;
        }

        public Builder key(String key) {
            builder.key(key);
            return this;
        }

        public Builder saveNet(boolean saveNet) {
            builder.saveNet(saveNet);
            return this;
        }

        public Builder validMillisTime(long validMillisTime) {
            builder.validMillisTime(validMillisTime);
            return this;
        }

        public CacheOrigin build() {
            return new CacheOrigin(builder.build());
        }
    }
}
