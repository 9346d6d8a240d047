/*
 * State for one guide layer: texts, colors, media, button and pointer options, plus the rectangle
 * it highlights. The constructor fills defaults, and refreshByJson then overwrites most options
 * from a node JSON holding top-level keys, a data object and an optional delayInfo object.
 * Geometry helpers read lightRectF, a public field this class only reads. Width, height, x and y
 * return -1 while it is null. getNoramlPosition and getUpperHalf also use the screen size from the
 * shared GuidePlayer.
 */
package com.sankuai.wme.asg.model;

import android.graphics.RectF;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONObject;

@Keep
public class LayerBean extends StepBean {
	public static ChangeQuickRedirect changeQuickRedirect;

	//业务专用id
	public String asgId;

	/**
	 * The raw rectData object from the node's data, stored as-is by refreshByJson. rectDataBean is
	 * a separate field that refreshByJson does not fill.
	 */
	public JSONObject rectData;

	public JSONObject message;
	// 节点id
	public String nodeRef;
	public String nodeReg;
	public String layerBgColor;
	public String contentColor;
	public List<ActionItem> actions;
	public String desc;
	public long showDuration;
	public String imageUrl;
	public boolean isStep;
	public boolean hasHand;
	public String title;
	public boolean playVideo;
	public String videoUrl;
	public boolean showAd;
	public String adUrl;
	public boolean isInterrupt;
	public String layoutStyle;
	public String scriptName; //脚本名称
	public BackTitleTheme backTitleTheme;//标题样式

	public boolean fullScreen;//是否是全屏

	//引导相关
	public String positiveTitle;
	public String negativeTitle;
	public int handPosition;

	public boolean needDelayDismiss;

	public boolean showDirectLine;
	public int directionLinePosition;
	public int personPosition;
    public double radioY;

	//引导弹窗出来的动画
	public boolean animatedScroll;

	public String voice;

	public String backgroundColor;

	/**
	 * When null, needSearch returns false, so canDraw returns true.
	 */
	public RectDataBean rectDataBean;
    /**
     * Highlighted area, in the same units as GuidePlayer's screen width and height. Every geometry
     * getter below derives from it.
     */
    public RectF lightRectF;
    public double radioX;
	public RectDataBean backupRectDataBean;

	public String nodeType;//主App的nodeType

	/**
	 * These defaults matter after a refresh too. refreshByJson never touches layerBgColor,
	 * contentColor, hasHand, fullScreen, animatedScroll, negativeTitle or radioX, so those keep
	 * the values set here.
	 */
	public LayerBean() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8996082)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8996082);
			return;
		}
		layerBgColor = "#FFD161";
		contentColor = "#000000";
		showDuration = 0L;
		isStep = false;
		hasHand = true;
		playVideo = false;
		showAd = false;
		isInterrupt = false;
		fullScreen = false;
		layoutStyle = "";
		imageUrl = "";
		negativeTitle = "";
		positiveTitle = "";
		radioY = 0.0;
		radioX = 0.0;
		showDirectLine = true;
		directionLinePosition = 0;
		personPosition = 0;
		needDelayDismiss = false;
		animatedScroll = false;
	}

	public static LayerBean create() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12884693)) {
			return (LayerBean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12884693);
		}
		return new LayerBean();
	}

	/**
	 * Returns the same thing as create: a bean with constructor defaults only.
	 */
	public static LayerBean createMock() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9202329)) {
			return (LayerBean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9202329);
		}
		return new LayerBean();
	}

	/**
	 * The guide_full_screen style, matched ignoring case, always draws. Otherwise a layer draws
	 * when no search is needed or when its width or height is nonzero. For example, a null
	 * lightRectF gives a width of -1, which counts as nonzero, so canDraw is true even while a
	 * search is needed.
	 */
	public boolean canDraw() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12523606)) {
			return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					12523606);
		}

		if ("guide_full_screen".equalsIgnoreCase(layoutStyle)) {
			return true;
		}

		return !needSearch() || getWidth() != 0 || getHeight() != 0;
	}

	/**
	 * True when there is no positive button title, either null or empty, as with the constructor's
	 * empty default.
	 */
	public boolean needThroughEvent() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13758371)) {
			return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					13758371);
		}
		return positiveTitle == null || positiveTitle.length() <= 0;
	}

	public boolean needSearch() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11161696)) {
			return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					11161696);
		}

		if (rectDataBean == null) {
			return false;
		}

		return rectDataBean.needSearch();
	}

	/**
	 * Chooses the arrow position by comparing the free space on each side of the highlight. For
	 * example, a screen 1080 wide, left 100 and width 200 give right 780 and a difference of -680.
	 * That is at least 100 away from zero and negative, so the result is Left. With left 440, the
	 * difference is 0, so the result is Center.
	 */
	public ASGNormalPosition getNoramlPosition() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15657410)) {
			return (ASGNormalPosition) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					15657410);
		}
		//普通箭头位置
		ASGNormalPosition position = ASGNormalPosition.ASGNormalPositionLeft;
		float leftMargin = lightRectF.left;
		float rightMargin = com.sankuai.wme.asg.monitor.GuidePlayer.getInstance().getScreenWidth() - leftMargin - getWidth();
		float absorpEdge = leftMargin - rightMargin;
		// getWidth()/2 is integer division, so a width of 201 gives a threshold of 100.
		if (Math.abs(absorpEdge) < getWidth() / 2) {
			position = ASGNormalPosition.ASGNormalPositionCenter;
		} else if (absorpEdge > 0) {
			position = ASGNormalPosition.ASGNormalPositionRight;
		}
		return position;
	}

	/**
	 * Casts the float difference to int, dropping the fraction, so a height of 10.7 becomes 10. A
	 * result of -1 means there is no rectangle.
	 */
	public int getHeight() {
		if (lightRectF == null) {
			return -1;
		}

		return (int) (lightRectF.bottom - lightRectF.top);
	}

	public int getWidth() {
		if (lightRectF == null) {
			return -1;
		}

		return (int) (lightRectF.right - lightRectF.left);
	}

	public int getX() {
		if (lightRectF == null) {
			return -1;
		}

		return (int) (lightRectF.left);
	}

	public int getY() {
		if (lightRectF == null) {
			return -1;
		}

		return (int) (lightRectF.top);
	}

	/**
	 * Right edge computed as truncated left plus truncated width. For example, left 10.6 and right
	 * 50.2 give 10 + 39 = 49.
	 */
	public int getMaxX() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10852050)) {
			return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					10852050);
		}

		if (lightRectF == null) {
			return -1;
		}
		return getX() + getWidth();
	}

	/**
	 * True when the space above the rectangle is smaller than the space below it. For example,
	 * screen height 2000, top 300 and bottom 500 give 300 < 1500, so the result is true.
	 */
	public boolean getUpperHalf() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16284073)) {
			return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					16284073);
		}
		return getY() < com.sankuai.wme.asg.monitor.GuidePlayer.getInstance().getScreenHeight() - (int) (lightRectF.bottom);
	}

	/**
	 * Reads asgId, asgName, isStep, handPosition, directionLinePosition, personPosition and
	 * showDirectLine from the top level, duration from delayInfo, and everything else from data.
	 * Keys that are missing fall back to the opt defaults: empty string, false, 0, and NaN for
	 * radioY.
	 */
	public void refreshByJson(JSONObject jsonObject) {
		if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 9268444)) {
			PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect,
					9268444);
			return;
		}
		JSONObject data = jsonObject.optJSONObject("data");
		JSONObject delayInfo = jsonObject.optJSONObject("delayInfo");
		long duration = 0;
		// Without delayInfo, showDuration becomes 0.
		if (delayInfo != null) {
			duration = delayInfo.optLong("duration");
		}
		final JSONObject jsonRectData = data.optJSONObject("rectData");
		final String elementID = jsonObject.optString("asgId");
		final String backgroundColor = data.optString("backgroundColor");
        final double radioY = data.optDouble("radioY");
		final String resultObj = jsonObject.optString("asgName");
		final String title = data.optString("title");
		final String desc = data.optString("desc");
		final String voice = data.optString("voice");
		final boolean playVideo = data.optBoolean("playVideo");
		final boolean isInterrupt = data.optBoolean("isInterrupt");
		final String videoUrl = data.optString("videoUrl");
		final boolean showAd = data.optBoolean("showAd");
		final String adUrl = data.optString("adUrl");
		int isStep = jsonObject.optInt("isStep");

		final String layoutStyle = data.optString("layoutStyle");
		// The image URL and positive title are taken through GuideViewHelper instead of being read
		// straight from a key.
		final String imageUrl = com.sankuai.wme.asg.view.GuideViewHelper.getImageUrl(data);
		final int handPosition = jsonObject.optInt("handPosition");
		final String positiveTitle = com.sankuai.wme.asg.view.GuideViewHelper.getPositiveTitle(data);
		final int directionLinePosition = jsonObject.optInt("directionLinePosition", 0);
		final int personPosition = jsonObject.optInt("personPosition", 0);
		final boolean showDirectLine = jsonObject.optBoolean("showDirectLine", true);
		final boolean needDelayDismiss = data.optBoolean("needDelayDismiss", false);

		//set元素
		this.scriptName = resultObj;
		this.playVideo = playVideo;

		// videoUrl and adUrl replace the stored value only when non-empty, so an earlier value, or
		// null, survives a refresh that omits them.
		if (videoUrl.length() > 0) {
			this.videoUrl = videoUrl;
		}
		this.showAd = showAd;
		if (adUrl.length() > 0) {
			this.adUrl = adUrl;
		}

		this.title = title;
		this.imageUrl = imageUrl;
		this.positiveTitle = positiveTitle;
		this.desc = desc;
		this.showDuration = duration;
		this.voice = voice;
		// Only the integer 1 makes this a step. A value of 0 or 2, or a missing key, gives false.
		this.isStep = isStep == 1;
		this.layoutStyle = layoutStyle;
		this.handPosition = handPosition;
		this.isInterrupt = isInterrupt;
		this.showDirectLine = showDirectLine;
        this.radioY = radioY;
        // A NaN from a missing radioY fails the > 0 test, so showDirectLine keeps the JSON value.
        if(this.radioY > 0){ //有radioY时不显示指示线
		    this.showDirectLine = false;
        }
		this.needDelayDismiss = needDelayDismiss;
		this.directionLinePosition = directionLinePosition;
		this.personPosition = personPosition;
		this.asgId = elementID;
		this.rectData = jsonRectData;
		this.backgroundColor = backgroundColor;
	}

	@Override
	public String toString() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10249760)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					10249760);
		}

		// Prints nodeReg and nodeType with no separator between them, so two nulls give layerBean
		// core:nullnull.
		return "layerBean core:" + nodeReg + nodeType;
	}
}
