/*
 * Turns an activity launch into a chat session. In onActivityCreated, five numeric query
 * parameters are read from the activity's data URI and combined into a SessionId. The SessionId
 * goes to IMUIManager with a provider that builds an input-disabled session fragment, and then the
 * activity finishes. That fragment drops one entry from the message menu and sends tapped links
 * either to an in-package VIEW intent or, for http and https, to a "web" target. It also shows the
 * long-click menu. Every method first asks PatchProxy whether its numeric key is supported; if so,
 * accessDispatch handles the call and the rest of the body is skipped.
 */
package com.meituan.android.pt.group.transit.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.base.util.UriUtils;
import com.meituan.android.pt.group.transit.TransitLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;

import java.util.Map;

public class IMTransitConfig extends TransitLifecycle {
    /**
     * Static field passed to each PatchProxy check made by this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty string when the URI is null or the name is empty. Returns null, from
     * getQueryParameter, when the URI lacks the parameter; the number parsers in onActivityCreated
     * reject that null as well.
     */
    public static String getUriParameter(Uri uri,String paramName){
        Object[] objArr = {uri,paramName};
        ChangeQuickRedirect changeQquickRedirect = changeQuickRedirect;
        if(PatchProxy.isSupport(objArr, null, changeQquickRedirect, 8458277)){
            return (String)PatchProxy.accessDispatch(objArr,null,changeQquickRedirect,8458277);
        }else{
            return (uri==null || TextUtils.isEmpty(paramName)) ? "" : uri.getQueryParameter(paramName);
        }
    }

    /**
     * Parses chatID, peerUid, category, peerAppId and channelId in that order. For example, a URI
     * ending ?chatID=12&peerUid=34&category=1&peerAppId=2&channelId=0 yields SessionId.obtain(12,
     * 34, 1, 2, 0). The Short parses also reject values outside -32768..32767, such as
     * peerAppId=40000.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Object[] objArr = {activity,savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2160257)){
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,2160257);
            return;
        }else {
            Uri uri = getDataUri(activity.getIntent());
            // With no data URI no session is attempted, but the activity still finishes below.
            if (uri != null) {
                // A missing, empty, non-numeric or out-of-range parameter makes a parse throw
                // NumberFormatException. The exception is swallowed, so no session starts and the
                // activity just finishes.
                try {
                    SessionId sessionId = SessionId.obtain(Long.parseLong(getUriParameter(uri, "chatID")), Long.parseLong(getUriParameter(uri, "peerUid")), Integer.parseInt(getUriParameter(uri, "category")), Short.parseShort(getUriParameter(uri, "peerAppId")), Short.parseShort(getUriParameter(uri, "channelId")));

                    // A new provider is made per launch; as an inner class it keeps a reference to
                    // this IMTransitConfig.
                    com.sankuai.xm.ui.IMUIManager.getInstance().startSession(activity, sessionId, new DefaultSessionProvider());
                } catch (NumberFormatException e) {
                }
            }
            // Runs on every unpatched path, whether the session started or not, so the created
            // activity is closed right after it forwards the launch.
            activity.finish();
        }
    }


    /**
     * Its only override makes IMUIManager build a DefaultSessionFragment for the session.
     */
    public class DefaultSessionProvider extends SessionProvider{
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Hands the enclosing IMTransitConfig to the patch check; the unpatched path adds nothing
         * to SessionProvider's construction.
         */
        public DefaultSessionProvider(){
            Object[] objArr = {IMTransitConfig.this};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4578141)){
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,4578141);
                return;
            }
        }

        /**
         * Returns a fresh fragment on each call; no instance is cached.
         */
        @Override
        public SessionFragment createSessionFragment() {
            Object[] objArr = {};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14892278)){
                return (SessionFragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,14892278);
            }else {
                return new DefaultSessionFragment();
            }
        }
    }



    /**
     * Static, so it can be created without an IMTransitConfig; it changes input, menus and link
     * handling of the session screen.
     */
    public static class DefaultSessionFragment extends SessionFragment {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Input is disabled only after the base class has handled the view, with the reason text
         * taken from the group_im_reply_forbiden string resource.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            Object[] objArr = {view,savedInstanceState};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10582619)){
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,10582619);
                return;
            }else {
                super.onViewCreated(view, savedInstanceState);
                setInputEnabled(false, getString(com.meituan.android.group.GroupStrings.group_im_reply_forbiden));
            }
        }

        /**
         * Each call returns a new anonymous MsgViewAdapter, and each getCommonAdapter call on that
         * adapter creates a new DefaultCommonAdatper.
         */
        @Override
        public IMsgViewAdapter getMsgViewAdapter() {
            Object[] objArr= {};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8591208)){
                return (IMsgViewAdapter)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,8591208);
            }else {
                return new MsgViewAdapter() {
                    @Override
                    public ICommonAdapter getCommonAdapter() {
                        return new DefaultCommonAdatper();
                    }
                };
            }
        }

        /**
         * An inner class of the fragment, so link handling can reach the fragment's activity,
         * isAdded and startActivity.
         */
        public class DefaultCommonAdatper extends CommonAdapter {
            public static ChangeQuickRedirect changeQuickRedirect;

            public DefaultCommonAdatper() {
                Object[] objArr = {DefaultSessionFragment.this};
                ChangeQuickRedirect changeQuickRedirect= this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 669893)){
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,669893);
                    return;
                }
            }

            /**
             * Takes the map built by the base class and removes the entry keyed 13 if present,
             * changing that same map. A null map is returned unchanged.
             */
            @Override
            public Map<Integer, String> createMenus(MessageEntity message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13949938)){
                    return (Map<Integer, String>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,13949938);
                }else {
                    Map<Integer, String> menus = super.createMenus(message);
                    if (menus != null && menus.containsKey(13)) {
                        menus.remove(13);
                    }
                    return menus;
                }
            }

            /**
             * Returns true only when an activity was started. A detached fragment, a missing
             * activity, an empty link or a link with no scheme returns false.
             */
            @Override
            public boolean onTextLinkClick(View v, String link) {
                Object[] objArr={v,link};
                ChangeQuickRedirect changeQuickRedirect=this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr,this,changeQuickRedirect,10419052)){
                    return (Boolean) PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,10419052);
                }else{
                    Activity activity = DefaultSessionFragment.this.getActivity();
                    if (activity == null || !DefaultSessionFragment.this.isAdded() || TextUtils.isEmpty(link)) {
                        return false;
                    } else {
                        Uri uri = Uri.parse(link);
                        if (uri != null) {
                            String uriScheme = uri.getScheme();
                            if (!TextUtils.isEmpty(uriScheme)) {
                                if (!TextUtils.equals(uriScheme.toLowerCase(), "http") && !TextUtils.equals(uriScheme.toLowerCase(), "https")) {
                                    try {
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        // Binding the intent to this app's package lets only this
                                        // app's activities resolve it. Any Throwable from
                                        // startActivity, such as when no activity matches, turns
                                        // into false.
                                        intent.setPackage(activity.getPackageName());
                                        DefaultSessionFragment.this.startActivity(intent);
                                        return true;
                                    } catch (Throwable e) {
                                        return false;
                                    }
                                } else {
                                    // The whole link is percent-encoded with Uri.encode and passed
                                    // as the url parameter of an intent built for the "web"
                                    // target, which is also bound to this package.
                                    UriUtils.Builder builder = new UriUtils.Builder("web");
                                    builder.appendParam("url", Uri.encode(link));
                                    Intent intent = builder.toIntent();
                                    intent.setPackage(activity.getPackageName());
                                    DefaultSessionFragment.this.startActivity(intent);
                                    return true;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                }
            }

            /**
             * On the unpatched path it shows the long-click menu for the message and returns true
             * to consume the event.
             */
            @Override
            public boolean onLongClick(final View v, final MessageEntity message) {
                Object[] objArr={v,message};
                ChangeQuickRedirect changeQuickRedirect=this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr,this,changeQuickRedirect,1899195)){
                    return (Boolean) PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,1899195);
                }else{
                    this.showMsgLongClickMenu(v, message);
                }
                return true;
            }

        }
    }
}
