/*
 * Provides a process-wide service object, chosen once through the service loader, whose base
 * methods return fixed defaults: no queue limit, switches off, and null for signing and reports.
 * getInstance loads the implementations registered under one key and keeps the first, falling back
 * to a plain instance, so a registered subclass can override these defaults.
 */
package com.sankuai.meituan.common.net.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetControllerCenterService
{

    public NetControllerCenterService()
    {
    }

    public static NetControllerCenterService getInstance()
    {
        Object aobj[] = new Object[0];
        if(PatchProxy.isSupport(aobj, null, changeQuickRedirect, 10462577))
        {
            return (NetControllerCenterService)PatchProxy.accessDispatch(aobj, null, changeQuickRedirect, 10462577);
        }
        // Double-checked locking: the unsynchronized check keeps the path lock-free once set up,
        // and the second check inside the lock stops two racing threads from both loading.
        if(!initialized)
        {
            synchronized(NetControllerCenterService.class)
            {
                if(!initialized)
                {
                    List list = ServiceLoader.loadInstances(NetControllerCenterService.class, "mt_net_controller_center_service_key");
                    if(list != null && !list.isEmpty())
                    {
                        instance = (NetControllerCenterService)list.get(0);
                    } else
                    {
                        instance = new NetControllerCenterService();
                    }
                    // Set only after instance is assigned; both fields are volatile, so a thread
                    // that reads initialized as true also sees the assigned instance.
                    initialized = true;
                }
            }
        }
        return instance;
    }

    public int getQueueLimit()
    {
        Object aobj[] = new Object[0];
        if(PatchProxy.isSupport(aobj, this, changeQuickRedirect, 3414431))
        {
            return ((Integer)PatchProxy.accessDispatch(aobj, this, changeQuickRedirect, 3414431)).intValue();
        } else
        {
            // Integer.MAX_VALUE, so the base class imposes no practical limit.
            return 0x7fffffff;
        }
    }

    public boolean isEnabled()
    {
        return false;
    }

    public boolean isRetryEnabled()
    {
        return false;
    }

    public String signRequest(NetRequest netrequest, byte abyte0[], HashMap<String, String> hashmap, HashMap<String, String> hashmap1, int i)
    {
        return null;
    }

    public Map<String, Object> getReport(String s, long l, long l1)
    {
        return null;
    }

    public boolean isSampling()
    {
        return false;
    }

    public boolean isDegraded()
    {
        return false;
    }

    public static volatile NetControllerCenterService instance;
    public static volatile boolean initialized = false;
    public static ChangeQuickRedirect changeQuickRedirect;

}
