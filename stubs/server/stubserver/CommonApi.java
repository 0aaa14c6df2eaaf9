/* Part of the stand-in server (see StubServer): calls several parts share — the picture upload
 * (UploadPic.ashx: fileName and the picture as Base64 fileData; answers ret/data with the picture's
 * address). The bytes are kept in "uploads" {kind "pic", fileName, url, bytes} and served back at
 * that address. */
package stubserver;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class CommonApi {
    private CommonApi() {
    }

    static void install(StubServer s) {
        Store db = s.store;

        s.on("/UploadPic.ashx", req -> {
            String fileName = req.param("fileName", "");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(req.param("fileData", ""));
            } catch (IllegalArgumentException e) {
                return Reply.fail(1, "图片数据有误");
            }
            if (bytes.length == 0) return Reply.fail(1, "上传失败");
            Map<String, Object> up = new LinkedHashMap<>();
            up.put("kind", "pic");
            up.put("fileName", fileName);
            up.put("bytes", bytes);
            int n = db.insert("uploads", up);
            int dot = fileName.lastIndexOf('.');
            String ext = dot >= 0 && fileName.substring(dot + 1).matches("[A-Za-z0-9]{1,5}") ? fileName.substring(dot) : ".jpg";
            String path = "/upload/pic/" + n + ext;
            up.put("url", s.url() + path);
            s.on(path, r -> bytes);
            return Reply.ret(s.url() + path);
        });
    }
}
