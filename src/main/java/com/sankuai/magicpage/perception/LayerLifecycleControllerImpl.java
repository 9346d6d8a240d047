/*
 * Keeps a registry of layer lifecycles in three tiers chosen by the strings "strong", "middle" and
 * "weak". For each tier it also tracks the layers currently showing and those shown since the last
 * clearShownLayers. Loading the class installs one instance as LayerLifecycleController.instance.
 * Callers register through registerLayer or registerBadge, then pass the returned object to show
 * and hide, which act only on objects held in that tier's registry. Any other key gets a fresh map
 * or ShowingLayers on each call, so nothing under it is kept.
 */
package com.sankuai.magicpage.perception;

import android.support.annotation.Keep;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.core.perception.LayerLifecycle;
import com.sankuai.magicpage.core.perception.LayerLifecycleController;
import com.sankuai.magicpage.model.PageInfo;
import com.sankuai.magicpage.util.HierarchyParser;
import com.sankuai.meituan.skyeye.library.core.SkyeyeSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class LayerLifecycleControllerImpl extends LayerLifecycleController {

    static {
        // Runs once when the class is initialized, so the shared instance exists as soon as
        // anything loads this class.
        LayerLifecycleController.instance = new LayerLifecycleControllerImpl();
    }

    /**
     * Registries keyed by the name passed at registration and created lazily by getLayers. They
     * are plain HashMaps, unlike the ConcurrentHashMaps used for showing state.
     */
    public Map<String, LayerLifecycle> strongLayers;
    public Map<String, LayerLifecycle> middleLayers;
    public Map<String, LayerLifecycle> weakLayers;

    public class StrongShowingLayers extends ShowingLayers {

        /**
         * After the layer is added, two or more showing strong layers trigger a conflict event.
         * Tags "a" and "b" build "_a_b", and replaceFirst drops the leading underscore to give
         * "a_b". The order follows the map's iteration, not show order.
         */
        @Override
        public void show2(LayerLifecycle layerLifecycle) {
            super.show2(layerLifecycle);
            // 强图层同时展示多个时上报冲突
            if (showingLayers != null && showingLayers.size() > 1) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : showingLayers.keySet()) {
                    stringBuilder.append('_').append(key);
                }
                SkyeyeSettings.reportEvent("MagicSky", "show_conflict", stringBuilder.toString().replaceFirst("_", ""), "", null);
            }
        }
    }

    /**
     * Both maps are keyed by tag and created lazily. showingLayers follows show and hide, while
     * shownLayers only grows until clearShownLayers empties it, so a hidden layer still counts as
     * shown.
     */
    public class ShowingLayers {
        public Map<String, LayerLifecycle> showingLayers;
        public Map<String, LayerLifecycle> shownLayers;

        public void show2(LayerLifecycle layerLifecycle) {
            if (showingLayers == null) {
                showingLayers = new ConcurrentHashMap<>();
            }
            showingLayers.put(layerLifecycle.getTag(), layerLifecycle);
            if (shownLayers == null) {
                shownLayers = new ConcurrentHashMap<>();
            }
            shownLayers.put(layerLifecycle.getTag(), layerLifecycle);
        }

        /**
         * Creates the map even when the argument is null; removal touches only showingLayers.
         */
        public void hide2(LayerLifecycle layerLifecycle) {
            if (showingLayers == null) {
                showingLayers = new ConcurrentHashMap<>();
            }
            if (layerLifecycle != null) {
                showingLayers.remove(layerLifecycle.getTag());
            }
        }

    }

    /**
     * Created in the constructor, so the three known tiers never return null from
     * getShowingLayers; only the strong tier uses the conflict-reporting subclass.
     */
    public ShowingLayers showingStrongLayers;
    public ShowingLayers showingMiddleLayers;
    public ShowingLayers showingWeakLayers;

    public LayerLifecycleControllerImpl() {
        showingStrongLayers = new StrongShowingLayers();
        showingMiddleLayers = new ShowingLayers();
        showingWeakLayers = new ShowingLayers();
    }

    /**
     * Returns null when key is null or name or pageName is empty. Lookup is by name only, so the
     * first registration under a name wins: a later call with a different isPage, or a
     * registerBadge call with that name in the same tier, gets the existing object. For an unknown
     * key the map is discarded, so a new, unretained lifecycle is returned each time.
     */
    @Override
    public LayerLifecycle registerLayer(String key, boolean isPage, String name, String pageName) {
        if (key == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(pageName)) {
            return null;
        }

        Map<String, LayerLifecycle> layers = getLayers(key);
        LayerLifecycle layerLifecycle = layers.get(name);
        if (layerLifecycle == null) {
            layerLifecycle = createLayerLifecycle(key, isPage, name, pageName);
            layers.put(name, layerLifecycle);
        }

        return layerLifecycle;
    }

    /**
     * Shares the tier maps with registerLayer; areaName is not checked.
     */
    @Override
    public LayerLifecycle registerBadge(String key, boolean isPage, String name, String pageName, String areaName) {
        if (key == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(pageName)) {
            return null;
        }

        Map<String, LayerLifecycle> layers = getLayers(key);
        LayerLifecycle layerLifecycle = layers.get(name);
        if (layerLifecycle == null) {
            layerLifecycle = createBadgeLifecycle(key, name, pageName, areaName);
            layers.put(name, layerLifecycle);
        }

        return layerLifecycle;
    }

    /**
     * An unknown type looks in a new empty map and therefore returns null.
     */
    @Override
    public LayerLifecycle get(String type, String name) {
        if (type == null || TextUtils.isEmpty(name)) {
            return null;
        }

        return getLayers(type).get(name);
    }

    @Override
    public void show(LayerLifecycle layerLifecycle) {
        if (layerLifecycle == null) {
            return;
        }

        if (getLayers(layerLifecycle.getKey()).containsValue(layerLifecycle)) {
            getShowingLayers(layerLifecycle.getKey()).show2(layerLifecycle);
        }
    }

    /**
     * Uses the same registry check as show; hiding leaves shownLayers untouched.
     */
    @Override
    public void hide(LayerLifecycle layerLifecycle) {
        if (layerLifecycle == null) {
            return;
        }

        if (getLayers(layerLifecycle.getKey()).containsValue(layerLifecycle)) {
            getShowingLayers(layerLifecycle.getKey()).hide2(layerLifecycle);
        }
    }

    /**
     * An unknown type gets a fresh ShowingLayers whose map is null, so the count is 0.
     */
    @Override
    public int getShowingLayerCount(String type) {
        Map<String, LayerLifecycle> layers = getShowingLayers(type).showingLayers;
        return layers == null ? 0 : layers.size();
    }

    /**
     * For page layers, the tag is parsed as a long page id (0 if parsing fails) to look up
     * PageInfo. The page name is used when present, otherwise the tag. Because names go into a
     * set, two layers resolving to one page name appear once, so the size can be below
     * getShowingLayerCount.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public Set<String> getShowingLayerNames(String type) {
        ShowingLayers showingLayers = getShowingLayers(type);
        Set<String> nameSet = new HashSet<>();
        Map<String, LayerLifecycle> layers = showingLayers.showingLayers;
        if (layers != null) {
            for (Map.Entry<String, LayerLifecycle> entry : layers.entrySet()) {
                if (entry.getValue() instanceof PageLayerLifecycle) {
                    String layerName = entry.getValue().getTag();
                    PageInfo pageInfo = MagicPage.getInstance().getPageInfo(HierarchyParser.parseLong(layerName, 0L));
                    if (pageInfo != null && pageInfo.pageDetail != null && !TextUtils.isEmpty(pageInfo.pageDetail.getPageName())) {
                        // 优先使用PageDetail中的名称
                        nameSet.add(pageInfo.pageDetail.getPageName());
                    } else {
                        // 兜底使用图层名
                        nameSet.add(entry.getValue().getTag());
                    }
                } else {
                    nameSet.add(entry.getValue().getTag());
                }
            }
        }
        return nameSet;
    }

    /**
     * Names the shown history the same way as getShowingLayerNames, except that a page layer whose
     * PageInfo lookup returns null is left out instead of falling back to its tag.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public Set<String> getShownLayerNames(String type) {
        ShowingLayers showingLayers = getShowingLayers(type);
        Set<String> nameSet = new HashSet<>();
        Map<String, LayerLifecycle> layers = showingLayers.shownLayers;
        if (layers != null) {
            for (Map.Entry<String, LayerLifecycle> entry : layers.entrySet()) {
                if (entry.getValue() instanceof PageLayerLifecycle) {
                    String layerName = entry.getValue().getTag();
                    PageInfo pageInfo = MagicPage.getInstance().getPageInfo(HierarchyParser.parseLong(layerName, 0L));
                    if (pageInfo != null) {
                        if (pageInfo.pageDetail != null && !TextUtils.isEmpty(pageInfo.pageDetail.getPageName())) {
                            // 优先使用PageDetail中的名称
                            nameSet.add(pageInfo.pageDetail.getPageName());
                        } else {
                            // 兜底使用图层名
                            nameSet.add(entry.getValue().getTag());
                        }
                    }
                } else {
                    nameSet.add(entry.getValue().getTag());
                }
            }
        }
        return nameSet;
    }

    /**
     * Empties only the shown history of the three tiers. Registries and currently showing maps
     * stay, so a still-visible layer reappears in shownLayers only at its next show.
     */
    @Override
    public void clearShownLayers() {
        ShowingLayers strong = getShowingLayers("strong");
        if (strong != null && strong.shownLayers != null) {
            strong.shownLayers.clear();
        }
        ShowingLayers middle = getShowingLayers("middle");
        if (middle != null && middle.shownLayers != null) {
            middle.shownLayers.clear();
        }
        ShowingLayers weak = getShowingLayers("weak");
        if (weak != null && weak.shownLayers != null) {
            weak.shownLayers.clear();
        }
    }

    /**
     * isPage picks the page kind, whose tag getShowingLayerNames and getShownLayerNames later
     * parse as a page id.
     */
    private LayerLifecycle createLayerLifecycle(String key, boolean isPage, String name, String pageName) {
        if (isPage) {
            return new PageLayerLifecycle(key, name, pageName);
        } else {
            return new GeneralLayerLifecycle(key, name, pageName);
        }
    }

    /**
     * The registered name goes into the tag position and pageName into the name position, matching
     * the tag-keyed showing maps.
     */
    private LayerLifecycle createBadgeLifecycle(String key, String name, String pageName, String areaName) {
        return new BadgeLayerLifecycle(key, name, pageName, areaName);
    }

    /**
     * Unrecognized keys, null included, get a new map that is not stored, so anything put into it
     * is lost after the call.
     */
    private Map<String, LayerLifecycle> getLayers(String key) {
        Map<String, LayerLifecycle> map;
        if (TextUtils.equals(key, "middle")) {
            if (middleLayers == null) {
                middleLayers = new HashMap<>();
            }
            map = middleLayers;
        } else if (TextUtils.equals(key, "weak")) {
            if (weakLayers == null) {
                weakLayers = new HashMap<>();
            }
            map = weakLayers;
        } else if (TextUtils.equals(key, "strong")) {
            if (strongLayers == null) {
                strongLayers = new HashMap<>();
            }
            map = strongLayers;
        } else {
            map = new HashMap<>();
        }

        return map;
    }

    /**
     * An unrecognized key gets a new ShowingLayers that is not stored, so show and hide through it
     * leave no trace.
     */
    private ShowingLayers getShowingLayers(String key) {
        ShowingLayers map;
        if (TextUtils.equals(key, "middle")) {
            map = showingMiddleLayers;
        } else if (TextUtils.equals(key, "weak")) {
            map = showingWeakLayers;
        } else if (TextUtils.equals(key, "strong")) {
            map = showingStrongLayers;
        } else {
            map = new ShowingLayers();
        }

        return map;
    }
}
