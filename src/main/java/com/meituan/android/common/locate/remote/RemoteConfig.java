package com.meituan.android.common.locate.remote;

/**
 * The remote settings that the location module's start hands to Alog for its uploads. This
 * version's uploader (RemoteLogRepo) reads none of them.
 */
public class RemoteConfig {
}
