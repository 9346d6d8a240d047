package com.sankuai.titans.protocol.bean;

/**
 * The callback of a business's work handed to the container's thread pool service (IThreadPoolService.execute).
 */
public interface ServiceCallback {
}
