/*
 * Adapts BeautyControl onto a TXBeautyManager by passing each level unchanged to the matching
 * delegate method.
 */
package com.sankuai.meituan.mtlive.beauty.impl;

import com.sankuai.meituan.mtlive.beauty.BeautyControl;
import com.tencent.liteav.beauty.TXBeautyManager;

/** 
 * Video: 美颜、美白实现接口
 */
public class BeautyControlImpl implements BeautyControl {
    
    /**
     * Must be non-null before either setter runs, since both call it directly.
     */
    public TXBeautyManager delegate;
    
    public BeautyControlImpl(TXBeautyManager delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public void setBeautyLevel(int beautyLevel) {
        delegate.setBeautyLevel(beautyLevel);
    }
    
    @Override
    public void setWhitenessLevel(int whitenessLevel) {
        delegate.setWhitenessLevel(whitenessLevel);
    }
    
}
