/*
 * Groups media items into a named album with a path, a cover item and a list of items, and defines
 * equality by name and path only. equals and hashCode ignore the cover and the item list, so two
 * buckets with the same name and path match even when their contents differ.
 */
package com.meituan.phoenix.mediapicker.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.ArrayList;
import java.util.Objects;

@NoProguard
public class BucketBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;  //图集名称
    public String path;  //图集路径
    public MediaBean cover; //图集封面
    public ArrayList<MediaBean> images;   //图片实体List集合

    @Override
    public boolean equals(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 7075831)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 7075831);
        }
        if (this == object) {
            return true;
        }
        // With instanceof, subclass instances can compare equal to a BucketBean; TextUtils.equals
        // treats two null strings as equal.
        if (!(object instanceof BucketBean)) {
            return false;
        }
        BucketBean another = (BucketBean) object;
        return TextUtils.equals(name, another.name) && TextUtils.equals(path, another.path);
    }

    public MediaBean getCover() {
        return cover;
    }

    public ArrayList<MediaBean> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setCover(MediaBean cover) {
        this.cover = cover;
    }

    public void setImages(ArrayList<MediaBean> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }


    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3060548)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3060548);
        }
        // Objects.hash over the same two fields keeps hashCode consistent with equals.
        return Objects.hash(name, path);
    }


}
