/*
 * Declares the contract for choosing a payment component preload option, along with the
 * Gson-mapped option records handed back to callers. preload selects by url and mode, and
 * preloadV2 selects by cashier id, scene and component name. Both report through callbacks instead
 * of return values, so in the implementation shown a result may come later, or never if nothing
 * qualifies. getConfig exposes the remote configuration the options came from.
 */
package com.meituan.android.cashier.component.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.cashier.preorder.PaymentServiceHornConfig;

import java.io.Serializable;
import java.util.Set;

public interface PayComponentConfig {

    /**
     * Passes the V2 option matching the cashier id, scene and component name to the callback.
     */
    void preloadV2(String activeMode, String preCashierId, String preCashierScene, String componentName, PreloadV2Callback callback);

    /**
     * prerender
     */

    void preload(String url, String mode, PreloadCallback callback);

    /**
     * Null until a remote result has been parsed successfully.
     */
    PaymentServiceHornConfig getConfig();

    interface PreloadCallback {
        void onPreload(PreloadOption result);
    }

    interface PreloadV2Callback {
        void onPreloadV2(PreloadOptionV2 result);
    }

    @Keep
    class PreloadOption implements Serializable {
        /**
         * Passed with the url and mode to MatchFunctions.matches, and used only when activeMode is
         * "match".
         */
        @SerializedName("matchList")
        public Set<String> matchList;

        /**
         * "match" qualifies at once, "next" only once a cached marker exists, and any other value
         * never qualifies.
         */
        @SerializedName("activeMode")
        public String activeMode;

        /**
         * Builds the "next" marker key "has_" + bundleName, for example "pay" gives "has_pay".
         */
        @SerializedName("bundleName")
        public String bundleName;


        @SerializedName("loadMode")
        public String loadMode;

        public String getActiveMode() {
            return activeMode;
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getLoadMode() {
            return loadMode;
        }
    }


    @Keep
    class PreloadOptionV2 implements Serializable {
        /**
         * Same "match" and "next" rules as PreloadOption, but "next" is decided by a KeyValueStore
         * flag.
         */
        @SerializedName("activeMode")
        public String activeMode;

        @SerializedName("loadMode")
        public String loadMode;

        @SerializedName("componentName")
        public String componentName;

        /**
         * For "match", this and the two fields below must equal the caller's values exactly; a
         * null field never matches.
         */
        @SerializedName("preCashierId")
        public String preCashierId;

        @SerializedName("preCashierScene")
        public String preCashierScene;

        public String getActiveMode() {
            return activeMode;
        }

        public String getComponentName() {
            return componentName;
        }

        public String getLoadMode() {
            return loadMode;
        }

        public String getPreCashierId() {
            return preCashierId;
        }

        public String getPreCashierScene() {
            return preCashierScene;
        }

        @Override
        public String toString() {
            return "PrePaymentOption{" +
                    "loadMode='" + loadMode + '\'' +
                    ", componentName='" + componentName + '\'' +
                    ", preCashierId='" + preCashierId + '\'' +
                    ", preCashierScene='" + preCashierScene + '\'' +
                    '}';
        }
    }
}
