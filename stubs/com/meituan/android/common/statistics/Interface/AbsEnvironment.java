// Stand-in for the analytics SDK's environment: the app answers what it knows; the rest is null.
package com.meituan.android.common.statistics.Interface;

public abstract class AbsEnvironment {
    public String getUid() {
        return null;
    }

    public String getUUID() {
        return null;
    }

    public String getCityId() {
        return null;
    }

    public String getDPID() {
        return null;
    }

    public String getLocalSource() {
        return null;
    }

    public String getPs() {
        return null;
    }

    public String getPushId() {
        return null;
    }

    public String getLocateCityId() {
        return null;
    }

    public String getLat() {
        return null;
    }

    public String getLng() {
        return null;
    }

    public String getCh() {
        return null;
    }

    public String getLch() {
        return null;
    }

    public String getSubcid() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getLoginType() {
        return null;
    }

    public String getIccId() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    public String getMno() {
        return null;
    }

    public String getCanaryRelease() {
        return null;
    }

    public String getAdid() {
        return null;
    }
}
