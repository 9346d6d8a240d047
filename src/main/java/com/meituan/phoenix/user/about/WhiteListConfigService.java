/*
 * Declares a Retrofit GET call that yields an rx Observable of DebugWhiteListInfo, the five lists
 * that PhoenixAboutActivity.isInDebugWhiteList matches against the current device and user. The
 * info class only holds the lists as public fields with plain getters, so any list the response
 * lacks stays null.
 */
package com.meituan.phoenix.user.about;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public interface WhiteListConfigService {

    /**
     * Any list may be null; isInDebugWhiteList checks each one for null before calling contains.
     */
    @NoProguard
    public static class DebugWhiteListInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Long> locateCityIdList;
        public List<String> loginTokenList;
        public List<Long> mtUserIdList;
        public List<String> pushTokenList;
        public List<String> uuidList;

        public List<Long> getLocateCityIdList() {
            return this.locateCityIdList;
        }

        public List<String> getLoginTokenList() {
            return this.loginTokenList;
        }

        public List<Long> getMtUserIdList() {
            return this.mtUserIdList;
        }

        public List<String> getPushTokenList() {
            return this.pushTokenList;
        }

        public List<String> getUuidList() {
            return this.uuidList;
        }
    }

    /**
     * Fixed path with no query or body parameters, so every call asks for the same whitelist.
     */
    @GET("/homepage/api/v1/meta/get/e5a8e650")
    Observable<DebugWhiteListInfo> getDebugWhiteList();
}
