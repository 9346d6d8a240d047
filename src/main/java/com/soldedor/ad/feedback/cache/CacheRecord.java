/*
 * Holds one cache row in readable form. The constructor decrypts url and body, so a null column or
 * a failed decryption leaves them empty and the upload task skips the record.
 */
package com.soldedor.ad.feedback.cache;

public class CacheRecord {
    public int autokey;

    public String url;

    public int dataCount;

    public String body;

    public String paramsName;

    public CacheRecord(int autokey, String url, int dataCount, String paramsName, String body) {
        this.autokey = autokey;
        this.url = AesCrypto.decryptString("CACHE_ENCRYPT_KEY_PLACEHOLDER", url);
        this.dataCount = dataCount;
        this.body = AesCrypto.decryptString("CACHE_ENCRYPT_KEY_PLACEHOLDER", body);
        this.paramsName = paramsName;
    }
}
