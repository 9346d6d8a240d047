/*
 * Carries one page's share configuration from the registering caller to the share page, where it
 * travels as a Parcelable intent extra. The five identity strings are fixed by the constructor,
 * while the QR options are filled in later through setters. writeToParcel and the Parcel
 * constructor must handle the twelve fields in the same order and with the same types, and Android
 * rebuilds the bean through CREATOR.
 */
package com.meituan.screenshare.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 截屏分享实体
 */
public class ScreenShareBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * buName, cid and pageUrl must be non-empty for the helper's canShare to allow sharing.
     */
    public String buName;
    public String cid;
    public String pageUrl;
    //分享跳转的链接
    public String url;
    /**
     * Compared alongside buName, cid and pageUrl when the helper checks whether a bean matches the
     * registered one.
     */
    public String identifier;
    public boolean addQRCode;
    public boolean customQR;
    /**
     * 二维码的描述
     */
    public String qrCodeDesc;
    /**
     * 二维码的二级描述
     */
    public String qrCodeSubtitle;
    /**
     * 二维码 logo 图片地址
     */
    public String logoImageUrl;
    /**
     * 二维码视图样式
     */
    public int qrViewStyle;
    /**
     * 截屏隐藏开关
     */
    public boolean screenHideSwitch;

    /**
     * Only the five identity strings are set here; the QR fields keep their defaults of false, 0
     * or null until a setter runs.
     */
    public ScreenShareBean(String buName, String cid, String pageUrl, String url, String identifier) {
        if (PatchProxy.isSupport(new Object[]{buName, cid, pageUrl, url, identifier}, this, changeQuickRedirect, 4137573)) {
            PatchProxy.accessDispatch(new Object[]{buName, cid, pageUrl, url, identifier}, this, changeQuickRedirect, 4137573);
            return;
        }
        this.buName = buName;
        this.cid = cid;
        this.pageUrl = pageUrl;
        this.url = url;
        this.identifier = identifier;
    }

    public String getBuName() {
        return buName;
    }

    public String getCid() {
        return cid;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isAddQRCode() {
        return addQRCode;
    }

    public void setAddQRCode(boolean addQRCode) {
        this.addQRCode = addQRCode;
    }

    public boolean isCustomQR() {
        return customQR;
    }

    public void setCustomQR(boolean customQR) {
        this.customQR = customQR;
    }

    public String getQrCodeDesc() {
        return qrCodeDesc;
    }

    public void setQrCodeDesc(String qrCodeDesc) {
        this.qrCodeDesc = qrCodeDesc;
    }

    public String getQrCodeSubtitle() {
        return qrCodeSubtitle;
    }

    public void setQrCodeSubtitle(String qrCodeSubtitle) {
        this.qrCodeSubtitle = qrCodeSubtitle;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    /**
     * qrViewStyle and screenHideSwitch have no getters in this class; they reach readers only
     * through the parcel.
     */
    public void setQrViewStyle(int qrViewStyle) {
        this.qrViewStyle = qrViewStyle;
    }

    public void setScreenHideSwitch(boolean screenHideSwitch) {
        this.screenHideSwitch = screenHideSwitch;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6643132)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6643132);
        }
        // The output leaves out qrViewStyle and screenHideSwitch, so two beans differing only in
        // those print alike.
        return "ScreenShareBean{" +
                "buName='" + buName + '\'' +
                ", cid='" + cid + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", url='" + url + '\'' +
                ", identifier='" + identifier + '\'' +
                ", addQRCode='" + addQRCode + '\'' +
                ", customQR='" + customQR + '\'' +
                ", qrCodeDesc='" + qrCodeDesc + '\'' +
                ", qrCodeSubtitle='" + qrCodeSubtitle + '\'' +
                ", logoImageUrl='" + logoImageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 12979350)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 12979350);
            return;
        }
        // The write order here is the contract the Parcel constructor reads back; inserting or
        // reordering a field on one side only shifts every later value.
        dest.writeString(this.buName);
        dest.writeString(this.cid);
        dest.writeString(this.pageUrl);
        dest.writeString(this.url);
        dest.writeString(this.identifier);
        // Booleans are written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.addQRCode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.customQR ? (byte) 1 : (byte) 0);
        dest.writeString(this.qrCodeDesc);
        dest.writeString(this.qrCodeSubtitle);
        dest.writeString(this.logoImageUrl);
        dest.writeInt(this.qrViewStyle);
        dest.writeByte(this.screenHideSwitch ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field; swapping two readString calls would silently swap,
     * for example, cid and pageUrl.
     */
    public ScreenShareBean(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9951245)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9951245);
            return;
        }
        this.buName = in.readString();
        this.cid = in.readString();
        this.pageUrl = in.readString();
        this.url = in.readString();
        this.identifier = in.readString();
        this.addQRCode = in.readByte() != 0;
        this.customQR = in.readByte() != 0;
        this.qrCodeDesc = in.readString();
        this.qrCodeSubtitle = in.readString();
        this.logoImageUrl = in.readString();
        this.qrViewStyle = in.readInt();
        this.screenHideSwitch = in.readByte() != 0;
    }

    /**
     * Android looks up this static field, named CREATOR, to rebuild beans from a parcel, including
     * the intent extra read on the share page.
     */
    public static final Creator<ScreenShareBean> CREATOR = new Creator<ScreenShareBean>() {
        @Override
        public ScreenShareBean createFromParcel(Parcel source) {
            return new ScreenShareBean(source);
        }

        @Override
        public ScreenShareBean[] newArray(int size) {
            return new ScreenShareBean[size];
        }
    };
}
