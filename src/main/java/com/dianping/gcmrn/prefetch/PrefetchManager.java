/*
 * Holds a registry of performers keyed by scheme URL and dispatches prefetch work to them. The
 * registry is filled once, lazily, on the first getPerformers call made after the ServiceLoader is
 * loaded. Performers come from the ServiceLoader, plus one MrnPerformer and, for each entry of
 * SCHEMES, one predownload, one preload and one prenetwork performer. A lookup strips the query
 * from the path and uses the rest as the key, so a path only reaches performers whose getScheme
 * equals that string exactly. While pre-request is disabled in SsrConfig, dispatchPrefetch does
 * nothing.
 */
package com.dianping.gcmrn.prefetch;

import android.text.TextUtils;

import com.dianping.gcmrn.prefetch.performer.MrnPerformer;
import com.dianping.gcmrn.prefetch.performer.Performer;
import com.dianping.gcmrn.prefetch.performer.PreDownloadPerformer;
import com.dianping.gcmrn.prefetch.performer.PreNetworkPerformer;
import com.dianping.gcmrn.prefetch.performer.PreloadPerformer;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.tools.ActivityUrlUtils;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrefetchManager {


    /**
     * Maps a scheme string to its performers in load order. It is written only inside
     * loadPerformers, under the lock on this map.
     */
    public Map<String,List<Performer>> performersByScheme;

    /**
     * Each scheme here gets its own predownload, preload and prenetwork performer.
     */
    public static final String[] SCHEMES={"imeituan://www.meituan.com/mrn","imeituan://www.meituan.com/gc/mrn","imeituan://www.meituan.com/hotel/homepage","imeituan://www.meituan.com/hotel/list","imeituan://www.meituan.com/htmrn"};

   /**
    * Becomes true after the first successful load and is never reset, so later loadPerformers
    * calls do nothing.
    */
   public volatile boolean initialized;

   public PrefetchManager(){
       this.initialized=false;
       this.performersByScheme=new ConcurrentHashMap<>();
   }


   /**
    * Returns the first performer under the path's key whose getName equals name, or null.
    * Performers from the ServiceLoader are added before the built-in ones, so they win a name
    * clash under the same scheme.
    */
   public Performer findPerformer(String path,String name){
       List<Performer>performers=getPerformers(path);
       if(performers!=null){
           for(int i=0;i<performers.size();i++){
                Performer performer=performers.get(i);
                if(performer.getName().equals(name))
                    return performer;
            }
       }
       return null;
   }

   /**
    * An empty path returns null without triggering a load. A path whose query-less form has no
    * entry also returns null.
    */
   public List<Performer> getPerformers(String path){
       List<Performer>performers=null;
       if(!TextUtils.isEmpty(path)){
           loadPerformers();
           String key=ActivityUrlUtils.getUrlWithoutQuery(path);
           if(!TextUtils.isEmpty(key))
            performers=performersByScheme.get(key);
       }
       return performers;
   }


    public final void loadPerformers(){
        synchronized(performersByScheme){
            // If the ServiceLoader is not loaded yet, nothing is registered and initialized stays
            // false, so a later call tries again; until then every lookup returns null.
            if(!initialized && ServiceLoader.isLoaded()){
                List<Performer> performers=ServiceLoader.loadInstances(Performer.class, null);
                // A null result is replaced by an empty list, so the built-in performers are still
                // registered.
                if(performers==null)
                    performers=new ArrayList<>();
                performers.add(new MrnPerformer());
                for(String scheme: SCHEMES){
                    performers.add(new PreDownloadPerformer(scheme));
                    performers.add(new PreloadPerformer(scheme));
                    performers.add(new PreNetworkPerformer(scheme));
                }

                // Groups performers by getScheme. For example, the gc/mrn key collects
                // MrnPerformer together with that scheme's predownload, preload and prenetwork
                // performers.
                for(Performer p:performers){
                    if(!performersByScheme.containsKey(p.getScheme())){
                        performersByScheme.put(p.getScheme(),new ArrayList<Performer>());
                    }
                    performersByScheme.get(p.getScheme()).add(p);

                }

                initialized=true;
            }
        }
    }

    public void dispatchPrefetch(String path, String trigger, List<String> performerNameList) {
        if(SsrConfig.getInstance().isPreRequestEnabled()){
            // With names given, each name is looked up and executed without consulting
            // shouldPrefetch, and names with no performer are skipped.
            if(performerNameList!=null&&performerNameList.size()>0){
                for(int i=0;i<performerNameList.size();i++){
                    String name=performerNameList.get(i);
                    Performer performer=findPerformer(path,name);
                    if(performer!=null){
                        performer.execute(path,trigger);
                    }
                }
            }else{
                // With no names, every performer under the path's key runs in registry order, but
                // only if its own shouldPrefetch returns true.
                List<Performer>performers=getPerformers(path);
                if(performers!=null){
                    for(int i=0;i<performers.size();i++){
                        Performer performer=performers.get(i);
                        if(performer.shouldPrefetch(path,trigger)){
                            performer.execute(path,trigger);
                        }
                    }
                }
            }
        }
    }

    public static final class InstanceHolder {

        /**
         * The JVM initializes the holder class only once, when it is first used, so a single
         * instance is created lazily.
         */
        public static PrefetchManager INSTANCE = new PrefetchManager();

        public static PrefetchManager getInstance() {
            return INSTANCE;
        }

    }

    /**
     * 多线程单例模式
     */
    public static PrefetchManager getInstance() {
        return InstanceHolder.getInstance();
    }

}
