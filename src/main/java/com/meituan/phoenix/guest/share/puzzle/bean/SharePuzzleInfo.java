/*
 * Data object that SharePuzzleService fills from the order share-info response: order count, city,
 * title, a detail-page URL and a list of media entries. It implements Serializable so it can go
 * through Java serialization, and its nested media type does too, so the list contents serialize
 * with it.
 */
package com.meituan.phoenix.guest.share.puzzle.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class SharePuzzleInfo implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	public int orderCount;
	public String cityName;
	public String title;
	public List<MediaInfosBean> mediaInfos;
	public String productDetailUrl;

	public int getOrderCount() {
		return orderCount;
	}

	public String getCityName() {
		return cityName;
	}

	public String getTitle() {
		return title;
	}

	public List<MediaInfosBean> getMediaInfos() {
		return mediaInfos;
	}

	public String getProductDetailUrl() {
		return productDetailUrl;
	}

	@NoProguard
	public static class MediaInfosBean implements Serializable {
		public static ChangeQuickRedirect changeQuickRedirect;

		public int isCover;
		public String mediaUrl;
		public int mediaCategory;
		public int mediaType;

		public String getMediaUrl() {
			return mediaUrl;
		}
	}
}
