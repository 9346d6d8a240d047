/*
 * Turns a finished API response into a Picasso model and hands it, or an error message, to a
 * subclass through deliverModel or deliverError. A non-null DPObject result is decoded with the
 * request's decoder. Its data is then rebuilt through PicassoCache, and its JS files are
 * registered with the cache. Each file's content is then replaced by what the cache returns. A
 * missing result goes through onRequestFailed, which reports the response's own message.
 */
package com.dianping.tools;

import com.dianping.archive.DPObject;
import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiResponse;
import com.dianping.model.Picasso;
import com.dianping.model.PicassoJS;
import com.dianping.model.SimpleMsg;
import com.dianping.picassocache.PicassoCache;
import com.dianping.picassocache.PicassoCacheFile;
import com.dianping.picassocache.PicassoCacheModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class PicassoDecodeAdapter implements RequestHandler<MApiRequest, MApiResponse> {

    /**
     * Static and shared by both handlers; when PatchProxy reports support for a handler's id, the
     * whole body below is skipped in favour of the dispatched call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onRequestFinish(MApiRequest request, MApiResponse response) {
        Object[] args = {request, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6305351)) {
            PatchProxy.accessDispatch(args, this, redirect, 6305351);
        } else if (response.result() != null) {
            Object result = response.result();
            // Stays as this message only when the result is not a DPObject; the decoder and
            // exception branches overwrite it.
            Object error = "decode to model require response result is DPObject.";
            if (result instanceof DPObject) {
                if (request.decoder() != null) {
                    try {
                        DPObject dpObject = (DPObject) result;
                        final Picasso picasso = (Picasso) dpObject.decodeToObject(request.decoder());
                        // The decoded data value is discarded and rebuilt by passing the raw
                        // "data" string and the "fuck64kdatalist" string array to mergeData.
                        picasso.data = PicassoCache.instance.mergeData(dpObject.getString("data"), dpObject.getStringArray("fuck64kdatalist"));
                        String name = picasso.name;
                        PicassoCacheModule picassoCacheModule = new PicassoCacheModule();
                        picassoCacheModule.setName(name);
                        // Exactly one file sets a single JS name, more than one sets the name
                        // array, and an empty js array sets neither.
                        if (picasso.js.length == 1) {
                            picassoCacheModule.setJsName(picasso.js[0].name);
                        }
                        if (picasso.js.length > 1) {
                            String[] jsNames = new String[picasso.js.length];
                            for (int i = 0; i < picasso.js.length; i++) {
                                jsNames[i] = picasso.js[i].name;
                            }
                            picassoCacheModule.setJsNames(jsNames);
                        }
                        // One cache entry per JS file, in the same order, copying its name,
                        // version, content and hash.
                        PicassoCacheFile[] cacheFiles = new PicassoCacheFile[picasso.js.length];
                        for (int i = 0; i < picasso.js.length; i++) {
                            PicassoCacheFile picassoCacheFile = new PicassoCacheFile();
                            picassoCacheFile.setName(picasso.js[i].name);
                            picassoCacheFile.setVersion(picasso.js[i].version);
                            picassoCacheFile.setContent(picasso.js[i].content);
                            picassoCacheFile.setHash(picasso.js[i].hash);
                            cacheFiles[i] = picassoCacheFile;
                        }
                        Map<String, String> cached = PicassoCache.instance.cacheFiles(picassoCacheModule, cacheFiles, true);
                        // replace each JS file's content with the content returned by the cache
                        for (Map.Entry<String, String> entry : cached.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Matching is by name, so every file sharing a returned key is
                            // updated; for files a and b with a returned map holding only a, just
                            // js[0] changes.
                            for (int i = 0; i < picasso.js.length; i++) {
                                if (picasso.js[i].name.equals(key)) {
                                    picasso.js[i].content = value;
                                }
                            }
                        }
                        deliverModel(request, picasso);
                        // Needed so a successful decode does not fall through to deliverError
                        // below.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure in the block, such as a bad cast or a null js array, is
                        // reported through deliverError.
                        error = e;
                    }
                } else {
                    error = "request decoder is null,can not decode to module.";
                }
            }
            deliverError(request, com.dianping.dataservice.mapi.impl.SimpleMsgFactory.create(response.statusCode(), error));
        } else {
            // A null result is handled exactly like a failed request.
            onRequestFailed(request, response);
        }
    }

    @Override
    public void onRequestFailed(MApiRequest request, MApiResponse response) {
        Object[] args = {request, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16308474)) {
            PatchProxy.accessDispatch(args, this, redirect, 16308474);
        } else {
            deliverError(request, response.message());
        }
    }

    /**
     * Receives the response message on failure, or a message built from the status code and the
     * error on decode problems.
     */
    public abstract void deliverError(MApiRequest<Picasso> request, SimpleMsg simpleMsg);

    public abstract void deliverModel(MApiRequest<Picasso> request, Picasso picasso);
}
