/*
 * Compares two lists of operations after rewriting each item's JSON args into a normalized form,
 * so that equal operations compare equal. One list is built from raw maps given through
 * setRawOperations, the other from item arrays given through setOperationItems. checkOperations
 * drives the flow: it builds both lists through buildSsrOperations and buildCsrOperations, which
 * share computeTag, normalizeIds, markFlag and normalizeArgs, and it collects module-key maps
 * along the way. If both lists are non-null, verifyDiff finds items present in only one list, logs
 * them, stores counts and a JSON result in debug mode, and then clears the inputs. All inputs live
 * on the singleton instance, and the setters and builders are synchronized on it.
 */
package com.dianping.gcmrn.ssr.tools;

import android.util.Log;
import android.widget.TextView;

import com.dianping.codelog.Logger;
import com.dianping.gcmrn.model.MRNOperationEqualItem;
import com.dianping.gcmrn.model.MRNOperationItem;
import com.dianping.gcmrn.ssr.bridge.MRNCSROperationModule;
import com.dianping.gcmrn.tools.AppInfo;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CsrOperationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Items copied by the last setOperationItems call; buildCsrOperations rewrites their args in
     * place, and reset sets this back to null.
     */
    public MRNOperationEqualItem[] operationItems;
    /**
     * Raw entries from setRawOperations; each must be a HashMap with a String "method" and
     * optionally a JSON String under "args", otherwise buildSsrOperations drops it.
     */
    public ArrayList rawOperations;
    /**
     * Compared with each computed tag in computeTag, and outside debug mode with the sequence
     * passed to checkOperations; reset leaves it unchanged.
     */
    public int lastSeq;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile CsrOperationManager instance;
    public TextView textView;
    /**
     * This and csrDiffCount hold the sizes of the last diff; verifyDiff writes them only in debug
     * mode, and reset leaves them as they are.
     */
    public int ssrDiffCount;
    public int csrDiffCount;
    /**
     * Optional text added to the failure log in verifyDiff when not null; reset clears it.
     */
    public String requestParams;

    public CsrOperationManager() {
        // When a patch redirect is registered for this constructor it handles the call and the
        // defaults below are skipped; every method here that starts with this check behaves the
        // same way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7776264)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7776264);
            return;
        }
        operationItems = null;
        rawOperations = null;
        lastSeq = 0;
        textView = null;
        ssrDiffCount = 0;
        csrDiffCount = 0;
        requestParams = null;
    }

    public static CsrOperationManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7846423)) {
            return (CsrOperationManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7846423);
        }
        // The outer check avoids taking the class lock once the instance exists; the inner check
        // keeps two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (CsrOperationManager.class) {
                if (instance == null) {
                    instance = new CsrOperationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each element is turned into JSON text by toJson2 and parsed back as a JSONObject, so String
     * elements must already hold JSON object text. On the first JSONException the loop stops, and
     * the array built so far is returned.
     */
    public <T> String toJsonArray(T[] object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 9557090)) {
            return (String) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 9557090);
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < object.length; i++) {
                jsonArray.put(new JSONObject(toJson2(object[i])));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    /**
     * Clears the inputs of one comparison so the next checkOperations call starts from fresh data;
     * lastSeq and the diff counts are kept.
     */
    public final synchronized void reset() {
        rawOperations = null;
        operationItems = null;
        requestParams = null;
    }

    public final void verifyDiff(final List<MRNOperationEqualItem> ssrOperations, final List<MRNOperationEqualItem> csrOperations, final List<Map> ssrKeyMapList, final List<Map> csrKeyMapList) {
        if (PatchProxy.isSupport(new Object[]{ssrOperations, csrOperations, ssrKeyMapList, csrKeyMapList}, this, changeQuickRedirect, 12488173)) {
            PatchProxy.accessDispatch(new Object[]{ssrOperations, csrOperations, ssrKeyMapList, csrKeyMapList}, this, changeQuickRedirect, 12488173);
            return;
        }
        // Membership uses the items' equals through List.contains, so each direction is a scan of
        // the whole other list. An item that appears twice on one side and once on the other
        // counts as matched, because duplicates are not counted.
        List<MRNOperationEqualItem> ssrDiffOp = new ArrayList<>();
        for (MRNOperationEqualItem ssrOp : ssrOperations) {
            if (!csrOperations.contains(ssrOp)) {
                ssrDiffOp.add(ssrOp);
            }
        }
        List<MRNOperationEqualItem> csrDiffOp = new ArrayList<>();
        for (MRNOperationEqualItem csrOp : csrOperations) {
            if (!ssrOperations.contains(csrOp)) {
                csrDiffOp.add(csrOp);
            }
        }
        // In debug mode the counts and the stored "diffOpResult" snapshot are written even when
        // both diffs are empty, so each comparison overwrites the previous snapshot.
        if (AppInfo.isDebugMode()) {
            int nSsrDiff = ssrDiffOp.size();
            int nCsrDiff = csrDiffOp.size();
            setSsrDiffCount(nSsrDiff);
            setCsrDiffCount(nCsrDiff);

            // The pop-up is triggered only when some item differs and the diff pop switch is not
            // set.
            if ((ssrDiffOp.size() > 0 || csrDiffOp.size() > 0) && !SsrSwitches.isDiffPopDisabled()) {
                DevKitHelper.triggerSsrClick();
            }
            Map<String, Object> diffOpResult = new HashMap<>();
            diffOpResult.put("ssrDiffOp", ssrDiffOp);
            diffOpResult.put("csrDiffOp", csrDiffOp);
            diffOpResult.put("ssrKeyMapList", ssrKeyMapList);
            diffOpResult.put("csrKeyMapList", csrKeyMapList);
            Gson gson = new Gson();
            StorageManager.getInstance(AppInfo.getApplication()).setString("diffOpResult", gson.toJson(diffOpResult), 0);
        }
        // Logged in every build mode, but only on a mismatch; requestParams is added when present
        // so the failure can be matched to its request.
        if (ssrDiffOp.size() > 0 || csrDiffOp.size() > 0) {
            Map<String, Object> diffOpResult = new HashMap<>();
            diffOpResult.put("ssrDiffOp", ssrDiffOp);
            diffOpResult.put("csrDiffOp", csrDiffOp);
            if (requestParams != null) {
                diffOpResult.put("requestParams", requestParams);
            }
            Gson gson = new Gson();
            Logger.log(MRNCSROperationModule.class, "diffVerifiedFail", gson.toJson(diffOpResult));
        }
        // Clears the inputs after a match too, so the same data is not compared twice.
        reset();
    }

    /**
     * Returns null when no raw input is set or no entry yields a method, which makes
     * checkOperations skip the comparison. Any entry that fails a cast or a parse is logged and
     * dropped, and the remaining entries are still built. Key maps for module containers are
     * appended to the given list.
     */
    public final synchronized List<MRNOperationEqualItem> buildSsrOperations(final List<Map> ssrKeyMapList) {
        if (PatchProxy.isSupport(new Object[]{ssrKeyMapList}, this, changeQuickRedirect, 13014690)) {
            return (List<MRNOperationEqualItem>) PatchProxy.accessDispatch(new Object[]{ssrKeyMapList}, this, changeQuickRedirect, 13014690);
        }
        if (rawOperations == null) {
            return null;
        }
        List<MRNOperationEqualItem> ssrOperations = new ArrayList<>();
        for (Object op : rawOperations) {
            try {
                MRNOperationEqualItem operationItem = new MRNOperationEqualItem();
                Map operationMap = (HashMap) op;
                if (operationMap.containsKey("method")) {
                    operationItem.method = (String) operationMap.get("method");
                }
                if (operationMap.containsKey("args")) {
                    String argsContent = (String) operationMap.get("args");
                    Gson gson = new Gson();

                    // Parsing into a HashMap class makes Gson turn JSON numbers into Double and
                    // nested objects into LinkedTreeMap, which is what computeTag, normalizeIds
                    // and normalizeArgs test for and cast to.
                    Map<String, Object> argsMap = gson.fromJson(argsContent, (new HashMap<String, Object>()).getClass());
                    // Order matters here: computeTag and normalizeIds read numbers before
                    // normalizeArgs turns the doubles under "3" into strings. collectModuleKey
                    // reads "3" only after the ignored props have been removed.
                    long tag = computeTag(argsMap);

                    Object OPID = normalizeIds(argsMap);
                    markFlag(argsMap);
                    normalizeArgs(argsMap);
                    operationItem.args = gson.toJson(argsMap);

                    collectModuleKey(OPID, argsMap, tag, ssrKeyMapList);

                }
                // Entries without a "method" key are left out even when they carry args.
                if (operationItem.method != null) {
                    ssrOperations.add(operationItem);
                }
            } catch (Exception e) {
                Log.e("setCSROperation ERROR", e.getMessage());
            }
        }
        if (ssrOperations.size() <=0)return null;
        return ssrOperations;

    }

    /**
     * Reduces each number in an array under "1" to its value modulo 1000000 as a long, so
     * 123456789.0 becomes 456789; any other value is put back unchanged. Each element must be a
     * Double, otherwise the cast throws and the calling builder drops the operation.
     */
    public final Object normalizeIds(final Map<String, Object> argsMap) {
        if (PatchProxy.isSupport(new Object[]{argsMap}, this, changeQuickRedirect, 14697314)) {
            return PatchProxy.accessDispatch(new Object[]{argsMap}, this, changeQuickRedirect, 14697314);
        }
        Object OPID = argsMap.get("1");
        if (OPID instanceof ArrayList) {
            ArrayList array = (ArrayList) OPID;
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    array.set(i, (long) ((double) array.get(i)) % 1000000L);
                }
                OPID = array;
            }
        }
        argsMap.put("1", OPID);
        return OPID;
    }

    /**
     * Only the top-level entries of the map under "3" are touched. Each Double becomes a string
     * from formatNumber, so 12.34567 and 12.3459 both become "12.345" and 5.0 becomes "5". Props
     * that SsrConfig lists as ignored are then removed, so they never cause a difference. An empty
     * or missing map is left as it is.
     */
    public final void normalizeArgs(final Map<String, Object> argsMap) {
        if (PatchProxy.isSupport(new Object[]{argsMap}, this, changeQuickRedirect, 699253)) {
            PatchProxy.accessDispatch(new Object[]{argsMap}, this, changeQuickRedirect, 699253);
            return;
        }
        if (argsMap.get("3") instanceof LinkedTreeMap) {
            LinkedTreeMap argsInnerMap = (LinkedTreeMap) argsMap.get("3");
            if (argsInnerMap.size() > 0) {
                for (Object item : argsInnerMap.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (entry.getValue() instanceof Double) {
                        entry.setValue(formatNumber((Double) entry.getValue()));
                    }
                }
                List<String> ignoreDiffProps = SsrConfig.getInstance().getDiffIgnoreProps();
                if (ignoreDiffProps != null && ignoreDiffProps.size() > 0) {
                    for (String prop : ignoreDiffProps) {
                        argsInnerMap.remove(prop);
                    }
                }
            argsMap.put("3", argsInnerMap);
            }
        }
    }

    /**
     * Works on the stored items directly, so their args are rewritten in place. Items whose method
     * contains "StatusBarManager" are skipped, and an item with a null method or unparsable args
     * throws and is dropped by the catch. Returns null when there are no items or none survive.
     */
    public final synchronized List<MRNOperationEqualItem> buildCsrOperations(final List<Map> csrKeyMapList) {
        if (PatchProxy.isSupport(new Object[]{csrKeyMapList}, this, changeQuickRedirect, 11277320)) {
            return (List<MRNOperationEqualItem>) PatchProxy.accessDispatch(new Object[]{csrKeyMapList}, this, changeQuickRedirect, 11277320);
        }
        if (operationItems == null || operationItems.length <= 0) {
            return null;
        }
        List<MRNOperationEqualItem> list = Arrays.asList(operationItems);
        List<MRNOperationEqualItem> csrOperations = new ArrayList<>();

        for (MRNOperationEqualItem op : list) {
            try {
                if (op.method.contains("StatusBarManager")) {
                    continue;
                }
                String argsContent = op.args;
                Gson gson = new Gson();
                Map<String, Object> argsMap = gson.fromJson(argsContent, (new HashMap<String, Object>()).getClass());
                long tag = computeTag(argsMap);
                Object OPID = normalizeIds(argsMap);
                markFlag(argsMap);
                normalizeArgs(argsMap);
                op.args = gson.toJson(argsMap);
                // The item is added before collectModuleKey runs, so an exception there still
                // leaves the operation in the list.
                csrOperations.add(op);
                collectModuleKey(OPID, argsMap, tag, csrKeyMapList);
            } catch (Exception e) {
                Log.e("setCSROperation ERROR", e.getMessage());
            }
        }
        if (csrOperations.size() <=0)return null;
        return csrOperations;


    }

    /**
     * Reads the number under "0", keeps it modulo 1000000 and writes it back as a long, so
     * 3000042.0 gives 42. A result equal to lastSeq is replaced by 1. A missing or non-numeric "0"
     * throws, which drops the operation in the calling builder.
     */
    public final synchronized long computeTag(final Map<String, Object> argsMap) {
        if (PatchProxy.isSupport(new Object[]{argsMap}, this, changeQuickRedirect, 14891523)) {
            return (long) PatchProxy.accessDispatch(new Object[]{argsMap}, this, changeQuickRedirect, 14891523);
        }
        long tag = (long) (double) argsMap.get("0") % 1000000L;
        if (tag == lastSeq) tag = 1;
        argsMap.put("0", tag);
        return tag;
    }

    /**
     * Records the tag as a string together with moduleKey, but only when OPID is the String
     * "MRNModuleModuleContainerWrapper" and "3" is a map. verifyDiff puts these lists only into
     * the debug snapshot.
     */
    public final void collectModuleKey(Object OPID, final Map<String, Object> argsMap, long tag, final List<Map> keyMapList) {
        if (PatchProxy.isSupport(new Object[]{OPID, argsMap, tag, keyMapList}, this, changeQuickRedirect, 15668585)) {
            PatchProxy.accessDispatch(new Object[]{OPID, argsMap, tag, keyMapList}, this, changeQuickRedirect, 15668585);
            return;
        }
        if (OPID instanceof String && OPID.equals("MRNModuleModuleContainerWrapper") && (argsMap.get("3") instanceof LinkedTreeMap)) {
            LinkedTreeMap argsInnerMap = (LinkedTreeMap) argsMap.get("3");
            String moduleKey = (String) argsInnerMap.get("moduleKey");
            Map<String, String> keyMap = new HashMap<>();
            keyMap.put("tag", tag + "");
            keyMap.put("key", moduleKey);
            keyMapList.add(keyMap);
        }
    }

    /**
     * Truncates the decimal part of the number's text to at most three digits, without rounding,
     * and drops a fraction made only of zeros: 1.23456 gives "1.234", 2.0 gives "2", and 1.5 stays
     * "1.5". Text without a dot, such as "NaN" or "Infinity", is returned as is, and null gives an
     * empty string.
     */
    public final String formatNumber(Double number){
        if (PatchProxy.isSupport(new Object[]{number}, this, changeQuickRedirect, 7008318)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, this, changeQuickRedirect, 7008318);
        }
        if(number==null){
            return "";
        }
        String numberString = String.valueOf(number);
        String[] nums = numberString.split("\\.");
        if(nums.length<=1){
            return number.toString();
        }
        if(nums[1].length()>3){
            return nums[0]+"."+nums[1].substring(0, 3);
        }else if(nums[1].equals("0")||nums[1].equals("00")||nums[1].equals("000")){
            return nums[0];
        }else{
            return number.toString();
        }
    }

    /**
     * A String is returned as it is, without being quoted again; any other object is serialized by
     * Gson, where null gives "null".
     */
    public final <T> String toJson2(T object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 8094800)) {
            return (String) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 8094800);
        }
        String objectJson = null;
        if (object instanceof String) {
            objectJson = object.toString();
        } else {
            Gson gson = new Gson();
            objectJson = gson.toJson(object);
        }
        return objectJson;
    }


    public synchronized void setRawOperations(ArrayList array) {
        this.rawOperations = array;
    }

    public synchronized void setLastSeq(int seq) {
        this.lastSeq = seq;
    }

    /**
     * Copies method, args and isPresent into new equality items, so the args rewriting in
     * buildCsrOperations leaves the caller's array untouched.
     */
    public synchronized void setOperationItems(final MRNOperationItem[] operations) {
        if (PatchProxy.isSupport(new Object[]{operations}, this, changeQuickRedirect, 14541970)) {
            PatchProxy.accessDispatch(new Object[]{operations}, this, changeQuickRedirect, 14541970);
            return;
        }
        MRNOperationEqualItem[] operationItem = new MRNOperationEqualItem[operations.length];
        for (int i = 0; i < operations.length; i++) {
            MRNOperationEqualItem tmpItem = new MRNOperationEqualItem();
            tmpItem.args = operations[i].args;
            tmpItem.method = operations[i].method;
            tmpItem.isPresent = operations[i].isPresent;
            operationItem[i] = tmpItem;
        }
        operationItems = operationItem;
    }

    /**
     * Outside debug mode the comparison runs only for the sequence recorded by setLastSeq; in
     * debug mode every call compares. If either built list is null, nothing is compared and
     * nothing is reset.
     */
    public synchronized void checkOperations(final int seq) {
        if (PatchProxy.isSupport(new Object[]{seq}, this, changeQuickRedirect, 1997361)) {
            PatchProxy.accessDispatch(new Object[]{seq}, this, changeQuickRedirect, 1997361);
            return;
        }
        if (!AppInfo.isDebugMode() && seq != lastSeq) return;
        ArrayList<Map> ssrKeyMapList = new ArrayList<>();
        List<MRNOperationEqualItem> ssrOperations = buildSsrOperations(ssrKeyMapList);
        ArrayList<Map> csrKeyMapList = new ArrayList<>();
        List<MRNOperationEqualItem> csrOperations = buildCsrOperations(csrKeyMapList);
        if (ssrOperations != null && csrOperations != null) {
            verifyDiff(ssrOperations, csrOperations, ssrKeyMapList, csrKeyMapList);
        }
    }

    public synchronized boolean isEnabled() {
        return false;
    }

    /**
     * Overwrites "2" with 1 in every normalized args map, so whatever value it held can never make
     * two operations differ.
     */
    public final void markFlag(Map<String, Object> argsMap) {
        if (PatchProxy.isSupport(new Object[]{argsMap}, this, changeQuickRedirect, 8150443)) {
            PatchProxy.accessDispatch(new Object[]{argsMap}, this, changeQuickRedirect, 8150443);
            return;
        }
        argsMap.put("2", 1);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public void setCsrDiffCount(int csrDiffCount) {
        this.csrDiffCount = csrDiffCount;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setSsrDiffCount(int ssrDiffCount) {
        this.ssrDiffCount = ssrDiffCount;
    }
}
