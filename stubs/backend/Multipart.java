/*
 * Stand-in for the app's backend (the real server cannot be had here): reads the
 * multipart/form-data bodies the app posts. Only string parts occur; each value is UTF-8 text.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Multipart {
    private Multipart() {
    }

    /** The parts of a body by name; an empty map when the body is not multipart/form-data. */
    static Map<String, String> parse(String contentType, byte[] body) {
        Map<String, String> parts = new LinkedHashMap<>();
        String boundary = boundary(contentType);
        if (boundary == null) return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int pos = at + delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) break;
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int start = headersEnd + 4;
            int end = indexOf(body, next, start);
            if (end < 0) break;
            String name = name(headers);
            if (name != null) parts.put(name, new String(body, start, end - start, StandardCharsets.UTF_8));
            at = end + 2;
        }
        return parts;
    }

    private static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) return null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                String value = param.substring("boundary=".length());
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /** The name="…" of the part's Content-Disposition header. */
    private static String name(String headers) {
        for (String header : headers.split("\r\n")) {
            if (!header.toLowerCase().startsWith("content-disposition:")) continue;
            int i = header.indexOf("name=\"");
            if (i < 0) return null;
            int j = header.indexOf('"', i + 6);
            return j < 0 ? null : header.substring(i + 6, j);
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
