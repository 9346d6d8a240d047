/*
 * Runs a full-screen popup for a container through two events. A show event has its "cpParams" map
 * parsed into a contract by PopupParams, checked by handleCommand, and handed to
 * MachNextCapability.preRender. ShowPopupCallback later creates a PopupFragment from the result.
 * The fragment builds and loads a ContainerHost in onCreate and reports render errors and exposure
 * through params.listener. The capability keeps at most one popup in its popup field, which is
 * cleared on release, on the dismiss event and on container errors. A selfDismiss flag separates
 * dismissals the capability starts from other dismissals, and only the latter send a dismiss event
 * into the container.
 */
package com.sankuai.commercial.standard.capability;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sankuai.commercial.adpouch.AdPouchAnimResources;
import com.sankuai.commercial.adpouch.AdPouchResources;
import com.sankuai.commercial.standard.container.ContainerConfig;
import com.sankuai.commercial.standard.container.ContainerFactory;
import com.sankuai.commercial.standard.container.ContainerHost;
import com.sankuai.commercial.standard.model.ADPouchContract;
import com.sankuai.commercial.standard.model.callback.EventCallback;
import com.sankuai.commercial.standard.monitor.PopupMonitor;
import com.sankuai.waimai.foundation.utils.StringUtil;
import com.sankuai.waimai.machpro.list.ListItem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicPopupCapability extends AbsCapability<DynamicPopupCapability.PopupConfig, DynamicPopupCapability.PopupParams> {
    /**
     * Set only when attachContext receives a FragmentActivity, otherwise left null. preRender and
     * ShowPopupCallback's fragment manager lookup both read it, so attachContext must run before a
     * show event.
     */
    public FragmentActivity activity;
    /**
     * Holds the single current popup. ShowPopupCallback replaces it, and release, the dismiss
     * event and PopupActionListener.onError clear it.
     */
    public PopupFragment popup;

    @Override
    public PopupConfig castData(Object castModel) {
        // The cast model is never read, so every call returns a new empty config.
        return new PopupConfig();
    }

    @Override
    public PopupParams convertParams(Map<String, Object> params) {
        // All parsing of the raw map, including the nested "cpParams" map, happens in the
        // PopupParams constructor. A null map yields params with an empty contract.
        return new PopupParams(params);
    }

    @Override
    public void prepare(PopupConfig cast) {
    }

    @Override
    public void release() {
        // v9 reaches w9 only while the fragment has a FragmentManager. The field is cleared
        // afterwards, so a second release does nothing.
        if (popup != null) {
            popup.v9();
            popup = null;
        }
    }

    /**
     * Errors are reported through onSuccess too, with the outcome carried inside the response
     * model. A null callback means no one is notified.
     */
    public final void notifyCallback(EventCallback<Map<String, Object>> callback, ResponseModel<Map<String, Object>> responseModel) {
        if (null != callback) {
            callback.onSuccess(responseModel);
        }
    }

    @Override
    public void attachContext(Context context, DynamicPopupCapability.PopupConfig config) {
        super.attachContext(context, config);
        // Any other kind of context leaves activity as it was, possibly null.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public void handleCommand(String eventName, DynamicPopupCapability.PopupParams params, EventCallback<?> callback) {
        ResponseModel<Map<String, Object>> response = new ResponseModel<>(getCapabilityName(), eventName);
        if (params == null) {
            response.isSuccess = false;
        }
        switch (eventName) {
            case "showFullScreenDynamicPopup":
                ADPouchContract cpParams = params.contract;
                // The contract must exist and carry a non-empty data string and a non-empty
                // template id. Otherwise the caller gets code 103 and the error is reported under
                // the template id, or "default" when there is no contract.
                if (cpParams == null || StringUtil.isEmpty(cpParams.stringData) || StringUtil.isEmpty(cpParams.adTemplateId)) {
                    notifyCallback((EventCallback) callback, buildResponse("showFullScreenDynamicPopup", 103, "data error", null));
                    PopupMonitor.reportError("ADPouchContract为null", cpParams == null ? "default" : cpParams.adTemplateId);
                    return;
                }
                // Nothing is shown at this point; the popup is created only when preRender calls
                // ShowPopupCallback back. Missing extras are replaced by an empty map.
                MachNextCapability.preRender(activity, params.contract, params.extras == null ? new HashMap<String, Object>() : params.extras, new ShowPopupCallback(this, cpParams, params, callback, eventName));
                break;
            case "dismissFullScreenDynamicPopup":
                // Success code 1 is sent before the popup is closed, and it is sent even when no
                // popup exists.
                notifyCallback((EventCallback) callback, buildResponse("dismissFullScreenDynamicPopup", 1, "", null));
                if (this.popup != null) {
                    // Goes through dismissByCapability so that onDismiss does not echo a dismiss
                    // event back into the container.
                    this.popup.dismissByCapability();
                    this.popup = null;
                }
                break;

            default:
                response.isSuccess = false;
                break;
        }
    }

    @Override
    public String getCapabilityName() {
        return "CAP_GuidePopupCapability";
    }

    @Override
    public List<String> getEventNames() {
        // Matches the cases in handleCommand's switch; any other event name falls to the default
        // branch.
        return Arrays.asList("showFullScreenDynamicPopup", "dismissFullScreenDynamicPopup");
    }


    public static final class PopupConfig {
    }

    public interface PopupListener {
        /**
         * onError receives the container's error code and message. onExposure is called after the
         * first render, once the posted runnable runs.
         */
        void onError(int code, String msg);

        void onExposure();
    }


    /**
     * Hosts the container view in a transparent, centred dialog. onCreate builds the container,
     * onCreateView places its view, and onDismiss decides whether the container hears about the
     * dismissal.
     */
    public static class PopupFragment extends DialogFragment {
        public ContainerHost containerHost;
        public PopupParams params;
        // true while the capability itself dismisses the popup, so no dismiss event is sent to the container
        public boolean selfDismiss;
        public ContainerFactory container;

        public PopupFragment() {
            // These defaults (empty contract, allow-all checker, no list item) are meant to be
            // replaced through setParams before the fragment is shown, because onCreate reads
            // params.listItem.
            this.params = new PopupParams();
        }

        public static PopupFragment newInstance() {
            PopupFragment fragment = new PopupFragment();
            // Style 0 combined with the full-screen dialog theme from the resource class.
            fragment.setStyle(0, AdPouchResources.FullSreenDialogTheme2);
            return fragment;
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            // A null manager leaves the fragment unshown and unattached.
            if (manager == null) {
                return;
            }
            FragmentTransaction transaction = manager.b();
            // Adds this fragment under the given tag with the alpha in/out animations instead of
            // using DialogFragment's own show.
            transaction.setCustomAnimations(AdPouchAnimResources.tmatrix_common_dialog_alpha_in, AdPouchAnimResources.tmatrix_common_dialog_alpha_out);
            transaction.add(this, tag);
            transaction.h();
        }

        public void dismissByCapability() {
            // The flag must be set before v9 so that onDismiss sees it and skips the dismiss
            // event.
            selfDismiss = true;
            this.v9();
        }

        @Override
        public void v9() {
            // A fragment with no FragmentManager is left untouched.
            if (this.getFragmentManager() != null) {
                super.w9();
            }
        }

        /**
         * Must run before onCreateView, which adds containerHost's view, and after setParams,
         * since the container is built from params.listItem. Errors and render completion are
         * routed to params.listener as they happen.
         */
        public final void initContainer() {
            containerHost = new ContainerHost(this.getActivity());
            container = new ContainerFactory.Builder(params.listItem)
                    .build();
            ContainerConfig containerConfig = new ContainerConfig.Builder().setBusiness("CLC-AD-WM").setModule("clcad_dynamic_popup_module")
                    .setErrorListener(new ContainerHost.OnErrorListener() {
                        @Override
                        public void onError(int error, String msg) {
                            if (params.listener != null) {
                                params.listener.onError(error, msg);
                            }
                        }
                    }).setRenderListener(new ContainerHost.OnRenderListener() {
                        @Override
                        public void onRendered() {
                            if (containerHost != null && containerHost.getView() != null) {
                                // The exposure work is queued on the view's thread instead of
                                // running inside the render callback. containerHost is checked
                                // first because it is cleared nowhere else and its view may be
                                // absent.
                                containerHost.getView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The container gets its "exposure" event before the
                                        // listener. With PopupActionListener, that listener then
                                        // sends success code 1 to the show caller.
                                        containerHost.sendEvent("exposure", null);
                                        if (params.listener != null) {
                                            params.listener.onExposure();
                                        }
                                    }
                                });

                            }
                        }
                    })
                    .build();
            containerHost.init(containerConfig, container);
            containerHost.load();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate precedes onCreateView in the fragment lifecycle, so containerHost exists by
            // the time the view is built.
            initContainer();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout rootView = new FrameLayout(this.getActivity());
            rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The root fills the screen while the container view keeps its own size, centred.
            FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLp.gravity = Gravity.CENTER;
            rootView.addView(this.containerHost.getView(), contentLp);
            rootView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            // Window settings apply only when y9() returns something with a window. They remove
            // the title, centre the content, make the background transparent, turn off dimming and
            // clear the translucent-status flag.
            if (y9() != null && y9().getWindow() != null) {
                Window window = y9().getWindow();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setStatusBarColor(0);
            }
            return rootView;
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // A dismissal not started by the capability sends the container a dismiss event with
            // code 1 and a fixed message. A self-started one only resets the flag, so the next
            // dismissal counts as external again.
            if (!selfDismiss) {
                Map<String, Object> data = new HashMap<>();
                data.put("code", 1);
                data.put("msg", "系统触发");
                this.containerHost.sendEvent("dismissFullScreenDynamicPopup", data);
            } else {
                selfDismiss = false;
            }
        }

        public interface ConflictChecker {
            /**
             * Returning false stops the show request; ShowPopupCallback then answers with code
             * 102.
             */
            boolean check(String eventName, PopupParams params);
        }

        public void setParams(PopupParams params) {
            this.params = params;
        }
    }

    /**
     * These package-level accessors let ShowPopupCallback and PopupActionListener read and replace
     * the shared popup and host activity.
     */
    PopupFragment getPopup() {
        return popup;
    }

    PopupFragment setPopup(PopupFragment popup) {
        this.popup = popup;
        return this.popup;
    }

    /**
     * Takes raw types so callers holding a raw EventCallback can pass it straight through.
     */
    void notifyResult(EventCallback callback, ResponseModel responseModel) {
        notifyCallback(callback, responseModel);
    }

    FragmentActivity getHostActivity() {
        return activity;
    }


    public static final class PopupParams implements Serializable {
        public ADPouchContract contract;
        /**
         * Passed to preRender as is; handleCommand substitutes an empty map when it is null.
         */
        public Map extras;
        public ListItem listItem;
        public PopupListener listener;
        public PopupFragment.ConflictChecker conflictChecker;

        public PopupParams() {
            this.contract = new ADPouchContract();
            // The default checker never blocks a popup.
            conflictChecker = new PopupFragment.ConflictChecker() {
                @Override
                public boolean check(String eventName, DynamicPopupCapability.PopupParams params) {
                    return true;
                }
            };
        }

        public PopupParams(Map<String, Object> datas) {
            this.contract = new ADPouchContract();
            this.conflictChecker = new PopupFragment.ConflictChecker() {
                @Override
                public boolean check(String eventName, DynamicPopupCapability.PopupParams params) {
                    return true;
                }
            };
            if (datas == null) {
                return;
            }
            if (datas.containsKey("cpParams")) {
                // Only the four keys below are copied onto the contract; any other key is ignored.
                // Values are cast directly, so each must be a String or absent.
                Map cpParamsMap = (Map) datas.get("cpParams");
                if (cpParamsMap.containsKey("string_data")) {
                    contract.stringData = (String) cpParamsMap.get("string_data");
                }
                if (cpParamsMap.containsKey("template_id")) {
                    contract.adTemplateId = (String) cpParamsMap.get("template_id");
                }
                if (cpParamsMap.containsKey("business_name")) {
                    contract.businessName = (String) cpParamsMap.get("business_name");
                }
                if (cpParamsMap.containsKey("render_mode")) {
                    contract.renderMode = (String) cpParamsMap.get("render_mode");
                }
            }
        }

        /**
         * Both setters return this, so ShowPopupCallback can chain them.
         */
        public PopupParams setListener(PopupListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupParams setListItem(ListItem listItem) {
            this.listItem = listItem;
            return this;
        }
    }
}
