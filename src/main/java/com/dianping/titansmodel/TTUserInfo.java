/*
 * Extends the call outcome with three identity strings (token, unionId and userId) and repeats
 * each serialization path of TTResult in full rather than calling super. It writes the four
 * inherited fields first and the three new ones after them. Its own CREATOR and JSON_CREATOR hide
 * the parent's, so the framework rebuilds this subclass. As in the parent, each constructor and
 * serialization method first lets PatchProxy take the call and skips its body when it does.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class TTUserInfo
        extends TTResult {

    /**
     * Separate hook for this class; it hides the parent's field, so TTResult's own checks still
     * use TTResult.changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String token;

    public String unionId;

    public String userId;

    /**
     * Hides TTResult.CREATOR, so unparceling as TTUserInfo yields this subclass with all seven
     * fields rather than a bare TTResult.
     */
    public final static Parcelable.Creator<TTUserInfo> CREATOR;

    public final static JSONSupport.JSONCreator<TTUserInfo> JSON_CREATOR;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc3264b451464920d7693553149cfec7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc3264b451464920d7693553149cfec7", new Class[0], Void.TYPE);
            // a patched initializer leaves both creators unset
            CREATOR = null;
            JSON_CREATOR = null;
        } else {
            CREATOR = new Creator<TTUserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final TTUserInfo createFromParcel(Parcel parcel) {
                    // Can reach the private Parcel constructor because this anonymous class is
                    // nested inside TTUserInfo.
                    return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "e23f2d84285303ca3a8bb53f79e6ba5a", 4611686018427387904L, new Class[]{Parcel.class}, TTUserInfo.class) ? (TTUserInfo) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "e23f2d84285303ca3a8bb53f79e6ba5a", new Class[]{Parcel.class}, TTUserInfo.class) : new TTUserInfo(parcel);
                }

                @Override
                public final TTUserInfo[] newArray(int i) {
                    return new TTUserInfo[i];
                }
            };

            JSON_CREATOR = new JSONSupport.JSONCreator<TTUserInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final TTUserInfo createFromJSON(JSONObject object) {
                    // Builds through the JSONObject constructor unless PatchProxy takes the call.
                    return PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "63959b1a5d41917e9c7976f647a6f8b1", 4611686018427387904L, new Class[]{JSONObject.class}, TTUserInfo.class) ? (TTUserInfo) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "63959b1a5d41917e9c7976f647a6f8b1", new Class[]{JSONObject.class}, TTUserInfo.class) : new TTUserInfo(object);
                }

                @Override
                public final TTUserInfo[] newArray(int i) {
                    return new TTUserInfo[i];
                }
            };
        }
    }

    /**
     * The implicit super() runs TTResult's no-argument constructor, including its own PatchProxy
     * check, before this body.
     */
    public TTUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e15a43b57e2eeabea4c921cf7355ba62", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e15a43b57e2eeabea4c921cf7355ba62", new Class[0], Void.TYPE);
        }
    }

    /**
     * Private, so outside code can rebuild from a parcel only through CREATOR; like every
     * constructor here, it first runs TTResult() implicitly.
     */
    private TTUserInfo(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "68430ac7ed969e2565208a0c6cf31d64", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "68430ac7ed969e2565208a0c6cf31d64", new Class[]{Parcel.class}, Void.TYPE);
            return;
        }
        // Repeats the parent's four reads instead of calling super(in), then reads the three new
        // strings. The seven reads must match writeToParcel exactly; swapping token and userId
        // here would silently exchange their values.
        result = in.readString();
        errorMsg = in.readString();
        status = in.readString();
        errorCode = in.readInt();
        token = in.readString();
        unionId = in.readString();
        userId = in.readString();
    }

    /**
     * Chains to TTResult() rather than TTResult(JSONObject), so readFromJSON runs once, through
     * this class's override.
     */
    public TTUserInfo(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "d60dd8e3176a6a9a9047652eb940fead", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "d60dd8e3176a6a9a9047652eb940fead", new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            readFromJSON(json);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromJSON(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "058a137a2359e685f1469e8074b96f06", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "058a137a2359e685f1469e8074b96f06", new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // Null is ignored; otherwise all seven fields are replaced, with a missing token becoming
        // "" and a missing errorCode becoming 0.
        if (json != null) {
            result = json.optString("result");
            errorMsg = json.optString("errorMsg");
            status = json.optString("status");
            errorCode = json.optInt("errorCode");
            token = json.optString("token");
            unionId = json.optString("unionId");
            userId = json.optString("userId");
        }
    }

    @Override
    public JSONObject writeToJSON() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0212fce5c880402be1002365fda245d1", 4611686018427387904L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0212fce5c880402be1002365fda245d1", new Class[0], JSONObject.class);
        }
        // Same pattern as the parent: a new object filled by the one-argument overload.
        JSONObject json = new JSONObject();
        writeToJSON(json);
        return json;
    }

    @Override
    public void writeToJSON(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "11ff2251d78227533a0bb864c3829034", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "11ff2251d78227533a0bb864c3829034", new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // Writes into the caller's object, inherited keys first; other keys already there are
            // kept, and a null field removes any existing key of that name.
            json.put("result", result);
            json.put("errorMsg", errorMsg);
            json.put("status", status);
            json.put("errorCode", errorCode);
            json.put("token", token);
            json.put("unionId", unionId);
            json.put("userId", userId);
        } catch (JSONException ex) {
            // Only prints the trace, so json may hold just some of the seven keys when this
            // returns.
            ex.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, "c6f6f166eb4df4b76c03a554c338750e", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, "c6f6f166eb4df4b76c03a554c338750e", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Inherited fields first, then token, unionId and userId, the order in which the private
        // Parcel constructor reads them.
        out.writeString(result);
        out.writeString(errorMsg);
        out.writeString(status);
        out.writeInt(errorCode);
        out.writeString(token);
        out.writeString(unionId);
        out.writeString(userId);
    }
}
