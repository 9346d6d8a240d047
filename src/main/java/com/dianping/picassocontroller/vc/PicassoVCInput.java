/*
 * Describes a script-driven view (script name, source, JSON props, size and extra data) and turns
 * it into a PicassoModel by running the script in a PicassoHost. render builds the host, calls
 * dispatchOnLoad, computes the model and sets loaded from it. loadAsync wraps render in an Rx
 * Observable that runs on the JS engine thread's looper and delivers on the main thread; load
 * wraps that Observable again. For parcels, writeFields writes tagged values ending in -1, and the
 * Parcel constructor reads tags until -1, accepting them in any order.
 */
package com.dianping.picassocontroller.vc;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picasso.PicassoTextUtils;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.rx.PicassoObservable;
import com.dianping.picassocontroller.jse.JsEngineManager;
import com.dianping.picassocontroller.monitor.ErrorCallback;
import com.dianping.picassocontroller.monitor.PicassoMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PicassoVCInput implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String jsName;
    public String jsContent;
    public String props;
    public int width;
    public int height;
    public boolean loaded;
    public PicassoHost.PicassoHostOptions options;
    public ErrorCallback errorCallback;
    public JSONObject extraData;
    public PicassoMonitor monitor;
    public PicassoModel model;
    /**
     * The host from the latest render; render destroys the previous host before replacing it.
     */
    public PicassoHost fragment;
    public Throwable error;

    /**
     * When set, a writer replaces writeFields entirely, so createFromParcel can read its output
     * only if it writes tagged values ending in -1.
     */
    public interface ParcelWriter {

        void writeParcel(PicassoVCInput input, Parcel parcel, int flags);
    }

    public PicassoVCInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11582581)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11582581);
        } else {
            // Only the monitor is created here; every other field keeps its Java default (null, 0
            // or false) until set.
            this.monitor = new PicassoMonitor();
        }
    }

    public final Observable<PicassoVCInput> loadAsync(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12938247)) {
            return (Observable)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12938247);
        } else {
            // These resets run as soon as loadAsync is called, before anyone subscribes.
            this.loaded = false;
            this.error = null;
            final PicassoVCInput input = this;
            // Nothing inside call runs until subscription, and each subscription runs render again
            // and builds a new host. The engine's looper is looked up now, when loadAsync is
            // called, not at subscription time.
            Observable<PicassoVCInput> res = Observable.create(new Observable.OnSubscribe<PicassoVCInput>() {
                @Override
                public void call(final Subscriber<? super PicassoVCInput> subscriber) {
                    // A callback is installed only if none is set, and it stays set afterwards, so
                    // later subscriptions report errors to the first subscriber's callback.
                    if(PicassoVCInput.this.errorCallback == null) {
                        PicassoVCInput.this.errorCallback = new ErrorCallback() {
                            @Override
                            public void onError(Exception e) {
                                subscriber.onError(e);
                            }
                        };
                    }
                    PicassoVCInput.this.render(context);
                    // render sets loaded, which is true only when the computed model is not
                    // null-valued.
                    if (PicassoVCInput.this.loaded) {
                        subscriber.onNext(input);
                    } else {
                        subscriber.onError(new Throwable("Result is null,check error"));
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(AndroidSchedulers.from(JsEngineManager.getInstance(context).getEngine().getJsThread().getLooper())).observeOn(AndroidSchedulers.mainThread());

            return res;
        }
    }

    public PicassoObservable<PicassoVCInput> load(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9535721)) {
            return (PicassoObservable)PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9535721);
        }
        // Calls loadAsync right away, so loaded and error are reset even if the result is never
        // subscribed.
        return PicassoObservable.createObservable(loadAsync(context));
    }

    public final void showJsNameWarning(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7568090)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7568090);
            return;
        }
        // The dialog is shown on the given context, with a fixed message.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setMessage("\u5f53\u524d\u9875\u9762\u6709PicassoVCInput\u672a\u8bbe\u7f6ejsName\uff0c\u9ebb\u70e6\u6dfb\u52a0\u4e0b \uff01\uff01\uff01");
        builder.show();
    }

    public final void render(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 132023)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 132023);
            return;
        }
        // The warning shows only in debug environments, when source is present but the name is
        // empty; rendering continues either way.
        if (TextUtils.isEmpty(this.jsName) && !TextUtils.isEmpty(this.jsContent)) {
            if (PicassoEnvironment.getPicassoEnvironment(context).isDebug) {
                this.showJsNameWarning(context);
            }
        }

        // With null or empty source, the error goes to the callback if one is set. Then loaded is
        // false and render returns early, with no new host built and the previous host left in
        // place.
        if (TextUtils.isEmpty(this.jsContent)) {
            if (this.errorCallback != null) {
                errorCallback.onError(new Exception("Js content is null"));
            }
            this.loaded = false;
            return;
        }

        // Null props become an empty object. Malformed props, such as "abc", throw JSONException,
        // print a stack trace and also become {}, so bad props never stop rendering.
        if (this.props == null) {
            this.props = "{}";
        }

        JSONObject propsObject;
        try {
            propsObject = new JSONObject(this.props);
        } catch (JSONException e) {
            e.printStackTrace();
            propsObject = new JSONObject();
        }

        // Width and height are converted with dp2px and then back with px2dip before they go into
        // the size object.
        float dpWidth = PicassoUtils.dp2px(context, width);
        float dpHeight = PicassoUtils.dp2px(context, height);

        JSONObject size = new JSONBuilder()
                .put("width", PicassoTextUtils.px2dip(context, dpWidth))
                .put("height", PicassoTextUtils.px2dip(context,dpHeight))
                .put("extraData", extraData).toJSONObject();
        // Only one host exists per input: the old one is destroyed before the new one is built.
        if (this.fragment != null) {
            this.fragment.destroy();
        }
        this.fragment = new PicassoHost(context, jsContent, propsObject, size, jsName);
        this.fragment.setHostType(2);
        this.fragment.setOptions(this.options);
        this.fragment.setErrorCallback(this.errorCallback);
        // Options and the error callback are applied before the script's dispatchOnLoad is called,
        // and the model is computed only after that call.
        this.fragment.callMethod("dispatchOnLoad");
        this.fragment.picassoModel = this.fragment.computeModel();
        // After a render this.model holds the host's current model, so getModel returns it.
        this.model = this.fragment.picassoModel;
        // The host also keeps the model in picassoModel, which writeFields prefers when a host
        // exists.
        this.loaded = !this.fragment.picassoModel.isNull();
    }

    /**
     * Destroys the host but keeps the fragment and model references, so getModel still returns the
     * last model.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11620865)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11620865);
            return;
        }
        if(this.fragment != null) {
            this.fragment.destroy();
        }
    }

    /**
     * Null until a render or a parcel read sets the model.
     */
    public PicassoModel getModel() {
        return this.model;
    }

    public static final Creator<PicassoVCInput> CREATOR = new Creator<PicassoVCInput>() {
        @Override
        public PicassoVCInput createFromParcel(Parcel in) {
            // Unparcelling goes through the tag-reading constructor below.
            return new PicassoVCInput(in);
        }

        @Override
        public PicassoVCInput[] newArray(int size) {
            return new PicassoVCInput[size];
        }
    };

    /**
     * Uses the live host's model if there is a host, otherwise this.model. A null extraData is
     * written as "", which the reader treats as absent, so null comes back as null.
     */
    public final void writeFields(Parcel out, int flags) {
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, 2138430)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, 2138430);
            return;
        }
        PicassoModel model = this.model;
        if (this.fragment != null) {
            model = this.fragment.picassoModel;
        }

        // Each value follows its int tag; -1 ends the list
        out.writeInt(31371);
        out.writeString(this.jsName);
        out.writeInt(49115);
        out.writeString(this.jsContent);
        out.writeInt(40114);
        out.writeString(this.props);
        out.writeInt(11718);
        out.writeInt(this.width);
        out.writeInt(37159);
        out.writeInt(this.height);
        out.writeInt(31638);
        // Written as 1 or 0; the reader treats any nonzero byte as true.
        out.writeByte((byte)(this.loaded ? 1 : 0));
        out.writeInt(7259);
        out.writeParcelable(model, flags);
        out.writeInt(61579);
        out.writeString(this.extraData == null ? "" : this.extraData.toString());
        out.writeInt(-1);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.isSupport(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, 10922463)) {
            PatchProxy.accessDispatch(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, 10922463);
            return;
        }
        // The writer receives this object and the same flags that writeFields would.
        if (this.parcelWriter != null) {
            this.parcelWriter.writeParcel(this, out, flags);
        } else {
            this.writeFields(out, flags);
        }

    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Fields missing from the parcel keep their defaults. Options, errorCallback, fragment and
     * parcelWriter are never parcelled, so a restored input has no host until render is called.
     */
    public PicassoVCInput(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 10615378)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 10615378);
        } else {
            this.monitor = new PicassoMonitor();
            // The extra data string is kept until the loop ends and parsed only then.
            String extraDataJson = null;

            for (int tag = in.readInt(); tag != -1; tag = in.readInt()) {
                switch (tag) {
                    case 31371:
                        this.jsName = in.readString();
                        break;
                    case 49115:
                        this.jsContent = in.readString();
                        break;
                    case 40114:
                        this.props = in.readString();
                        break;
                    case 11718:
                        this.width = in.readInt();
                        break;
                    case 37159:
                        this.height = in.readInt();
                        break;
                    case 31638:
                        this.loaded = in.readByte() != 0;
                        break;
                    case 7259:
                        this.model = in.readParcelable(PicassoModel.class.getClassLoader());
                        break;
                    case 61579:
                        extraDataJson = in.readString();
                }
            }

            // Null and "" both leave extraData null; invalid JSON prints a stack trace and also
            // leaves it null.
            if (!TextUtils.isEmpty(extraDataJson)) {
                try {
                    this.extraData = new JSONObject(extraDataJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Null by default, and never parcelled, so a restored input uses writeFields.
     */
    public ParcelWriter parcelWriter;
}
