/*
 * Data for one guide entry: an id, an asgId with a getter and setter, and content made of texts,
 * media and icon URLs and a list of buttons. Each button can carry click data with a type, a
 * destination, a page URL and an asgId.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MindBean {
	public static ChangeQuickRedirect changeQuickRedirect;

	public String getAsgId() {
		return asgId;
	}

	public void setAsgId(String asgId) {
		this.asgId = asgId;
	}

	/**
	 * id and asgId are separate fields, and only asgId has accessors.
	 */
	public String id;
	public String asgId;
	public MindData data;

	@Keep
	public static class MindData {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String title;
		public String desc;
		public String imageUrl;
		public String voice;
		public String videoUrl;
		public String iconUrl;
		public List<BtnData> btn;
	}

	@Keep
	public static class BtnData {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String btnTitle;
		public String btnImgUrl;
		public String btnDesc;
		public ClickData click;
	}

	@Keep
	public static class ClickData {
		public static ChangeQuickRedirect changeQuickRedirect;
		public String type;
		public String destination;
		public String pageUrl;
		public String asgId;
	}
}
