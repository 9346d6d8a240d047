package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One choice of a feedback prompt (UserFeedback).
 */
@JsonBean
public class FeedbackItem implements Serializable {
}
