/*
 * Serializable holder for one tag entry, with public fields that callers read and write either
 * directly or through plain getters and setters. Only setId and setMetaId first offer the call to
 * PatchProxy; every other accessor reads or writes its field directly. @Keep marks the class so
 * that code shrinking does not remove it or its members.
 */
package com.meituan.android.phoenix.atom.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 标签数据
 */
@Keep
public class MetaData implements Serializable {
    /**
     * 标签ID
     */
    public long id;
    /**
     * 元素类型
     */
    public int type;

    /**
     * 标签值
     */
    public long metaId;

    /**
     * 标签内容
     */
    public String value;

    /**
     * 标签限制规则
     */
    public String rule;

    /**
     * 标签限制数
     */
    public int maxLen;

    /**
     * 标签描述
     */
    public String tips;

    /**
     * 排序
     */
    public int metaOrder;

    /**
     * 标签类型
     */
    public int fillType;

    /**
     * 标签所属业务
     */
    public int bizType;

    /**
     * 标签icon url
     */
    public String iconUrl;

    public int getBizType() {
        return bizType;
    }

    public int getFillType() {
        return fillType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public long getMetaId() {
        return metaId;
    }

    public int getMetaOrder() {
        return metaOrder;
    }

    public String getRule() {
        return rule;
    }

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Setters other than setId and setMetaId take any value without checks, including null
     * strings.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        // When PatchProxy claims the call, the id field is not touched here and the dispatched
        // handler decides the outcome; the long is boxed to Long for the argument array.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 14019783)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 14019783);
        } else {
            this.id = id;
        }

    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public void setMetaId(long metaId) {
        // Same routing as setId: metaId changes only when PatchProxy does not claim the call.
        if (PatchProxy.isSupport(new Object[]{new Long(metaId)}, this, changeQuickRedirect, 8318715)) {
            PatchProxy.accessDispatch(new Object[]{new Long(metaId)}, this, changeQuickRedirect, 8318715);
        } else {
            this.metaId = metaId;
        }

    }

    public void setMetaOrder(int metaOrder) {
        this.metaOrder = metaOrder;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Static, so it is shared by all instances and is not written out when a MetaData is
     * serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
