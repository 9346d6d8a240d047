/*
 * Keeps per-user home-page recommendation and history-clearing settings and installs itself as the
 * shared SettingsConfig instance. Server-driven flags are cached in the "mtplatform_group" CIP
 * storage: force open, which switches to show, and how many days a close lasts. Each user's own
 * state is stored there as a JSON string keyed by the user id. The constructor loads both and
 * reloads the user's state on every login or logout, and init must run before getImpl returns this
 * class. Every switch change goes through one private method that applies forcing, persists,
 * notifies listeners and tells the caller whether to log the change.
 */
package com.meituan.android.pt.homepage.utils;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.base.homepage.SettingsConfig;
import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.ApplicationProvider;
import com.meituan.android.singleton.UserCenterSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SettingsConfigImpl extends SettingsConfig {
    public static final long ONE_DAY = 24L * 60L * 60L * 1000L;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily on the first register call, so it stays null until then and every reader
     * checks for null.
     */
    public List<SettingsConfig.ClearHistoryListener> clearHistoryListeners;
    /**
     * Epoch milliseconds of the last clearHistory call, or -1 when history was never cleared for
     * this user.
     */
    public long clearHistoryTime;
    /**
     * Epoch milliseconds when the recommend switch last turned off, or 0 if it never did; this
     * starts the keep-closed window.
     */
    public long closeRecommendTime;
    public CIPStorageCenter cipStorageCenter;
    public boolean forceOpen;
    public boolean isRecommendOpen;
    public List<SettingsConfig.RecommendSwitchedListener> recommendSwitchedListeners;
    public boolean showClearHistorySwitch;
    public boolean showRecommendSwitch;
    /**
     * Number of days a user's close keeps the switch closed; it defaults to 180 when storage has
     * no value.
     */
    public int validData;
    /**
     * Storage key for this user's JSON, as String.valueOf(userid); it is refreshed by updateConfig
     * and used by saveConfig.
     */
    public long userid;

    public SettingsConfigImpl() {
        // When changeQuickRedirect supports this method id, PatchProxy handles the whole call and
        // the body is skipped; the same guard opens each method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16528623)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16528623);
            return;
        }
        clearHistoryTime = -1L;
        closeRecommendTime = 0L;

        cipStorageCenter = CIPStorageCenter.instance(ApplicationProvider.getApplication(), "mtplatform_group");
        forceOpen = cipStorageCenter.getBoolean("force_open", false);
        showRecommendSwitch = cipStorageCenter.getBoolean("show_recommend_switch", false);
        showClearHistorySwitch = cipStorageCenter.getBoolean("show_clear_history_switch", false);
        // These cached flags must be loaded before updateConfig, because its keep-closed check
        // reads validData and forceOpen.
        validData = cipStorageCenter.getInteger("valid_data", 180);
        updateConfig();

        // Subscribing after the first load means only later login changes trigger a reload, and
        // the subscription keeps this instance referenced.
        UserCenterSingleton.getInstance().loginEventObservable()
                .subscribe(loginEvent -> _lambda$new$12(this, loginEvent));
    }


    @Keep
    public static void init() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12866894)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12866894);
            return;
        }


        // Double-checked under the class lock, so concurrent first calls construct at most one
        // instance.
        if (SettingsConfig.instance == null) {
            synchronized (SettingsConfigImpl.class) {
                if (SettingsConfig.instance == null) {
                    SettingsConfig.setInstance(new SettingsConfigImpl());
                }
            }
        }
    }

    public static void _lambda$new$12(SettingsConfigImpl settingsConfigImpl, UserCenter.LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{settingsConfigImpl, loginEvent}, null, changeQuickRedirect, 8770954)) {
            PatchProxy.accessDispatch(new Object[]{settingsConfigImpl, loginEvent}, null, changeQuickRedirect, 8770954);
            return;
        }


        // Other event types are ignored; a login or logout switches userid and loads that user's
        // stored state.
        if (loginEvent.type == UserCenter.LoginEventType.login || loginEvent.type == UserCenter.LoginEventType.logout) {
            settingsConfigImpl.updateConfig();
        }
    }

    private void saveConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9606197)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9606197);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recommend_open", this.isRecommendOpen);
            jsonObject.put("clear_history", this.clearHistoryTime);
            jsonObject.put("close_recommend_time", this.closeRecommendTime);
            // If put throws, the catch below runs and nothing is written.
            this.cipStorageCenter.setString(String.valueOf(this.userid), jsonObject.toString());
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    private void setDefaultConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 625755)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 625755);
            return;
        }
        // A fresh user starts open, never cleared and never closed, and these values are written
        // at once so the next load finds them.
        this.isRecommendOpen = true;
        this.clearHistoryTime = -1L;
        this.closeRecommendTime = 0L;
        saveConfig();
    }

    // Returns true when the switch state changed and the change was not forced open.
    private boolean setRecommendSwitchStateWithoutReport(boolean open, boolean allowForceOpen) {
        if (PatchProxy.isSupport(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Byte(allowForceOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15542945)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Byte(allowForceOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15542945)).booleanValue();
        }
        // Forcing applies only when the server flag is set and the caller allows it.
        boolean forced = this.forceOpen && allowForceOpen;
        boolean forcedOpen = !open && forced;
        // A forced open logs status "1" even if the switch is already open and nothing else
        // changes.
        if (forcedOpen) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", "1");
            StatisticsLogger.moduleView("b_group_j0nqsrbp_mv", hashMap).setCid("c_group_qr7aj5q3").send();
        }
        // A request to close becomes open when forced.
        open = open || forced;
        // With no state change, nothing is saved, no listener is called and false is returned.
        if (this.isRecommendOpen != open) {
            this.isRecommendOpen = open;
            if (!this.isRecommendOpen) {
                // Only closing stamps the time; reopening keeps the old stamp, which the window
                // check ignores while open.
                this.closeRecommendTime = System.currentTimeMillis();
            }
            saveConfig();
            if (this.recommendSwitchedListeners != null) {
                for (SettingsConfig.RecommendSwitchedListener listener : this.recommendSwitchedListeners) {
                    listener.onRecommendSwitched(this.isRecommendOpen);
                }
            }
            // A forced open returns false so callers do not send a second report. For example,
            // with forceOpen set, a call with open=false while closed logs "1" above, opens,
            // saves, notifies and returns false.
            if (!forcedOpen) {
                return true;
            }
        }
        return false;
    }

    public static SettingsConfigImpl getImpl() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10834255)) {
            return (SettingsConfigImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10834255);
        }
        // The cast throws ClassCastException if some other SettingsConfig subclass was installed.
        return (SettingsConfigImpl) SettingsConfig.getInstance();
    }

    public void clearHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6859911)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6859911);
            return;
        }
        // The stamp is taken once, so the saved value and the one given to listeners match.
        this.clearHistoryTime = System.currentTimeMillis();
        StatisticsLogger.moduleView("b_group_p2aeqjwi_mv", null).setCid("c_group_qr7aj5q3").send();
        saveConfig();
        if (this.clearHistoryListeners != null) {
            for (SettingsConfig.ClearHistoryListener listener : this.clearHistoryListeners) {
                listener.onHistoryCleared(this.clearHistoryTime);
            }
        }
    }

    @Override
    public long getClearHistoryTime() {
        return this.clearHistoryTime;
    }

    @Override
    @Deprecated
    public boolean isRecommendSwitchOpen() {
        return this.isRecommendOpen;
    }

    public boolean isShowClearHistorySwitch() {
        return this.showClearHistorySwitch;
    }

    public boolean isShowRecommendSwitch() {
        return this.showRecommendSwitch;
    }

    @Override
    public void registerClearHistoryListener(SettingsConfig.ClearHistoryListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 4452151)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 4452151);
            return;
        }
        if (this.clearHistoryListeners == null) {
            this.clearHistoryListeners = new ArrayList<>();
        }
        this.clearHistoryListeners.add(listener);
    }

    @Override
    public void registerRecommendSwitchedListener(SettingsConfig.RecommendSwitchedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 6537930)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 6537930);
            return;
        }
        if (this.recommendSwitchedListeners == null) {
            this.recommendSwitchedListeners = new ArrayList<>();
        }
        this.recommendSwitchedListeners.add(listener);
    }

    public void setRecommendSwitchState(boolean open) {
        if (PatchProxy.isSupport(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3363056)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3363056);
        } else if (setRecommendSwitchStateWithoutReport(open, true)) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", this.isRecommendOpen ? "1" : "0");
            StatisticsLogger.moduleView("b_group_j0nqsrbp_mv", hashMap).setCid("c_group_qr7aj5q3").send();
        }
    }

    public void setRecommendSwitchStateByUser(boolean open) {
        if (PatchProxy.isSupport(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2654632)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2654632);
        } else if (setRecommendSwitchStateWithoutReport(open, false)) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", this.isRecommendOpen ? "1" : "0");
            StatisticsLogger.moduleView("b_group_j0nqsrbp_mv", hashMap).setCid("c_group_qr7aj5q3").send();
        }
    }


    @Override
    public void unregisterClearHistoryListener(SettingsConfig.ClearHistoryListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 5695185)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 5695185);
            return;
        }
        if (this.clearHistoryListeners == null) {
            return;
        }
        this.clearHistoryListeners.remove(listener);
    }

    @Override
    public void unregisterRecommendSwitchedListener(SettingsConfig.RecommendSwitchedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8854246)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8854246);
            return;
        }
        if (this.recommendSwitchedListeners == null) {
            return;
        }
        this.recommendSwitchedListeners.remove(listener);
    }

    public void updateConfig(JSONObject config) {
        boolean open = true;
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 3101027)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 3101027);
            return;
        }
        try {
            // Each optX call keeps the current value when its key is absent, so a partial config
            // changes only the keys it carries.
            this.forceOpen = config.optBoolean("forceOpenRecommendSwitch", this.forceOpen);
            this.showClearHistorySwitch = config.optBoolean("showClearHistorySwitch", this.showClearHistorySwitch);
            this.showRecommendSwitch = config.optBoolean("showRecommendSwitch", this.showRecommendSwitch);
            this.validData = config.optInt("recommendCloseValidData", this.validData);
            // The flags are persisted so the next constructor starts from them before any server
            // config arrives.
            this.cipStorageCenter.setBoolean("force_open", this.forceOpen);
            this.cipStorageCenter.setBoolean("show_recommend_switch", this.showRecommendSwitch);
            this.cipStorageCenter.setBoolean("show_clear_history_switch", this.showClearHistorySwitch);
            this.cipStorageCenter.setInteger("valid_data", this.validData);
            // The days are widened to long before multiplying, so large day counts cannot overflow
            // int. With validData 180 the window is 15,552,000,000 ms: a close 10 days ago keeps
            // open false, while a close 200 days ago reopens the switch.
            if (!this.isRecommendOpen && System.currentTimeMillis() - this.closeRecommendTime <= ((long) this.validData) * 24 * 60 * 60 * 1000) {
                open = false;
            }
            setRecommendSwitchState(open);
        } catch (Throwable ignored) {
        }
    }

    private void updateConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12446015)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12446015);
            return;
        }
        this.userid = UserCenterSingleton.getInstance().getUserId();
        boolean open = true;
        // Empty or absent stored JSON means this user has no saved state yet.
        String string = this.cipStorageCenter.getString(String.valueOf(this.userid), null);
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                // Each missing key falls back to the same defaults setDefaultConfig writes.
                this.clearHistoryTime = jsonObject.optLong("clear_history", -1);
                this.closeRecommendTime = jsonObject.optLong("close_recommend_time", 0);
                this.isRecommendOpen = jsonObject.optBoolean("recommend_open", true);
            } catch (JSONException e) {
            }
        } else {
            // For a first-seen user, status "1" is logged and the defaults are written before the
            // window check below.
            this.isRecommendOpen = true;
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("status", "1");
            StatisticsLogger.moduleView("b_group_j0nqsrbp_mv", hashMap).setCid("c_group_qr7aj5q3").send();
            setDefaultConfig();
        }
        if (!this.isRecommendOpen && System.currentTimeMillis() - this.closeRecommendTime <= ((long) this.validData) * 24 * 60 * 60 * 1000) {
            open = false;
        }
        // No report is sent here, but forceOpen still applies, so a forced user is reopened at
        // load.
        setRecommendSwitchStateWithoutReport(open, true);
    }

}
