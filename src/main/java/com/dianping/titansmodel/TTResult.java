/*
 * Holds the outcome of one call (a status, a result string, an error message and an error code)
 * and converts it to and from an Android Parcel and an org.json JSONObject. Each format has a
 * writer and a constructor that reads the data back, and the Parcel writer and reader must keep
 * the same field order. Each constructor, the static initializer and each serialization method
 * first ask PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch. When it
 * does, the local body is skipped.
 */
package com.dianping.titansmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为了统一各种接口的返回值，定义了TTResult以表示一个接口调用的返回值
 */
public class TTResult
        implements Parcelable,
        JSONSerializable {

    /**
     * Hook object passed to every PatchProxy.isSupport and accessDispatch call made by this
     * class's own code; the anonymous creators below declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All four fields are public and both formats copy them as they are; a null string goes into a
     * Parcel as null but is left out of JSON.
     */
    public String status;

    public String result;

    public String errorMsg;

    public int errorCode;

    /**
     * Android looks this public static field up by name to rebuild instances from a Parcel; the
     * static block assigns it exactly once on either branch.
     */
    public final static Parcelable.Creator<TTResult> CREATOR;

    /**
     * JSON counterpart of CREATOR, which builds instances through the JSONObject constructor.
     */
    public final static JSONSupport.JSONCreator<TTResult> JSON_CREATOR;

    static {
        // This one isSupport check decides the whole initializer: true sends it to accessDispatch,
        // and false builds both creators.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "025f8936021b52e8922ac75a62dc0589", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "025f8936021b52e8922ac75a62dc0589", new Class[0], Void.TYPE);
            // a patched initializer leaves both creators unset
            CREATOR = null;
            JSON_CREATOR = null;
        } else {
            CREATOR = new Creator<TTResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final TTResult createFromParcel(Parcel parcel) {
                    // Builds through the Parcel constructor unless PatchProxy takes the call, in
                    // which case the dispatched value is cast and returned instead.
                    return PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "454bc8fd1a068dfbca19ef73d3701c4c", 4611686018427387904L, new Class[]{Parcel.class}, TTResult.class) ? (TTResult) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "454bc8fd1a068dfbca19ef73d3701c4c", new Class[]{Parcel.class}, TTResult.class) : new TTResult(parcel);
                }

                @Override
                public final TTResult[] newArray(int i) {
                    // Returns an array of i null slots; a negative i throws
                    // NegativeArraySizeException.
                    return new TTResult[i];
                }
            };

            JSON_CREATOR = new JSONSupport.JSONCreator<TTResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final TTResult createFromJSON(JSONObject object) {
                    return PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "460c5a4ca1b06cf92298f78a4c42b7dd", 4611686018427387904L, new Class[]{JSONObject.class}, TTResult.class) ? (TTResult) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "460c5a4ca1b06cf92298f78a4c42b7dd", new Class[]{JSONObject.class}, TTResult.class) : new TTResult(object);
                }

                @Override
                public final TTResult[] newArray(int i) {
                    return new TTResult[i];
                }
            };
        }
    }

    /**
     * Leaves every field at its default (null strings, errorCode 0) unless PatchProxy takes the
     * call; subclass constructors run this implicitly.
     */
    public TTResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e3a9dbfc8a3dae041bf3377b15fb61e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e3a9dbfc8a3dae041bf3377b15fb61e", new Class[0], Void.TYPE);
        }
    }

    public TTResult(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "17c6d5c34160822c35a049d90c195d18", 4611686018427387904L, new Class[]{Parcel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "17c6d5c34160822c35a049d90c195d18", new Class[]{Parcel.class}, Void.TYPE);
            return;
        }
        // Reads in the order writeToParcel writes: result, errorMsg, status, errorCode. Reordering
        // either side shifts values into the wrong fields.
        result = in.readString();
        errorMsg = in.readString();
        status = in.readString();
        errorCode = in.readInt();
    }

    /**
     * Delegates to readFromJSON, so a null json leaves every field at its default.
     */
    public TTResult(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "0da9dcd4ce926f1b1b5549ca91afdeed", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "0da9dcd4ce926f1b1b5549ca91afdeed", new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            readFromJSON(json);
        }
    }

    @Override
    public int describeContents() {
        // 0 reports that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    public void readFromJSON(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "d3d4263308552e6e90063733b6cb2793", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "d3d4263308552e6e90063733b6cb2793", new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // A null object is ignored and the fields keep their values. Missing keys become empty
        // strings and errorCode 0, so {"status":"ok"} gives status "ok", result "" and errorCode
        // 0.
        if (json != null) {
            result = json.optString("result");
            errorMsg = json.optString("errorMsg");
            status = json.optString("status");
            errorCode = json.optInt("errorCode");
        }
    }

    @Override
    public JSONObject writeToJSON() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6adf937214a6a48ec0ba72e2aacc5995", 4611686018427387904L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6adf937214a6a48ec0ba72e2aacc5995", new Class[0], JSONObject.class);
        }
        // Builds a fresh object and fills it through the one-argument overload.
        JSONObject json = new JSONObject();
        writeToJSON(json);
        return json;
    }

    public void writeToJSON(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "2944ec1ac72b347bf095045a4fa79605", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "2944ec1ac72b347bf095045a4fa79605", new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            // put with a null value removes the key, so a null field is left out, and reading that
            // JSON back gives "" instead of null.
            json.put("result", result);
            json.put("errorMsg", errorMsg);
            json.put("status", status);
            json.put("errorCode", errorCode);
        } catch (JSONException ex) {
            // Only the trace is printed and nothing is rethrown; keys put before the failure stay
            // in json.
            ex.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, "32c31ef5b504b42d932ba1edce1390c4", 4611686018427387904L, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, "32c31ef5b504b42d932ba1edce1390c4", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The order must match the Parcel constructor; subclasses append their own fields after
        // errorCode.
        out.writeString(result);
        out.writeString(errorMsg);
        out.writeString(status);
        out.writeInt(errorCode);
    }
}
