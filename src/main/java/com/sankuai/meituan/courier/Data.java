/*
 * Pairs a string key with an arbitrary value and can be passed as a Parcelable while carrying only
 * the key. save() stores the value in DataManager under that key, and CREATOR rebuilds an object
 * by reading the key back and fetching the value from DataManager. The value seen after
 * unparcelling is therefore whatever DataManager holds for that key at that moment.
 */
package com.sankuai.meituan.courier;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Data
    implements Parcelable {

    public String key;
    public Object value;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reads exactly the one string that writeToParcel writes; the two must stay in step or the
     * parcel is misread.
     */
    public static final android.os.Parcelable.Creator<Data> CREATOR = new android.os.Parcelable.Creator<Data>() {

        public Data createFromParcel(Parcel parcel)
        {
            String s = parcel.readString();
            return new Data(s, DataManager.getInstance().get(s));
        }

        public Data[] newArray(int i)
        {
            return new Data[i];
        }

    };

    public Data(String s, Object obj)
    {
        Object aobj[] = {
            s, obj
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 11649822))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 11649822);
        } else
        {
            key = s;
            value = obj;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public String getKey()
    {
        return key;
    }

    public void save()
    {
        Object aobj[] = new Object[0];
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 14930068))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 14930068);
            return;
        } else
        {
            DataManager.getInstance().put(key, value);
            return;
        }
    }

    /**
     * Shows the value rather than the key, and the literal text "null" when no value is set.
     */
    public String toString()
    {
        Object aobj[] = new Object[0];
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 2451694))
        {
            return (String)PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 2451694);
        }
        String s;
        if(value != null)
        {
            s = value.toString();
        } else
        {
            s = "null";
        }
        return s;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        Object aobj[] = {
            parcel, Integer.valueOf(i)
        };
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 253293))
        {
            PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 253293);
            return;
        } else
        {
            // Only the key is written and the value never enters the parcel, so the receiving side
            // depends on DataManager holding it, which save() arranges.
            parcel.writeString(key);
            return;
        }
    }

}
