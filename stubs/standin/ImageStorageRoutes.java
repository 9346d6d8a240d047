// Stand-in for the image storage (NetworkModule.venusHost, the base of the app's image uploads), as
// the backend stand-in serves it: a multipart upload to /extrastorage/new/{bucket} keeps its file
// part's bytes in memory and answers the upload data (success, data.originalLink on this server);
// a GET of that link serves the bytes back (the app's "@…" size suffix is left out: the original).
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ImageStorageRoutes {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static boolean serves(String path) {
        return path.startsWith("/extrastorage/");
    }

    void handle(HttpExchange exchange, String path, String host) throws IOException {
        byte[] answer;
        if (exchange.getRequestMethod().equals("GET")) {
            answer = files.get(path.replaceAll("@.*", ""));
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        } else {
            JsonObject out = upload(exchange, path.replaceFirst("/extrastorage/(new/)?", ""), host);
            answer = out.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    /** Keeps the request's part named "file" under the bucket; a request without one is refused. */
    private synchronized JsonObject upload(HttpExchange exchange, String bucket, String host) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part) + 4;
        int end = start < 4 ? -1 : text.indexOf("\r\n--" + type.replaceAll(".*boundary=", ""), start);
        JsonObject out = new JsonObject();
        out.addProperty("success", end > start);
        if (end <= start) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("message", "没有图片");
            out.add("error", error);
            return out;
        }
        String key = "/extrastorage/" + bucket + "/" + (files.size() + 1) + ".jpg";
        files.put(key, Arrays.copyOfRange(body, start, end));
        JsonObject data = new JsonObject();
        data.addProperty("originalLink", host + key);
        data.addProperty("originalFileSize", end - start);
        data.addProperty("fileKey", key.substring(key.lastIndexOf('/') + 1));
        out.add("data", data);
        return out;
    }
}
