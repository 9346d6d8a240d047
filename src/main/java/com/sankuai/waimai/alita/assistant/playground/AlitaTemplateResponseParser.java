/*
 * Turns a retrofit download response into a TemplateResult whose status is 0 for a parsed package,
 * 1 for a failed request, 2 for HTTP 304 and 3 when unzipping fails. A null response counts as a
 * failed request. Parsing streams the body as a zip. It keeps main.js as the script text and
 * env.json as a JSONObject, and skips all other entries. getETag supplies the ETag header value
 * for the success and 304 cases and returns an empty string when none is found.
 */
package com.sankuai.waimai.alita.assistant.playground;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.waimai.alita.assistant.playground.autorefresh.ResponseConverter;
import com.sankuai.waimai.alita.assistant.platform.utils.CollectionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AlitaTemplateResponseParser implements ResponseConverter<AlitaTemplateResponseParser.TemplateResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TemplatePackage parseTemplatePackage(InputStream is) throws IOException {
        if (PatchProxy.isSupport(new Object[]{is}, null, changeQuickRedirect, 2341421)) {
            return (TemplatePackage) PatchProxy.accessDispatch(new Object[]{is}, null, changeQuickRedirect, 2341421);
        }

        // The zip stream wraps the caller's stream, so closing it in the finally block also closes
        // the response body stream.
        ZipInputStream zis = new ZipInputStream(is);

        try {
            ZipEntry entry = zis.getNextEntry();
            TemplatePackage result = new TemplatePackage();

            while (entry != null) {
                // Inside a ZipInputStream, readBytes reads only up to the end of the current
                // entry. If main.js appears twice, the later copy overwrites the earlier. When it
                // is absent, jsContent stays null.
                if (entry.getName().equals("main.js")) {
                    result.jsContent = new String(IoUtils.readBytes(zis));
                }

                if (entry.getName().equals("env.json")) {
                    try {
                        String jsonContent = new String(IoUtils.readBytes(zis));
                        // Malformed env.json leaves envData null but does not stop the remaining
                        // entries from being read.
                        result.envData = new JSONObject(jsonContent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                entry = zis.getNextEntry();
            }

            return result;
        } finally {
            try {
                // Errors while closing are swallowed, so they never replace the returned result or
                // an exception already thrown.
                zis.close();
            } catch (IOException e) {
            }

        }
    }

    /**
     * Holds the outcome of convert. On failure and on 304, template is null and error holds the
     * reason.
     */
    public static class TemplateResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Throwable error;
        public int status;
        public String eTag;
        @Nullable
        public TemplatePackage template;
    }

    /**
     * 小程序模板解包结果反序列化
     */
    @Keep
    public static class TemplatePackage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String jsContent;
        public JSONObject envData;
        /**
         * parseTemplatePackage never fills apiData.
         */
        public Map<String, Object> apiData;
    }

    /**
     * Returns "" rather than null when the response, its headers or an ETag header is missing. The
     * header name is compared ignoring case, so "ETag: abc" yields "abc"; when several headers
     * match, the first one wins.
     */
    public static String getETag(Response<?> resposne) {
        if (PatchProxy.isSupport(new Object[]{resposne}, null, changeQuickRedirect, 9158763)) {
            return (String) PatchProxy.accessDispatch(new Object[]{resposne}, null, changeQuickRedirect, 9158763);
        }

        if (resposne == null) {
            return "";
        }
        final List<Header> headers = resposne.headers();

        if (CollectionUtils.isEmpty(headers)) {
            return "";
        }

        for (Header header : headers) {
            if("eTag".equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }

        return "";
    }

    @Override
    public TemplateResult convert(Response<ResponseBody> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 12919720)) {
            return (TemplateResult) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 12919720);
        }

        final TemplateResult result = new TemplateResult();
        // A response counts as failed when it is null, or when it is not successful and its code
        // is not 304. For example, 500 leads to status 1, 304 goes on to the next branch, and 200
        // is parsed.
        if (response == null || (!response.isSuccessful() && response.code() != 304)) {
            /**
             * 模板下载失败
             */
            result.status = 1;
            result.error = new TemplateException("模板下载失败，response code = " + (response == null ? "UNKNOWN" : response.code()));
            result.eTag = "";
            result.template = null;
            return result;
        }

        if (response.code() == 304) {
            /**
             * 304  not modified
             */
            result.status = 2;
            // A 304 still carries a TemplateException and the ETag read from its headers, but no
            // template.
            result.error = new TemplateException("模板未改变, response code = " + response.code());
            result.eTag = getETag(response);
            result.template = null;
            return result;
        }

        try {
            /**
             * 成功拉取到模板
             */
            result.status = 0;
            result.error = null;
            result.eTag = getETag(response);
            // The body source is read as a zip. An IOException while unzipping becomes status 3
            // with an empty eTag, even though the request itself succeeded.
            result.template = parseTemplatePackage(response.body().source());
            return result;
        } catch (IOException e) {
            // ResponseBody Source解析zip包失败
            result.status = 3;
            result.error = new TemplateException("模板解包失败，" + e.getMessage());
            result.eTag = "";
            result.template = null;
            return result;
        }
    }
}
