// Stand-in for the sign-in SDK's plugins. The account server is not rebuilt: the API factory makes
// an API whose address book and region calls the account server's stand-in (standin.AccountServer)
// answers for the token that it issued, and whose other calls (password, bindings, password sign-in)
// are refused, as that stand-in checks no password; the third-party sign-in plugin has no app to sign
// in with; the host's config is kept.
package com.meituan.passport.plugins;

import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.OAuthResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import rx.Observable;

import standin.AccountServer;

public final class PassportPlugins {
    /** The status that the refused calls answer with. */
    public static final int NOT_CHECKED = 10001;
    private static final PassportPlugins INSTANCE = new PassportPlugins();
    private final ApiFactory apiFactory = new ApiFactory();
    private final OAuthPlugin oAuthPlugin = new OAuthPlugin();
    /** The carrier sign-in plugin that a carrier SDK would set (none here). */
    public OperatorPlugin operatorPlugin;
    private volatile Object config;

    public static PassportPlugins getInstance() {
        return INSTANCE;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public Object getConfig() {
        return config;
    }

    public ApiFactory getApiFactory() {
        return apiFactory;
    }

    public ApiFactory getApiProvider() {
        return apiFactory;
    }

    public OAuthPlugin getOAuthPlugin() {
        return oAuthPlugin;
    }

    public static final class ApiFactory {
        @SuppressWarnings("unchecked")
        public <T> T create(Class<T> api) {
            return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                if (method.getName().equals("addressList") || method.getName().equals("regionList")) {
                    Type answerType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    String token = (String) args[0];
                    return Observable.fromCallable(() -> new Gson().fromJson(method.getName().equals("addressList")
                            ? AccountServer.get().addresses(token) : AccountServer.get().regions(token), answerType));
                }
                return Observable.error(new ApiException("the account server cannot check this request", NOT_CHECKED));
            });
        }
    }

    public static final class OAuthPlugin {
        /** No third-party app signs in here: no screen to open. */
        public Intent getAuthIntent(String type) {
            return null;
        }

        public OAuthResult parseAuthResult(Intent data) {
            return null;
        }
    }
}
