package com.meituan.phoenix.host.review.publish;

import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;

/**
 * Adds no methods to ContextTransformProvider; HostPublishReviewActivity implements it.
 */
public interface PublishReviewView extends ContextTransformProvider {

}
