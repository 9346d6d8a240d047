/*
 * Holds network location data in one lazily created shared instance whose public fields callers
 * read and write directly. getInstance creates it on first call under a lock on the class object;
 * the constructor starts both timestamps at -1.
 */
package com.meituan.android.phoenix.atom.net;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetLocationState {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NetLocationState()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7892316)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7892316);
            return;
        } else {
            lastUpdateTime = -1L;
            cityName = "";
            lastLocateTime = -1L;
            return;
        }
    }

    public static final NetLocationState getInstance()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9024335)) {
            return (NetLocationState)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9024335);
        }
        // The second null check inside the synchronized block stops two threads that both saw null
        // from each creating an instance.
        if (instance == null)
        {
            synchronized (NetLocationState.class)
            {
                if (instance == null)
                    instance = new NetLocationState();
            }
        }
        return instance;
    }

    public static NetLocationState instance;
    public String url;
    public MtLocation location;
    public int errorCode;
    public long lastUpdateTime;
    public String cityName;
    public long cityId;
    public long lastLocateTime;


}
