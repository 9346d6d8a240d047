/*
 * Plain data holders for a review submission: order id, body text, overall score, tag ids,
 * pictures and per-item sub-scores. The fields are public, so they can be filled through the
 * setters or assigned directly.
 */
package com.meituan.phoenix.host.review.publish.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PostCommentParams {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String orderId;
  public String body;
  /**
   * The picture and tag lists have no setter in this class and are reached only through their
   * public fields.
   */
  public List<PicListBean> picList;
  public int totalScore;
  public List<Integer> commentTagIdList;
  public List<SubScoreListBean> subScoreList;

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setTotalScore(int totalScore) {
    this.totalScore = totalScore;
  }

  public void setSubScoreList(List<SubScoreListBean> subScoreList) {
    this.subScoreList = subScoreList;
  }

  @NoProguard
  public static class PicListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public int displayOrder;
  }

  @NoProguard
  public static class SubScoreListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int scoreItemId;
    public int score;

    /**
     * The score comes first and the item id second, the reverse of the field order, so swapped int
     * arguments still compile.
     */
    public SubScoreListBean(int score, int scoreItemId) {
      // When PatchProxy reports a replacement for this constructor, the call is dispatched to it
      // and the field assignments are skipped.
      if (PatchProxy.isSupport(new Object[] {score, scoreItemId}, this, changeQuickRedirect,
              11633092)) {
        PatchProxy.accessDispatch(new Object[] {score, scoreItemId}, this, changeQuickRedirect,
                11633092);
        return;
      }
      this.score = score;
      this.scoreItemId = scoreItemId;
    }
  }
}
