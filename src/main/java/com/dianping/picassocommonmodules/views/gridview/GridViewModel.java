/*
 * Holds the decoded description of a grid view: header, footer and body models, an array of
 * sections, spacing, a type string, a loading state, and either a layout style or change-listener
 * data. Decoding goes through readExtraProperty, which maps numeric property ids to fields and
 * hands unknown ids to the parent. The type checks drive later branching. transformComponent swaps
 * a replacement model into whichever slot holds the same component id. The adapter field is not
 * decoded; the grid wrapper sets it during updateView.
 */
package com.dianping.picassocommonmodules.views.gridview;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.jscore.model.Unarchived;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picassocontroller.annotation.PCSIgnored;

/**
 * 表格视图的数据模型
 */
public class GridViewModel extends PicassoModel {

    public static final DecodingFactory<GridViewModel> DECODER = new DecodingFactory<GridViewModel>() {
        @Override
        public GridViewModel[] createArray(int size) {
            return new GridViewModel[size];
        }

        @Override
        public GridViewModel createInstance() {
            return new GridViewModel();
        }
    };

    /**
     * GridView 中各个 section 的 view 信息
     */
    public GridSection sections[];

    /**
     * GridView 的头部 view
     */
    public PicassoModel header;

    /**
     * GridView 的尾部 view
     */
    public PicassoModel footer;

    /**
     * GridView 的列表区 view
     */
    public PicassoModel body;

    /**
     * GridView 的布局方法
     */
    public GridStyle layout;

    /**
     * GridView 的 type，例如 "flow"、"circleMenu"等
     */
    public String type;

    /**
     * GridView 的刷新状态
     */
    public String loadingState;

    /**
     * GridView Item 中 view 之间的横向间距，默认值为 Float.MIN_VALUE
     */
    public float horizontalSpacing = Float.MIN_VALUE;

    /**
     * GridView Item 中 view 之间的纵向间距，默认值为 Float.MIN_VALUE
     */
    public float verticalSpacing = Float.MIN_VALUE;

    /**
     * GridView 当前使用的适配器
     */
    @Keep
    @PCSIgnored
    public PicassoGridViewAdapter adapter;

    /**
     * type 不为 flow 时读取的附加信息
     */
    public ContentChangeListener extra;

    @Keep
    @Override
    public void readExtraProperty(int property, Unarchived reader) throws ArchiveException {
        switch (property) {
            case 24110:
                sections = reader.readArray(GridSection.DECODER);
                break;
            case 23584:
                header = reader.readObject(PICASSO_DECODER);
                break;
            case 33014:
                footer = reader.readObject(PICASSO_DECODER);
                break;
            case 37377:
                body = reader.readObject(PICASSO_DECODER);
                break;
            case 22916:
                type = reader.readString();
                break;
            case 32429:
                loadingState = reader.readString();
                break;
            case 18284:
                String s = reader.readString();
                // An empty or unparsable string keeps the Float.MIN_VALUE default, the smallest
                // positive float rather than 0. For example, "12.5" becomes 12.5, while "abc"
                // throws, is caught, and leaves the default in place.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        horizontalSpacing = Float.valueOf(s);
                    } catch (Exception e) {
                        // 无法解析时保留默认值
                    }
                }
                break;
            case 18285:
                // This reuses the s declared in the previous case, because all switch cases share
                // one scope, and follows the same parsing rules as the horizontal spacing.
                s = reader.readString();
                if (!TextUtils.isEmpty(s)) {
                    try {
                        verticalSpacing = Float.valueOf(s);
                    } catch (Exception e) {
                        // 无法解析时保留默认值
                    }
                }
                break;
            case 58124:
                // Which field this property fills depends on type, so type has to be decoded
                // before this property arrives. If it comes first, isFlow is false and the data
                // goes to extra, even for a flow grid.
                if (isFlow()) {
                    layout = reader.readObject(GridStyle.DECODER);
                } else {
                    extra = reader.readObject(ContentChangeListener.DECODER);
                }
                break;
            default:
                super.readExtraProperty(property, reader);
        }
    }

    public boolean isCircleMenu() {
        return "circleMenu".equals(type);
    }

    /**
     * type 是否为 flow
     *
     * @return type 为 flow 时该方法返回 true
     */
    public boolean isFlow() {
        return "flow".equals(type);
    }

    public boolean isVerticalFlow() {
        // Precondition: layout must be non-null whenever type is flow. For any other type, &&
        // stops before layout is read.
        return isFlow() && "vertical".equals(layout.orientation);
    }

    public boolean isHorizontalFlow() {
        return isFlow() && "horizontal".equals(layout.orientation);
    }

    @Override
    public boolean transformComponent(PicassoModel m) {
        // A null model, or one reporting isNull, returns false and leaves every slot untouched.
        if (m == null || m.isNull()) {
            return false;
        }

        // Slots are checked in a fixed order: body, header and footer, then each section's header,
        // footer and items. Only the first match is replaced, so if a component id appears twice,
        // only its first slot is updated.
        if (m.equalComponentId(body)) {
            body = m;
            return true;
        } else if (m.equalComponentId(header)) {
            header = m;
            return true;
        } else if (m.equalComponentId(footer)) {
            footer = m;
            return true;
        }

        if (sections != null) {
            for (int i = 0; i < sections.length; i++) {
                GridSection des = sections[i];
                // Null sections are skipped. A section with null items still has its header and
                // footer checked.
                if (des == null) {
                    continue;
                }

                if (m.equalComponentId(des.header)) {
                    des.header = m;
                    return true;
                } else if (m.equalComponentId(des.footer)) {
                    des.footer = m;
                    return true;
                } else if (des.items != null) {
                    for (int j = 0; j < des.items.length; j++) {
                        if (m.equalComponentId(des.items[j])) {
                            des.items[j] = m;
                            return true;
                        }
                    }
                }
            }
        }

        // False means no slot held that component id, and the model is unchanged.
        return false;
    }

}
