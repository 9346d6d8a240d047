package com.sankuai.titans.protocol.adaptor;

/**
 * The environment that an adaptor's config names (AdaptorConfig.getEnvironment).
 */
public interface SecondButtonClickListener {
}
