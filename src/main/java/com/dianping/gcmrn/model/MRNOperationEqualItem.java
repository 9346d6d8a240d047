/*
 * Gives MRNOperationItem value equality: two instances are equal when they are the same runtime
 * class and their method and args strings match. isPresent is not compared, and hashCode hashes
 * the same two fields so equal items land in the same hash bucket. PatchProxy may take over equals
 * when a patch is registered.
 */
package com.dianping.gcmrn.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public class MRNOperationEqualItem extends MRNOperationItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object obj) {
        Object[] params = {obj};
        ChangeQuickRedirect changeQuickRedirect = MRNOperationEqualItem.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16104250)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16104250)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes, so a plain MRNOperationItem is never equal to an
        // MRNOperationEqualItem even when its fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MRNOperationItem item = (MRNOperationItem) obj;
        // Objects.equals treats two nulls as equal, so items whose method and args are both null
        // still match.
        if (!Objects.equals(this.method, item.method) || !Objects.equals(this.args, item.args)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash tolerates null fields, and it uses only the fields that equals compares,
        // keeping the two methods consistent.
        return Objects.hash(this.method, this.args);
    }
}
