// Stand-in for the player library's audio source: its URL, whether it is to be streamed through
// the caching proxy, and the proxy servers set on it by name.
package com.meituan.android.mtplayer.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.android.mtplayer.video.proxy.CacheProxy;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayerParam implements Parcelable {
    public final String url;
    private final boolean needProxy;
    public final Map<String, CacheProxy> proxyServers = new HashMap<>();

    public AudioPlayerParam(String url, boolean needProxy) {
        this.url = url;
        this.needProxy = needProxy;
    }

    public boolean needProxy() {
        return needProxy;
    }

    public void setProxyServer(String name, CacheProxy proxy) {
        proxyServers.put(name, proxy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeInt(needProxy ? 1 : 0);
    }

    public static final Creator<AudioPlayerParam> CREATOR = new Creator<AudioPlayerParam>() {
        @Override
        public AudioPlayerParam createFromParcel(Parcel in) {
            return new AudioPlayerParam(in.readString(), in.readInt() == 1);
        }

        @Override
        public AudioPlayerParam[] newArray(int size) {
            return new AudioPlayerParam[size];
        }
    };
}
