/*
 * Starts a share and relays its results to a ShareResultHandler. startShare picks one of four
 * routes from shareChannelV2 and shareChannelV1. More than one V2 channel is validated and
 * combined into a flag mask for the share page. One valid V2 channel, or a single-bit V1 code when
 * V2 is null, is shared directly through shareToChannel. Anything else opens the share page with
 * one bean or a per-channel SparseArray. When the page is opened, this helper registers itself
 * with ShareActivity.j under its hashCode string, and the callbacks a and b then read
 * shareListener, shareBean and channelBeans as startShare left them.
 */
package com.meituan.phoenix.construction.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.meituan.phoenix.R;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.b;
import com.sankuai.android.share.interfaces.c;

import java.util.HashSet;
import java.util.Set;

public class KnbShareHelper implements com.sankuai.android.share.interfaces.f {

    /**
     * Replaced on every startShare call; read by both callbacks, shareToChannel and
     * reportChannelNotFound.
     */
    public ShareResultHandler shareListener;
    /**
     * Bean of the latest single-bean share; b tracks against it only while channelBeans is null.
     */
    public ShareBaseBean shareBean;
    public Context appContext;
    /**
     * Stays null until a generic share with shareExtData. This class never clears it, so every
     * later b call tracks through it.
     */
    public SparseArray<ShareBaseBean> channelBeans;

    public KnbShareHelper(Context context) {
        shareListener = null;
        channelBeans = null;
        // Keeping the application context rather than the passed one avoids holding an Activity.
        appContext = context.getApplicationContext();

    }

    @Override
    public void a(b.a shareType, c.a shareStatus) {
        // When no channel app is available and the status is FAILED, the result is reported as
        // failure -502 instead of being forwarded as a general result.
        if (shareType == b.a.NOCHANNELAVAILABLE && shareStatus == c.a.FAILED) {
            shareListener.onShareFailure(-502, "All channels are not installed");
            return;
        }
        if (shareListener != null) {
            shareListener.onShareResult(shareType, shareStatus);
        }
    }
    @Override
    public void b(int i) {
        // The chosen channel i is tracked against its own bean when a per-channel array exists,
        // else against shareBean; the instanceof test also skips tracking when shareBean is null.
        if (channelBeans != null) {
            trackShare(findChannelBean(i), i);
        } else if (shareBean instanceof ShareBaseBean) {
            trackShare(shareBean, i);
        }
        if (shareListener != null) {
            shareListener.onShareCode(i);
        }
    }

    /**
     * startShare
     *
     * @param shareChannelV1 分享渠道CODE
     * @param shareChannelV2 分享渠道
     * @param shareData      分享数据
     * @param shareExtData   分享数据
     * @param activity       调用activity
     * @param listener       分享回调
     */
    public void startShare(int shareChannelV1, int[] shareChannelV2, ShareBaseBean shareData, ShareBaseBean shareExtData, Activity activity, ShareResultHandler listener) {
        shareListener = listener;
        //多渠道分享，可以传channel可以不传
        if (shareChannelV2 != null && shareChannelV2.length > 1) {
            // Flags are OR'd into one mask; for example, channels mapping to flags 128 and 256
            // give 384.
            int shareChannelFlag = 0;
            Set<Integer> channelSets = new HashSet<>();
            for (int channel : shareChannelV2) {
                int flag = FlagMapper.toFlag(channel);
                // Any invalid or repeated flag fails the whole request with -401 before the page
                // is opened.
                if (flag == b.a.INVALID.a()) {
                    listener.onShareFailure(-401, "There is an invalid channel, the invalid channel value is " + channel);
                    return;
                }
                if (channelSets.contains(flag)) {
                    listener.onShareFailure(-401, "There are duplicate valid channels, the duplicate value is " + channel);
                    return;
                } else {
                    channelSets.add(flag);
                }

                shareChannelFlag |= flag;
            }
            shareBean = shareData;
            shareBean.e0(shareChannelFlag);

            Intent intent = com.sankuai.android.share.util.l.a(Uri.parse("imainapp://www.mainsite.example/shareActivity"));
            intent.putExtra("extra_share_data", shareBean);

            intent.setPackage(appContext.getPackageName());
            // The same hashCode string is put into the intent as listenercode, pairing the
            // launched page with this registration.
            ShareActivity.j.a(String.valueOf(hashCode()), this);
            intent.putExtra("listenercode", String.valueOf(hashCode()));
            try {
                // A launch that throws is reported as -500 with the exception's message.
                com.sankuai.android.share.g.g(activity, intent);
            } catch (Exception e) {
                listener.onShareFailure(-500, e.getMessage());
            }
            return;
        }
        //单渠道分享
        if (shareChannelV2 != null && shareChannelV2.length == 1) {
            int shareChannelCode = FlagMapper.toFlag(shareChannelV2[0]);
            // An invalid single V2 channel falls through. It skips the V1 branch, which needs V2
            // to be null, and reaches the generic share page.
            if (shareChannelCode != b.a.INVALID.a()) {
                shareBean = shareData;
                // Flag 128 prefers shareExtData when given, as the per-channel array below also
                // does.
                if (shareChannelCode == 128 && shareExtData != null) {
                    shareBean = shareExtData;
                }
                shareToChannel(activity, shareChannelCode, shareBean);
                return;
            }
        }
        // 用code分享
        if (shareChannelV2 == null && isSingleChannel(shareChannelV1)) {
            shareBean = shareData;
            if (shareChannelV1 == 128 && shareExtData != null) {
                shareBean = shareExtData;
            }
            shareToChannel(activity, shareChannelV1, shareBean);
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("imainapp://www.mainsite.example/shareActivity"));
        if (shareExtData!= null) {
            Bundle extData = new Bundle();
            // Five flags map to a bean: 128 gets shareExtData and the others shareData. The array
            // is wrapped in a Bundle under the same extra key the single-bean branch uses.
            channelBeans = new SparseArray<>();
            channelBeans.put(512, shareData);
            channelBeans.put(2, shareData);
            channelBeans.put(128, shareExtData);
            channelBeans.put(256, shareData);
            channelBeans.put(1, shareData);
            extData.putSparseParcelableArray("extra_share_data", channelBeans);
            intent.putExtra("extra_share_data", extData);
        } else {
            shareBean = shareData;
            intent.putExtra("extra_share_data", shareData);
        }
        ShareActivity.j.a(String.valueOf(hashCode()), this);
        intent.putExtra("listenercode", String.valueOf(hashCode()));
        try {
            com.sankuai.android.share.g.g(activity, intent);
        } catch (Exception e) {
            listener.onShareFailure(-500, e.getMessage());
        }
    }


    /**
     * 判断是否是单渠道
     *
     * @param channel V1渠道区分
     * @return 是否是单一渠道
     */
    public static boolean isSingleChannel(int channel) {
        // Only the leading digit of a positive binary string may be 1. For 128 ("10000000")
        // lastIndexOf returns 0, giving true. For 384 ("110000000") it returns 1, giving false.
        // Zero and negatives fail the first test.
        String binary = Integer.toBinaryString(channel);
        return channel < 1 ? false : (binary.lastIndexOf("1") == 0);
    }

    public final ShareBaseBean findChannelBean(int channel) {
        // A channel with no bean falls back to valueAt(0). SparseArray keeps keys sorted, so this
        // is the bean stored under the smallest key, flag 1.
        return channelBeans.get(channel) == null ? channelBeans.valueAt(0) : channelBeans.get(channel);
    }

    public final void shareToChannel(Activity activity, int channelCode, ShareBaseBean bean) {
        b.a channelEnum;
        // Flags 256 and 128 must pass util.a.c, and flags 512 and 2 must pass util.a.b. Otherwise
        // -502 is reported and nothing is shared.
        if (channelCode == 256) {
            if (com.sankuai.android.share.util.a.c(appContext)) {
                channelEnum = b.a.WEIXIN_CIRCLE;
            } else {
                reportChannelNotFound();
                return;
            }
        } else if (channelCode == 128) {
            if (com.sankuai.android.share.util.a.c(appContext)) {
                channelEnum = b.a.WEIXIN_FRIEDN;
            } else {
                reportChannelNotFound();
                return;
            }
        } else if (channelCode == 512) {
            if (com.sankuai.android.share.util.a.b(appContext)) {
                channelEnum = b.a.QQ;
            } else {
                reportChannelNotFound();
                return;
            }
        } else if (channelCode == 2) {
            if (com.sankuai.android.share.util.a.b(appContext)) {
                channelEnum = b.a.QZONE;
            } else {
                reportChannelNotFound();
                return;
            }
        } else if (channelCode == 1) {
            channelEnum = b.a.SINA_WEIBO;
        } else if (channelCode == 32) {
            channelEnum = b.a.SMS;
        } else if (channelCode == 64) {
            channelEnum = b.a.EMAIL;
        } else if (channelCode == 4096) {
            channelEnum = b.a.PASSWORD;
        } else {
            // Any other flag is resolved through ChannelMapper, and a flag with no constant fails
            // with -500.
            if (ChannelMapper.toChannelEnum(channelCode) == null) {
                if (shareListener != null) {
                    shareListener.onShareFailure(-500, "native do not support");
                }
                return;
            }
            channelEnum = ChannelMapper.toChannelEnum(channelCode);
        }
        com.sankuai.android.share.util.j.f(activity, channelEnum, bean, shareListener);
    }

    public final void reportChannelNotFound() {
        if (shareListener != null) {
            shareListener.onShareFailure(-502, "can not find share channel,you should install channel app first");
        }
    }

    public final void trackShare(ShareBaseBean shareBean, int channel) {
        // Sends shareBean.T(), the share category string and share.f.a's result for the channel to
        // the tracking call.
        com.sankuai.android.spawn.utils.a.b(shareBean.T(), appContext.getString(R.string.ga_category_share),
                com.sankuai.android.share.f.a(appContext, channel));
    }

    /**
     * Thin wrappers over the b.a.b lookup. toChannelValue falls back to INVALID's a() when nothing
     * matches, while toChannelEnum returns the lookup result as is, possibly null.
     */
    public static class ChannelMapper {
        public static int toChannelValue(int channelCode) {
            b.a channelEnum = b.a.b(channelCode);
            if (channelEnum != null) {
                return channelEnum.a();
            } else {
                return b.a.INVALID.a();
            }
        }

        public static b.a toChannelEnum(int channelV2) {
            return b.a.b(channelV2);
        }
    }
}
