// Stand-in for the push SDK: the app's push settings, which also receive its channels' pushes.
package com.dianping.sharkpush.setting;

import com.dianping.sharkpush.d;

public abstract class PushSetting implements d.PushListener {
}
