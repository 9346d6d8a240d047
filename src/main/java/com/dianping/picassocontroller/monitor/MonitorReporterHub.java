/*
 * Sends monitoring reports to listeners through one shared hub. report passes an empty id to
 * reportWithPicassoId, which puts the id in a one-entry map under the key picassoId.
 * dispatchReport then hands the type and that map to each listener in list order.
 */
package com.dianping.picassocontroller.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonitorReporterHub {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MonitorListener> listeners;

    /**
     * Created once when the class loads, so getInstance returns this object unless the public
     * field is reassigned.
     */
    public static MonitorReporterHub instance = new MonitorReporterHub();

    public MonitorReporterHub() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9647294)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9647294);
        } else {
            listeners = new ArrayList<>();
        }
    }

    public static MonitorReporterHub getInstance() {
        return instance;
    }
    public void reportWithPicassoId(String type, String id){
        if (PatchProxy.isSupport(new Object[]{type, id}, this, changeQuickRedirect, 13705230)) {
            PatchProxy.accessDispatch(new Object[]{type, id}, this, changeQuickRedirect, 13705230);
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("picassoId",id);
        dispatchReport(type,map);
    }

    public void dispatchReport(String type,HashMap<String,String> params){
        if (PatchProxy.isSupport(new Object[]{type, params}, this, changeQuickRedirect, 13109287)) {
            PatchProxy.accessDispatch(new Object[]{type, params}, this, changeQuickRedirect, 13109287);
            return;
        }
        // Every listener gets the same map object, so a change one listener makes to it is seen by
        // the listeners after it.
        for(MonitorListener listener:listeners){
            listener.onReport(type,params);
        }
    }

    public void report(String type){

        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 13664042)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 13664042);
            return;
        }
        // A type-only report still carries a picassoId key, with an empty string as its value.
        reportWithPicassoId(type,"");
    }

    public interface MonitorListener {
            void onReport(String type,HashMap<String,String> params);
    }

}
