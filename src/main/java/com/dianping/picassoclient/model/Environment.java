package com.dianping.picassoclient.model;

/**
 * The backend the client's config queries go to.
 */
public enum Environment {
    PRODUCT,
    PRELEASE,
    TEST
}
