package com.sankuai.meituan.kernel.net;

/**
 * The network settings that an {@link INetFactory} was set up with.
 */
public interface NetConfig {
}
