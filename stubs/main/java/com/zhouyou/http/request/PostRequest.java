// Stand-in for RxEasyHttp's PostRequest: form body, multipart with files, or a JSON body (upJson).
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressResponseCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PostRequest extends BaseRequest<PostRequest> {

    private final List<FilePart> files = new ArrayList<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** 文件参数：整个请求改为 multipart/form-data，cb 收到这个文件已写出的字节数 */
    public PostRequest params(String key, File file, ProgressResponseCallBack cb) {
        files.add(new FilePart(key, file, cb));
        return this;
    }

    /** 请求体为 JSON 字符串 */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String request() throws Exception {
        HttpURLConnection conn = open(fullUrl(), "POST");
        conn.setDoOutput(true);
        if (json != null) {
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Accept", "application/json");
            write(conn, json.getBytes("UTF-8"));
        } else if (!files.isEmpty()) {
            writeMultipart(conn);
        } else {
            if (conn.getRequestProperty("Content-Type") == null) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            }
            write(conn, encode(params).getBytes("UTF-8"));
        }
        return readBody(conn);
    }

    private static void write(HttpURLConnection conn, byte[] body) throws IOException {
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
    }

    private void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----EasyHttp" + UUID.randomUUID().toString().replace("-", "");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // 先算出每段的头和总长度，按固定长度流式写出
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            fields.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                    + quote(e.getKey()) + "\"\r\n\r\n").getBytes("UTF-8"));
            fields.write(value.getBytes("UTF-8"));
            fields.write("\r\n".getBytes("UTF-8"));
        }
        List<byte[]> heads = new ArrayList<>();
        long total = fields.size();
        for (FilePart part : files) {
            String type = URLConnection.guessContentTypeFromName(part.file.getName());
            byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + quote(part.key)
                    + "\"; filename=\"" + quote(part.file.getName()) + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8");
            heads.add(head);
            total += head.length + part.file.length() + 2;
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes("UTF-8");
        total += end.length;

        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        fields.writeTo(out);
        for (int i = 0; i < files.size(); i++) {
            FilePart part = files.get(i);
            out.write(heads.get(i));
            long length = part.file.length();
            long written = 0;
            InputStream in = new FileInputStream(part.file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
                if (part.cb != null) {
                    part.cb.onResponseProgress(written, length, written == length);
                }
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(end);
        out.close();
    }

    private static String quote(String s) {
        return s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }

    private static class FilePart {
        final String key;
        final File file;
        final ProgressResponseCallBack cb;

        FilePart(String key, File file, ProgressResponseCallBack cb) {
            this.key = key;
            this.file = file;
            this.cb = cb;
        }
    }
}
