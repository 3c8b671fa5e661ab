/*
 * Part of the backend stand-in (see BackendServer): the signed-in user's messages (table
 * "messages"; type "1" transaction, "2" system, "3" logistics), newest first, and a doctor adding
 * a chat message to a patient's case records (table "caseHistories").
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageApi {
    static final String TYPE_TRANSACTION = "1";
    static final String TYPE_SYSTEM = "2";
    static final String TYPE_EXPRESS = "3";

    static void register(final BackendServer s) {
        s.route("GET", "messages/transaction", req -> Map.of("data", page(messages(s, req, TYPE_TRANSACTION), req)));
        s.route("GET", "messages/system", req -> Map.of("data", page(messages(s, req, TYPE_SYSTEM), req)));
        s.route("GET", "messages/express", req -> Map.of("data", page(messages(s, req, TYPE_EXPRESS), req)));
        s.route("DELETE", "messages", req -> {
            Object me = req.user().get("id");
            String type = req.query("type", null);
            s.table("messages").removeIf(row -> me.equals(row.get("userId"))
                    && (type == null || type.equals(BackendServer.text(row.get("type")))));
            return "成功";
        });
        s.route("POST", "doctors/caseHistory", req -> {
            Map<String, Object> me = req.user();
            if (!"2".equals(BackendServer.text(me.get("type")))) {
                throw new BackendServer.ApiError(403, "只有医生可以添加病历");
            }
            Map<String, Object> body = req.json();
            if (s.find("users", "id", body.get("userId")) == null) {
                throw new BackendServer.ApiError(404, "用户不存在");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", BackendServer.newId());
            record.put("userId", body.get("userId"));
            record.put("doctorId", me.get("id"));
            record.put("content", body.get("content"));
            record.put("contentType", body.get("contentType"));
            record.put("resourceUrl", body.get("resourceUrl"));
            record.put("createDate", System.currentTimeMillis());
            s.table("caseHistories").add(record);
            return "成功";
        });
    }

    /** The signed-in user's messages of the type, newest first. */
    private static List<Map<String, Object>> messages(BackendServer s, BackendServer.Req req, String type) {
        Object me = req.user().get("id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.table("messages")) {
            if (me.equals(row.get("userId")) && type.equals(BackendServer.text(row.get("type")))) {
                rows.add(BackendServer.pick(row, "title", "content", "contentId", "thumbnailImg", "createDate"));
            }
        }
        rows.sort((a, b) -> Long.compare(((Number) b.get("createDate")).longValue(), ((Number) a.get("createDate")).longValue()));
        return rows;
    }

    /** The 10 rows from the offset "start". */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, BackendServer.Req req) {
        int start = Math.min(Integer.parseInt(req.query("start", "0")), rows.size());
        return rows.subList(start, Math.min(start + 10, rows.size()));
    }
}
