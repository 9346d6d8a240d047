/*
 * Jump target of a search word, held as four strings: a URL, a show type, a channel and
 * categories. Equality and hashing cover all four fields, which lets HistoryWordData compare words
 * by their jump target.
 */
package com.sankuai.meituan.search.model.home;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.Objects;

@JsonType
@NoProguard
public class JumpNeed {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String iUrl;
    public String showType;
    public String channel;
    public String cates;

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 10437606)) return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 10437606);
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JumpNeed jumpNeed = (JumpNeed) o;
        // Uses Objects.equals, so a null field matches only another null field.
        return Objects.equals(iUrl, jumpNeed.iUrl) && Objects.equals(showType, jumpNeed.showType) && Objects.equals(channel, jumpNeed.channel) && Objects.equals(cates, jumpNeed.cates);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9674293)) return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9674293);
        return Objects.hash(iUrl, showType, channel, cates);
    }
}
