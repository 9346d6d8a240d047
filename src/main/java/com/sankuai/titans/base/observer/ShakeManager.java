/*
 * Keeps one shared shake dispatcher for the process. Listeners register through addListener: the
 * first registration starts a ShakeSensor, and the last removal stops it. Each shake the sensor
 * reports passes through canTrigger, which applies the two-second limit in shouldTrigger, before
 * notifyShake calls the listeners. The listener list, the sensor and the last-shake timestamp are
 * shared by all callers of getInstance. The sensor is built lazily on the first start.
 */
package com.sankuai.titans.base.observer;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class ShakeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Written once under the class lock in getInstance. It is volatile so threads that skip the
    * lock still see a fully built object.
    */
   public  static volatile  ShakeManager instance;
   /**
    * Stays null when the manager was built with a null context, and nothing below creates it
    * later.
    */
   public ArrayList<OnShakeListener> listeners=null;
   /**
    * Holds only the application context, so the long-lived singleton does not keep an Activity
    * alive.
    */
   public Context context;
    public ShakeSensor detector;
    /**
     * Epoch millis of the last shake let through. It starts at 0, so the first shake always passes
     * the two-second check.
     */
    public long lastShakeTime;

    public ShakeManager(Context context) {
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the rest of the body is skipped; the same guard opens every method below.
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,6722293)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,6722293);
            return;
        }
        if(context != null) {
            listeners=new ArrayList<>();
            this.context=context.getApplicationContext();
        }
    }
    /**
     * Double-checked locking: only the context from the first call is used. Later calls return the
     * existing instance and ignore their argument.
     */
    public static ShakeManager getInstance(Context context){
        if(PatchProxy.isSupport(new Object[]{context},null,changeQuickRedirect,2902865)){
           return (ShakeManager) PatchProxy.accessDispatch(new Object[]{context},null,changeQuickRedirect,2902865);

        }
        if(instance == null){
            synchronized (ShakeManager.class){
                if(instance == null){
                    instance = new ShakeManager(context);
                }
            }
        }
        return instance;
    }
    public interface OnShakeListener{
        void onShake();
    }
   public void notifyShake(){
       if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,890900)){
           PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,890900);
           return;
       }
        if(!listeners.isEmpty()) {
            // Iterates over a copy, so a listener may call addListener or removeListener from
            // onShake without a ConcurrentModificationException. Null entries are skipped.
            for ( OnShakeListener listener : new ArrayList<>(listeners)) {
                if(listener != null){
                    listener.onShake();
                }
            }
        }

    }

    // Lets a shake through at most once every two seconds.
    public final boolean shouldTrigger(){
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,8970557)){
           return (boolean) PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,8970557);
        }
        long now=System.currentTimeMillis();
        // With lastShakeTime at 10000, a shake at 11500 gives 1500 and is dropped. One at 12001
        // gives 2001, passes and becomes the new mark.
        if(now - lastShakeTime > 2000){
            lastShakeTime = now;
            return true;
        }
        return false;
    }
    public void stopDetector(){
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,641489)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,641489);
            return;
        }
        if(detector != null){
            detector.stop();
        }
    }
    public void startDetector(){
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,15572620)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,15572620);
            return;
        }
        if(context == null){
            return;
        }
        // The sensor and its callback are built once and reused on later starts, because
        // stopDetector stops the sensor but keeps the object.
        if(detector == null){
          detector=new ShakeSensor(context);
            detector.setShakeCallback(new ShakeSensor.ShakeCallback() {
                @Override
                public void onShake() {
                    // The sensor already limits reports to one per second; this check adds the
                    // manager-wide two-second limit.
                    if(canTrigger(ShakeManager.this)){
                        notifyShake();
                    }
                }
            });
        }
        detector.start();
    }
    public void addListener(OnShakeListener listener){
        if(PatchProxy.isSupport(new Object[]{listener},this,changeQuickRedirect,16186956)){
            PatchProxy.accessDispatch(new Object[]{listener},this,changeQuickRedirect,16186956);
            return;
        }
        // Checked before adding, so the detector starts only when the first listener arrives. A
        // listener already in the list is not added twice.
        if(listeners.isEmpty()){
            startDetector();
        }
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }
    public void removeListener(OnShakeListener listener){
        if(PatchProxy.isSupport(new Object[]{listener},this,changeQuickRedirect,12937373)){
            PatchProxy.accessDispatch(new Object[]{listener},this,changeQuickRedirect,12937373);
            return;
        }
        listeners.remove(listener);
        // Stops the sensor once the last listener is gone; a later addListener starts it again.
        if(listeners.isEmpty()){
            stopDetector();
        }
    }

    public static boolean canTrigger(ShakeManager manager){
        return manager.shouldTrigger();
    }

}
