/*
 * Starts a share requested through the web bridge. The request's channel bits, merged with any
 * extra bridge channel values, decide which channels get share data. A single selected channel is
 * shared directly through the share library, and the library's channel is mapped back to a bridge
 * number. With no channel or several, the share screen opens through a deep link, and a listener
 * registered under a fixed key reports the result and logs which channel was tapped. Results go
 * back through the delegate's success or fail callback, and taps are reported through
 * AnalyticsHelper.
 */
package com.meituan.android.phoenix.common.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titansmodel.h;
import com.meituan.android.phoenix.atom.common.model.ShareChannel;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.common.StringResourceIds;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.b;
import com.sankuai.android.share.interfaces.c;
import com.sankuai.android.share.util.j;
import com.sankuai.android.share.util.l;

import java.util.HashMap;

public final class ShareHelper {

    /**
     * Folds bridge channel values into a flag mask. An orgFlags of -1 counts as no flags, and
     * values that toShareChannel does not know are skipped. For example, orgFlags -1 with flagArr
     * {10, 30} gives 0 | 128 | 1 = 129, which share reads as two channels.
     */
    public static int mergeShareFlags(int orgFlags, int[] flagArr) {
        int flags = orgFlags;
        if (orgFlags == -1) {
            flags = 0;
        }

        for (int i = 0; i < flagArr.length; ++i) {
            int channel = toShareChannel(flagArr[i]);
            if (channel != -1) {
                flags |= channel;
            }
        }
        return flags;
    }

    /**
     * Sends one click event. share_source is left out when empty, while share_channel is always
     * put, even when null.
     */
    public static void reportShareClick(Context context, String channel, String shareSource) {
        HashMap<String, Object> val = new HashMap<>();
        if (!TextUtils.isEmpty(shareSource)) {
            val.put("share_source", shareSource);
        }
        val.put("share_channel", channel);
        AnalyticsHelper.sendClick(context, context.getString(StringResourceIds.phx_cid_guest_share_dialog), context.getString(StringResourceIds.phx_bid_click_share), val);
    }

    public static void share(final Context context, com.dianping.titansmodel.apimodel.f arg, final IJSHandlerDelegate<h> delegate) {
        // When context or arg is null nothing happens, so the delegate then gets no callback at
        // all.
        if (context != null && arg != null) {
            // Bit values of the channels in the mask. Each one is also the key of that channel's
            // entry in datas; for example, 0x80 is 128.
            int FLAG_WX = 0x80;
            int FLAG_CIRCLE = 0x100;
            int FLAG_SINA = 0x1;
            int FLAG_TENCENT = 0x200;
            int FLAG_QZONE = 0x2;
            int FLAG_SMS = 0x20;
            int FLAG_PASSWORD = 0x1000;
            int flags = arg.a;
            int[] extrasFlags = arg.o;

            // Extra values are merged only when present; otherwise arg.a is used unchanged. An
            // arg.a of -1 has every bit set, so it selects all six regular channels.
            if (extrasFlags != null && extrasFlags.length > 0) {
                flags = mergeShareFlags(flags, extrasFlags);
            }

            // Each test needs only its own bit, so one mask can select several channels.
            boolean isWx = (flags & FLAG_WX) == FLAG_WX;
            boolean isWxCircle = (flags & FLAG_CIRCLE) == FLAG_CIRCLE;
            boolean isSinaWeibo = (flags & FLAG_SINA) == FLAG_SINA;
            boolean isTencent = (flags & FLAG_TENCENT) == FLAG_TENCENT;
            boolean isQzone = (flags & FLAG_QZONE) == FLAG_QZONE;
            boolean isSms = (flags & FLAG_SMS) == FLAG_SMS;
            boolean isPassword = (flags & FLAG_PASSWORD) == FLAG_PASSWORD;
            Bundle args = new Bundle();
            SparseArray datas = new SparseArray();
            // Ends up holding the last matched channel, and is only used when exactly one entry
            // exists.
            b.a channelCode = null;

            if (isWx) {
                ShareBaseBean shareBean;
                // When both arg.j and arg.i are set, the WEIXIN_FRIEDN entry is built as a
                // mini-program share with arg.k as its image; otherwise it is a plain bean like
                // the other channels.
                if (!TextUtils.isEmpty(arg.j) && !TextUtils.isEmpty(arg.i)) {
                    shareBean = new ShareBaseBean("", "");
                    MiniProgramBaseBean miniProgramBean = new MiniProgramBaseBean();
                    miniProgramBean.imageUrl = arg.k;
                    shareBean.o0(arg.j);
                    shareBean.m0(arg.i);
                    shareBean.n0(miniProgramBean);
                    shareBean.z0(arg.c);
                    shareBean.l0(false);
                    shareBean.k0(arg.b);
                    shareBean.u0(arg.f);
                    shareBean.g0(arg.e);
                } else {
                    shareBean = new ShareBaseBean(arg.f, arg.e, arg.c, arg.b);
                }
                datas.put(128, shareBean);
                channelCode = b.a.WEIXIN_FRIEDN;
            }

            if (isWxCircle) {
                datas.put(256, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b));
                channelCode = b.a.WEIXIN_CIRCLE;
            }

            if (isSinaWeibo) {
                datas.put(1, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b));
                channelCode = b.a.SINA_WEIBO;
            }

            if (isTencent) {
                datas.put(512, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b));
                channelCode = b.a.QQ;
            }

            if (isQzone) {
                datas.put(2, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b));
                channelCode = b.a.QZONE;
            }

            if (isSms) {
                datas.put(32, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b));
                channelCode = b.a.SMS;
            }

            // The password entry is added only when no other channel matched. With the WX and
            // PASSWORD bits both set, only WEIXIN_FRIEDN is kept and shared directly. This entry
            // also carries arg.n, which the others do not.
            if (isPassword && datas.size() == 0) {
                datas.put(4096, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b, arg.n));
                channelCode = b.a.PASSWORD;
            }

            // A single channel is shared directly, otherwise the share panel is opened.
            if (datas.size() == 1 && channelCode != null) {
                // The single entry goes straight to the share library for channelCode, without
                // opening the share screen.
                j.e(context, channelCode, (ShareBaseBean) datas.valueAt(0), new c() {
                    @Override
                    public void a(b.a channelCode, c.a resultCode) {
                        // Translates the library's channel back to the bridge number returned in
                        // result.a; PASSWORD maps to 12 and anything unlisted maps to -1.
                        int channelValue;
                        switch (channelCode) {
                            case WEIXIN_FRIEDN:
                                channelValue = 0;
                                break;
                            case WEIXIN_CIRCLE:
                                channelValue = 1;
                                break;
                            case QQ:
                                channelValue = 2;
                                break;
                            case SMS:
                                channelValue = 3;
                                break;
                            case SINA_WEIBO:
                                channelValue = 4;
                                break;
                            case QZONE:
                                channelValue = 5;
                                break;
                            case EMAIL:
                                channelValue = 6;
                                break;
                            case COPY:
                                channelValue = 7;
                                break;
                            case PASSWORD:
                                channelValue = 12;
                                break;
                            default:
                                channelValue = -1;
                        }

                        // Any result other than COMPLETE, cancel included, is reported as failure
                        // code -300.
                        if (resultCode == c.a.COMPLETE) {
                            if (delegate != null) {
                                h result = new h();
                                result.a = channelValue;
                                delegate.successCallback(result);
                            }
                        } else if (delegate != null) {
                            com.dianping.titansmodel.g failResult = new h();
                            failResult.errorCode = -300;
                            failResult.errorMsg = "unshare";
                            delegate.failCallback(failResult);
                        }
                    }
                });
            } else {
                // Becomes the share_source parameter of arg.c, which may be null when the
                // parameter is absent; it stays empty when arg.c is null or parsing throws.
                String shareSource = "";
                // The panel path always adds an entry under 1024 built from the same fields, so
                // datas is never empty when handed to the share screen.
                datas.put(1024, new ShareBaseBean(arg.f, arg.e, arg.c, arg.b));
                try {
                    if (arg.c != null) {
                        shareSource = Uri.parse(arg.c).getQueryParameter("share_source");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String mShareSource = shareSource;
                // The listener is stored statically on ShareActivity, so it captures the
                // application context instead of the caller's context.
                final Context appContext = context.getApplicationContext();
                args.putSparseParcelableArray("extra_share_data", datas);
                // Passed only when non-empty; TextUtils.isEmpty also treats null as empty.
                if (!TextUtils.isEmpty(shareSource)) {
                    args.putString("extra_share_source", shareSource);
                }

                // Deep link to the share screen, limited to this app's package so that no other
                // app resolves it.
                Intent intent = l.a(Uri.parse("imeituan://www.meituan.com/shareActivity"));
                intent.setPackage(context.getPackageName());
                intent.putExtra("extra_share_data", args);
                // The same key registers the listener below, which ties the share screen's
                // callbacks to this request.
                intent.putExtra("listenercode", "minsuShare");
                context.startActivity(intent);
                // startActivity only schedules the launch, so this listener is in place before the
                // share screen can report.
                ShareActivity.j.a("minsuShare", new com.sankuai.android.share.interfaces.f() {
                    @Override
                    public void a(b.a channelCode, c.a resultCode) {
                        Log.d("PhxShareUtil", channelCode.toString());
                        Log.d("PhxShareUtil", resultCode.toString());
                        if (delegate == null) {
                            return;
                        }
                        h result = new h();
                        if (resultCode == c.a.COMPLETE) {
                            // The channel number is copied only when positive; otherwise result.a
                            // keeps its default.
                            if (channelCode.a() > 0) {
                                result.a = channelCode.a();
                            }
                            delegate.successCallback(result);
                        } else if (resultCode == c.a.CANCEL) {
                            result.errorCode = -1;
                            result.errorMsg = "取消分享";
                            delegate.failCallback(result);
                        } else {
                            result.errorCode = -1;
                            result.errorMsg = "分享失败";
                            delegate.failCallback(result);
                        }

                    }

                    @Override
                    public void b(int channel) {
                        // Tap tracking uses the same flag values as the datas keys; any other
                        // value, such as 1024, is not tracked.
                        switch (channel) {
                            case 1:
                                trackShareEvent(appContext, ShareChannel.WEIBO.getChannelName(), mShareSource);
                                break;
                            case 2:
                                trackShareEvent(appContext, ShareChannel.QZONE.getChannelName(), mShareSource);
                                break;
                            case 32:
                                trackShareEvent(appContext, ShareChannel.SMS.getChannelName(), mShareSource);
                                break;
                            case 128:
                                trackShareEvent(appContext, ShareChannel.WEIXIN.getChannelName(), mShareSource);
                                break;
                            case 256:
                                trackShareEvent(appContext, ShareChannel.MOMENT.getChannelName(), mShareSource);
                                break;
                            case 512:
                                trackShareEvent(appContext, ShareChannel.QQ.getChannelName(), mShareSource);
                                break;
                        }
                    }
                });
            }

        }
    }

    /**
     * Thin wrapper through which the panel listener reports taps via reportShareClick.
     */
    public static void trackShareEvent(Context context, String channel, String shareSource) {
        reportShareClick(context, channel, shareSource);
    }

    // Maps a bridge channel value to the share library's channel flag.
    public static int toShareChannel(int channelValue) {
        // Inputs 1 and 3 give 2048 and 64, bits that share never tests, so only the other seven
        // known values select a channel there.
        int channelCode = 2048;
        switch (channelValue) {
            case 1:
                channelCode = 2048;
                break;
            case 2:
                channelCode = 32;
                break;
            case 3:
                channelCode = 64;
                break;
            case 4:
                channelCode = 4096;
                break;
            case 10:
                channelCode = 128;
                break;
            case 11:
                channelCode = 256;
                break;
            case 20:
                channelCode = 512;
                break;
            case 21:
                channelCode = 2;
                break;
            case 30:
                channelCode = 1;
                break;
            // Unknown values return -1, which mergeShareFlags skips.
            default:
                channelCode = -1;
        }
        return channelCode;
    }
}
