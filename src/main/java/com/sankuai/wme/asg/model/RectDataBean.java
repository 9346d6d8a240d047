/*
 * Holds one step's target description for a highlight: the selection rectangle's size and centre
 * point, inner tangent lines, node offsets and ratios, and what to search for. Two helpers sit on
 * top of these fields: one tells whether a search by pattern or image is needed, and the other
 * gives a source density with a fallback.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class RectDataBean {

    public float selectRectWidth;
    public float selectRectHeight;
    /**
     * 点击中心的DP坐标
     */
    public float centralPointX;
    public float centralPointY;
    public String nodeRef;
    /**
     * 形状表示
     */
    public String nodeType;
    /**
     * 节点坐标正则匹配表达式
     */
    public String nodeReg;

    public String targetImageUrl;

    public boolean animatedScroll;
    /**
     * 以哪个X像素位置为基准，当前屏幕点击位置遍历元素后首个元素的位置像素减去该像素位置定义为偏移量
     */
    public int nodeXOffset;
    /**
     * 以哪个Y像素位置为基准，当前屏幕点击位置遍历元素后首个元素的位置像素减去该像素位置定义为偏移量
     */
    public int nodeYOffset;

    /**
     * 是否可点击
     */
    public boolean nodeTouchable;
    public ImageUrl imageUrl;
    /**
     * 上内切线
     */
    public int innerTop;
    /**
     * 左内切线
     */
    public int innerLeft;
    /**
     * 底部内切线
     */
    public int innerBottom;
    /**
     * 右内切线
     */
    public int innerRight;
    /**
     * 当前asg
     */
    public String asgId;
    /**
     * 源设备显示密度，未设置时按 3 处理
     */
    public float srcDisplayDensity;
    /**
     * 点击节点相对于矩形框宽度的比率 用于计算相对点击中心点的偏移量
     * 例如 nodeRadioX= 0.1 表示在该矩形框X轴偏向左内切线0.1*矩形框宽度的位置
     */
    public float nodeRadioX;
    /**
     * 点击节点相对于矩形框高度的比率，用于计算相对点击中心点的偏移量
     * 例如 nodeRadioY= -0.2 表示在该矩形框Y轴偏向下内切线0.2*矩形框高度的位置
     */
    public float nodeRadioY;

    /**
     * True when nodeReg or targetImageUrl is non-empty; false when both are null or empty.
     */
    public boolean needSearch() {
        return !TextUtils.isEmpty(nodeReg) || !TextUtils.isEmpty(targetImageUrl);
    }

    /**
     * A float field left unset is 0, so 0 maps to the fallback 3; any other value, such as 2.75,
     * is returned as it is.
     */
    public float srcDisplayDensity() {
        if (this.srcDisplayDensity == 0) {
            return 3;
        }
        return srcDisplayDensity;
    }
}
