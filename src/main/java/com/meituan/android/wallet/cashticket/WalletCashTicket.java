/*
 * Holds one cash ticket as a serializable JSON bean: a numeric code, a face value as a double,
 * description text, an int status, a validity window given as begin and end times, and an expiry
 * reminder tip. With Gson, beginTime and endTime are filled from the lowercase keys begintime and
 * endtime, and the other fields map by their own names. The constructor and the setters for code,
 * value, beginTime and endTime first ask PatchProxy whether changeQuickRedirect supplies a
 * replacement, and if so they delegate to it and skip the assignment. The other setters and all
 * getters read or write the fields directly.
 */
package com.meituan.android.wallet.cashticket;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletCashTicket implements Serializable {

    /**
     * Static hook shared by every instance. Each guarded member passes it to PatchProxy together
     * with its own argument array and parameter types, and PatchProxy's answer decides whether
     * that member's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps serialized tickets readable after compatible field changes;
     * changing this number makes existing serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1;
    private long code;  //编码
    private double value;  //面值
    private String comment;  //描述
    private int status;  //状态
    /**
     * The JSON key is all lowercase, so renaming the Java field leaves the wire name unchanged,
     * while editing the annotation changes which key is read.
     */
    @SerializedName("begintime")
    private long beginTime;  //开始时间
    @SerializedName("endtime")
    private long endTime;  //结束时间
    private String expireRemindTip;  //过期提醒

    public WalletCashTicket() {
        // The constructor has no early return because nothing follows the check; field defaults
        // (0, 0.0, null) apply whether or not the dispatch runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba5a1ff0cbe7d0fe828bbf48134a5d5b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba5a1ff0cbe7d0fe828bbf48134a5d5b", new Class[0], Void.TYPE);
        }
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public long getCode() {
        return this.code;
    }

    public String getComment() {
        return this.comment;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getExpireRemindTip() {
        return this.expireRemindTip;
    }

    public int getStatus() {
        return this.status;
    }

    public double getValue() {
        return this.value;
    }

    public void setBeginTime(long beginTime) {
        // The long is boxed into a Long to fit the Object[] argument list, and Long.TYPE describes
        // the primitive parameter. On dispatch the method returns before the write, so beginTime
        // keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{new Long(beginTime)}, this, changeQuickRedirect, false, "d45abe5493ec4df4b5134fe049768020", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(beginTime)}, this, changeQuickRedirect, false, "d45abe5493ec4df4b5134fe049768020", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.beginTime = beginTime;
    }

    public void setCode(long code) {
        // The guard works as in setBeginTime: when it is taken, code is not written here.
        if (PatchProxy.isSupport(new Object[]{new Long(code)}, this, changeQuickRedirect, false, "9bc23ec9f0fd6443aac43e1a29a67725", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(code)}, this, changeQuickRedirect, false, "9bc23ec9f0fd6443aac43e1a29a67725", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.code = code;
    }

    /**
     * Unlike setCode and setValue, this setter has no PatchProxy check and always writes the
     * field.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEndTime(long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, "85f06428bcce49b05eb0942ecedb5b26", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, changeQuickRedirect, false, "85f06428bcce49b05eb0942ecedb5b26", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.endTime = endTime;
    }

    public void setExpireRemindTip(String expireRemindTip) {
        this.expireRemindTip = expireRemindTip;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(double value) {
        // The double is boxed as Double with Double.TYPE as its parameter type; when the guard is
        // taken, value is left untouched.
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, this, changeQuickRedirect, false, "fd7167b3117c31785ba0e51178749323", 4611686018427387904L, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(value)}, this, changeQuickRedirect, false, "fd7167b3117c31785ba0e51178749323", new Class[]{Double.TYPE}, Void.TYPE);
            return;
        }
        this.value = value;
    }
}
