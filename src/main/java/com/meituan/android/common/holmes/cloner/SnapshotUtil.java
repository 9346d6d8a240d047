/*
 * Collects a call's receiver, arguments and return value into a Data object and serializes it to
 * JSON. The Builder puts each value into the Data's original objects under a fixed key, and
 * toSnapshot converts them to HolmesObject trees before handing the whole Data to Gson.
 */
package com.meituan.android.common.holmes.cloner;

import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.util.GsonUtil;

public class SnapshotUtil {
    public static String toSnapshot(SnapshotParams snapshotParam) {
        // Conversion must come first so the converted objects are filled in before Gson serializes
        // the Data.
        HolmesObjectConverter.convertData(snapshotParam.data);
        return GsonUtil.getGson().toJson(snapshotParam.data);
    }

    public static class SnapshotParams {
        private Data data;

        public SnapshotParams(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }

        /**
         * Each builder holds one Data and build wraps that same instance, so later add calls also
         * change an already built snapshot.
         */
        public static class Builder {
            private Data data;

            public Builder() {
                data = new Data("-1", "object");
            }

            /**
             * Arguments are keyed by position, e.g. two arguments give args[0] and args[1];
             * calling it again reuses the same keys.
             */
            public Builder addArgs(Object[] objects) {
                for (int i = 0; i < objects.length; i++) {
                    String key = "args[" + i + "]";
                    data.getOriginalObjects().put(key, objects[i]);
                }
                return this;
            }

            public Builder addReturn(Object object) {
                data.getOriginalObjects().put("return", object);
                return this;
            }

            public Builder addThis(Object object) {
                data.getOriginalObjects().put("this", object);
                return this;
            }

            public SnapshotParams build() {
                return new SnapshotParams(data);
            }
        }
    }
}
