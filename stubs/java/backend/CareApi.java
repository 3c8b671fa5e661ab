/*
 * Part of the backend stand-in (see BackendServer): the patient side - articles (read, with the
 * author's name, title and hospital), collected articles, the user's questions, case records, and
 * picture uploads. Tables: "articles" (id, userId of the doctor who wrote it, title, content, imgs,
 * createDate), "questions" (id, userId, content, imgs, createDate), "caseHistories" (id, userId of
 * the patient, doctorId, content, contentType 1 text / 2 voice / 3 pictures, resourceUrl,
 * createDate), "collections" (userId, targetId, targetType 2 = article; written by the shop
 * area's collections endpoints). Uploads are kept in memory by file name: PUT upload/{name} takes
 * the bytes, GET upload/{name} gives them back.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CareApi {
    private static final int PAGE = 10;
    private static final String TYPE_ARTICLE = "2";
    private static final int COLLECT_NOT = 1;
    private static final int COLLECT_HAS = 2;
    private static final String TYPE_DOC = "2";

    static void register(final BackendServer s) {
        // type "0": all articles, "1": the signed-in doctor's own, "2": other doctors'
        s.route("GET", "articles", req -> {
            String type = req.query("type", "0");
            String me = "0".equals(type) ? null : (String) req.user().get("id");
            String title = req.query("title", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> article : s.table("articles")) {
                boolean mine = article.get("userId").equals(me);
                if (String.valueOf(article.get("title")).contains(title)
                        && ("0".equals(type) || "1".equals(type) == mine)) {
                    rows.add(article);
                }
            }
            return articles(s, viewer(s, req), rows, req);
        });
        s.route("GET", "articles/{articleId}", req -> {
            Map<String, Object> article = s.find("articles", "id", req.path.get("articleId"));
            if (article == null) {
                throw new BackendServer.ApiError(404, "文章不存在");
            }
            return articleData(s, viewer(s, req), article);
        });
        s.route("GET", "users/collections/articles", req -> {
            Map<String, Object> user = req.user();
            String query = req.query("query", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.table("collections")) {
                Map<String, Object> article = s.find("articles", "id", row.get("targetId"));
                if (user.get("id").equals(row.get("userId")) && TYPE_ARTICLE.equals(BackendServer.text(row.get("targetType")))
                        && article != null && String.valueOf(article.get("title")).contains(query)) {
                    rows.add(article);
                }
            }
            return articles(s, user, rows, req);
        });

        s.route("POST", "questions", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            String content = BackendServer.text(body.get("content"));
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "内容不能为空");
            }
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("id", BackendServer.newId());
            question.put("userId", user.get("id"));
            question.put("content", content);
            question.put("imgs", body.get("imgs") == null ? "" : body.get("imgs"));
            question.put("createDate", System.currentTimeMillis());
            s.table("questions").add(question);
            return "成功";
        });
        s.route("GET", "questions", req -> {
            Object me = req.user().get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : s.table("questions")) {
                if (me.equals(question.get("userId"))) {
                    rows.add(BackendServer.pick(question, "content", "imgs", "createDate"));
                }
            }
            rows.sort(newestFirst());
            return Map.of("data", page(rows, req));
        });

        s.route("GET", "users/{userId}/caseHistory", req -> {
            String userId = req.path.get("userId");
            allowCases(req.user(), userId);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : s.table("caseHistories")) {
                if (userId.equals(record.get("userId"))) {
                    rows.add(caseData(record));
                }
            }
            rows.sort(newestFirst());
            return rows;
        });
        s.route("GET", "doctors/caseHistory/{caseHistoryId}", req -> {
            Map<String, Object> record = s.find("caseHistories", "id", req.path.get("caseHistoryId"));
            if (record == null) {
                throw new BackendServer.ApiError(404, "病例不存在");
            }
            allowCases(req.user(), (String) record.get("userId"));
            return caseData(record);
        });
        s.route("DELETE", "doctors/caseHistory/{caseHistoryId}", req -> {
            Map<String, Object> record = s.find("caseHistories", "id", req.path.get("caseHistoryId"));
            if (record == null) {
                throw new BackendServer.ApiError(404, "病例不存在");
            }
            if (!req.user().get("id").equals(record.get("doctorId"))) {
                throw new BackendServer.ApiError(403, "只能删除自己写的病例");
            }
            s.table("caseHistories").remove(record);
            return "删除成功";
        });

        final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        s.route("PUT", "upload/{name}", req -> {
            req.user();
            if (req.raw.length == 0) {
                throw new BackendServer.ApiError(400, "图片为空");
            }
            uploads.put(req.path.get("name"), req.raw);
            return req.path.get("name");
        });
        s.route("GET", "upload/{name}", req -> {
            byte[] bytes = uploads.get(req.path.get("name"));
            if (bytes == null) {
                throw new BackendServer.ApiError(404, "图片不存在");
            }
            return bytes;
        });
    }

    /** The signed-in user, if the request has one. */
    private static Map<String, Object> viewer(BackendServer s, BackendServer.Req req) {
        return req.token == null ? null : s.find("users", "token", req.token);
    }

    /** A patient's records are seen by the patient and by doctors. */
    private static void allowCases(Map<String, Object> user, String patientId) {
        if (!user.get("id").equals(patientId) && !TYPE_DOC.equals(BackendServer.text(user.get("type")))) {
            throw new BackendServer.ApiError(403, "无权查看");
        }
    }

    private static Map<String, Object> caseData(Map<String, Object> record) {
        return BackendServer.pick(record, "id", "content", "contentType", "resourceUrl", "createDate");
    }

    /** One page of articles, newest first, with the total count. */
    private static Map<String, Object> articles(BackendServer s, Map<String, Object> user,
                                                List<Map<String, Object>> rows, BackendServer.Req req) {
        rows.sort(newestFirst());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> article : page(rows, req)) {
            data.add(articleData(s, user, article));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", rows.size());
        out.put("data", data);
        return out;
    }

    private static Map<String, Object> articleData(BackendServer s, Map<String, Object> user, Map<String, Object> article) {
        Map<String, Object> out = BackendServer.pick(article, "id", "title", "content", "imgs", "createDate");
        Map<String, Object> author = s.find("users", "id", article.get("userId"));
        if (author != null) {
            out.put("userName", author.get("name"));
            out.put("headerImg", author.get("headerImg"));
            out.put("jobName", author.get("jobName"));
            out.put("clinicName", author.get("hospital"));
        }
        boolean collected = false;
        for (Map<String, Object> row : s.table("collections")) {
            collected |= user != null && user.get("id").equals(row.get("userId")) && article.get("id").equals(row.get("targetId"));
        }
        out.put("isCollection", collected ? COLLECT_HAS : COLLECT_NOT);
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, BackendServer.Req req) {
        int start = Math.max(0, Integer.parseInt(req.query("start", "0")));
        return new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE, rows.size())));
    }

    private static Comparator<Map<String, Object>> newestFirst() {
        return Comparator.comparing((Map<String, Object> row) -> ((Number) row.get("createDate")).longValue()).reversed();
    }
}
