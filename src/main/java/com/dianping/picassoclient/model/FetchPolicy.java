package com.dianping.picassoclient.model;

/**
 * Where a script query goes: the offline-bundle config (diva) with the MAPI query filling what it
 * lacks, the config alone, or the MAPI query alone.
 */
public enum FetchPolicy {
    DIVA_FIRST,
    DIVA_ONLY,
    MAPI_ONLY
}
