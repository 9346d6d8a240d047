package com.dianping.voyager.baby.model;

/**
 * One photo of a shop's top pictures, as BabyShopPhotoTopPicModel lists them.
 */
public class PhotoItem {
}
