package com.sankuai.meituan.mtlive.beauty;

/** 
 * Video: 美颜、美白相关接口
 */
public interface BeautyControl {

    /**
     * 设置美颜级别
     * @param beautyLevel 美颜级别
     */
    void setBeautyLevel(int beautyLevel);
    
    /**
     * 设置美白级别
     * @param whitenessLevel 美白级别
     */
    void setWhitenessLevel(int whitenessLevel);
}
