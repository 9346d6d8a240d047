/*
 * Serializable set of four text values: btn, content, tip and title. Each is exposed by a getter
 * and setter that store the value unchanged. Quickbind holds one of these as its info field.
 */
package com.meituan.android.payaccount.bankcardmanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class TipsInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A negative id is legal. Deserialization only needs it to equal the id stored in the stream.
     */
    private static final long serialVersionUID = -4591635443659399673L;
    /**
     * None of the four strings has a default. Each stays null until its setter is called.
     */
    private String btn;
    private String content;
    private String tip;
    private String title;

    /**
     * Only the PatchProxy guard runs here. When isSupport returns true, the call goes to
     * accessDispatch.
     */
    public TipsInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        }
    }

    public String getBtn() {
        return btn;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
