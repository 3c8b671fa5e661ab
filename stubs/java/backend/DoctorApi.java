/*
 * Part of the backend stand-in (see BackendServer): the doctor's side - certification
 * (doctorAuth), writing articles (read through CareApi), patient groups and patients, remark
 * names of patients (im/usernicks) and reports.
 * A doctor's patients are the users whose myDoctorId names the doctor; the group a patient is in
 * is kept in "groupPatients" (none means the doctor's default group "默认", sort -1).
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DoctorApi {
    static final String AUTH_ING = "1";
    static final String AUTH_PASS = "2";

    static void register(final BackendServer s) {
        s.route("POST", "doctorAuth", req -> {
            Map<String, Object> user = doctor(req);
            Map<String, Object> auth = auth(s, user);
            if (auth != null && (AUTH_ING.equals(auth.get("status")) || AUTH_PASS.equals(auth.get("status")))) {
                throw new BackendServer.ApiError(400, "已提交过认证");
            }
            auth = new LinkedHashMap<>();
            auth.put("id", BackendServer.newId());
            auth.put("userId", user.get("id"));
            s.table("doctorAuths").add(auth);
            fill(auth, user, req.json());
            return "提交成功";
        });
        s.route("GET", "doctorAuth/detail", req -> {
            Map<String, Object> auth = auth(s, doctor(req));
            if (auth == null) {
                throw new BackendServer.ApiError(404, "还没有提交认证");
            }
            return auth;
        });
        s.route("PUT", "doctorAuth/againAuth/{doctorAuthId}", req -> {
            Map<String, Object> user = doctor(req);
            Map<String, Object> auth = s.find("doctorAuths", "id", req.path.get("doctorAuthId"));
            if (auth == null || !user.get("id").equals(auth.get("userId"))) {
                throw new BackendServer.ApiError(404, "认证不存在");
            }
            if (AUTH_ING.equals(auth.get("status")) || AUTH_PASS.equals(auth.get("status"))) {
                throw new BackendServer.ApiError(400, "认证中或已通过，不能重新认证");
            }
            fill(auth, user, req.json());
            return "提交成功";
        });

        s.route("POST", "articles", req -> {
            Map<String, Object> article = new LinkedHashMap<>();
            article.put("id", BackendServer.newId());
            article.put("userId", doctor(req).get("id"));
            write(article, req.json());
            article.put("createDate", System.currentTimeMillis());
            s.table("articles").add(article);
            return "发表成功";
        });
        s.route("PUT", "articles/{articleId}", req -> {
            write(myArticle(s, req), req.json());
            return "修改成功";
        });
        s.route("DELETE", "articles/{articleId}", req -> {
            s.table("articles").remove(myArticle(s, req));
            return "删除成功";
        });

        s.route("GET", "doctors/patients", req -> {
            Map<String, Object> user = doctor(req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> group : groups(s, user)) {
                Map<String, Object> g = BackendServer.pick(group, "id", "name", "sort");
                List<Map<String, Object>> patients = new ArrayList<>();
                for (Map<String, Object> p : s.table("users")) {
                    if (user.get("id").equals(p.get("myDoctorId")) && group.get("id").equals(groupOf(s, user, p))) {
                        patients.add(BackendServer.pick(p, "id", "name", "nickname", "headerImg"));
                    }
                }
                g.put("patients", patients);
                out.add(g);
            }
            return BackendServer.GSON.toJson(out);
        });
        s.route("POST", "doctors/groups", req -> {
            Map<String, Object> user = doctor(req);
            String name = BackendServer.text(req.json().get("name"));
            if (name == null || name.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写分组名称");
            }
            int sort = 0;
            for (Map<String, Object> g : groups(s, user)) {
                sort = Math.max(sort, ((Number) g.get("sort")).intValue() + 1);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", BackendServer.newId());
            group.put("doctorId", user.get("id"));
            group.put("name", name);
            group.put("sort", sort);
            s.table("doctorGroups").add(group);
            return "添加成功";
        });
        s.route("DELETE", "doctors/groups/{groupId}", req -> {
            Map<String, Object> group = group(s, doctor(req), req.path.get("groupId"));
            if (((Number) group.get("sort")).intValue() == -1) {
                throw new BackendServer.ApiError(400, "默认分组不能删除");
            }
            s.table("doctorGroups").remove(group);
            s.table("groupPatients").removeIf(row -> group.get("id").equals(row.get("groupId")));
            return "删除成功";
        });
        s.route("PUT", "doctors/groups/users", req -> {
            Map<String, Object> user = doctor(req);
            Map<String, Object> body = req.json();
            Map<String, Object> group = group(s, user, BackendServer.text(body.get("groupId")));
            Map<String, Object> patient = patient(s, user, BackendServer.text(body.get("userId")));
            s.table("groupPatients").removeIf(row -> user.get("id").equals(row.get("doctorId"))
                    && patient.get("id").equals(row.get("userId")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("doctorId", user.get("id"));
            row.put("userId", patient.get("id"));
            row.put("groupId", group.get("id"));
            s.table("groupPatients").add(row);
            return "移动成功";
        });
        s.route("DELETE", "doctors/patients/{userId}", req -> {
            Map<String, Object> user = doctor(req);
            Map<String, Object> patient = patient(s, user, req.path.get("userId"));
            patient.remove("myDoctorId");
            patient.remove("myDoctorName");
            s.table("groupPatients").removeIf(row -> user.get("id").equals(row.get("doctorId"))
                    && patient.get("id").equals(row.get("userId")));
            return "成功";
        });

        s.route("GET", "im/usernicks", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : req.query("ids", "").split(",")) {
                Map<String, Object> user = s.find("users", "id", id);
                if (user == null) {
                    continue;
                }
                Map<String, Object> nick = nick(s, me, id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", nick == null ? null : nick.get("id"));
                row.put("name", nick == null ? null : nick.get("name"));
                row.put("nickname", user.get("nickname"));
                row.put("headerImg", user.get("headerImg"));
                out.add(row);
            }
            return BackendServer.GSON.toJson(out);
        });
        s.route("POST", "im/usernicks", req -> {
            Map<String, Object> me = req.user();
            for (Map<String, Object> item : req.jsonList()) {
                String userId = BackendServer.text(item.get("userId"));
                if (s.find("users", "id", userId) == null) {
                    throw new BackendServer.ApiError(404, "用户不存在");
                }
                Map<String, Object> nick = nick(s, me, userId);
                if (nick == null) {
                    nick = new LinkedHashMap<>();
                    nick.put("id", BackendServer.newId());
                    nick.put("ownerId", me.get("id"));
                    nick.put("userId", userId);
                    s.table("usernicks").add(nick);
                }
                nick.put("name", item.get("name"));
            }
            return "成功";
        });
        s.route("PUT", "im/usernicks", req -> {
            Map<String, Object> me = req.user();
            for (Map<String, Object> item : req.jsonList()) {
                Map<String, Object> nick = s.find("usernicks", "id", item.get("id"));
                if (nick == null || !me.get("id").equals(nick.get("ownerId"))) {
                    throw new BackendServer.ApiError(404, "备注不存在");
                }
                nick.put("name", item.get("name"));
            }
            return "成功";
        });

        s.route("POST", "reports", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> body = req.json();
            String content = BackendServer.text(body.get("content"));
            if (content == null || content.isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写举报内容");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("id", BackendServer.newId());
            report.put("userId", me.get("id"));
            report.put("targetId", BackendServer.text(body.get("targetId")));
            report.put("targetType", BackendServer.text(body.get("targetType")));
            report.put("content", content);
            report.put("createDate", System.currentTimeMillis());
            s.table("reports").add(report);
            return "举报成功";
        });
    }

    /** The signed-in user, who must be a doctor. */
    static Map<String, Object> doctor(BackendServer.Req req) {
        Map<String, Object> user = req.user();
        if (!"2".equals(BackendServer.text(user.get("type")))) {
            throw new BackendServer.ApiError(403, "仅医生可用");
        }
        return user;
    }

    /** The doctor's latest certification, or null. */
    static Map<String, Object> auth(BackendServer s, Map<String, Object> user) {
        Map<String, Object> last = null;
        for (Map<String, Object> auth : s.table("doctorAuths")) {
            if (user.get("id").equals(auth.get("userId"))) {
                last = auth;
            }
        }
        return last;
    }

    /** Takes the submitted certification; it waits for review (status 1), and so does the user. */
    static void fill(Map<String, Object> auth, Map<String, Object> user, Map<String, Object> body) {
        for (String field : new String[]{"name", "hospital", "department", "jobName", "descirption", "certificateImg", "jobImg"}) {
            String value = BackendServer.text(body.get(field));
            if (value == null || value.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写完整的认证资料");
            }
            auth.put(field, value);
        }
        auth.put("status", AUTH_ING);
        user.put("doctorAuthStatus", 1);
    }

    /** An article of the signed-in doctor. */
    static Map<String, Object> myArticle(BackendServer s, BackendServer.Req req) {
        Map<String, Object> article = s.find("articles", "id", req.path.get("articleId"));
        if (article == null || !doctor(req).get("id").equals(article.get("userId"))) {
            throw new BackendServer.ApiError(404, "文章不存在");
        }
        return article;
    }

    static void write(Map<String, Object> article, Map<String, Object> body) {
        String title = BackendServer.text(body.get("title"));
        String content = BackendServer.text(body.get("content"));
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError(400, "标题和内容不能为空");
        }
        article.put("title", title);
        article.put("content", content);
        article.put("imgs", body.get("imgs") == null ? "" : BackendServer.text(body.get("imgs")));
    }

    /** The doctor's groups by sort; the default group is made when missing. */
    static List<Map<String, Object>> groups(BackendServer s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : s.table("doctorGroups")) {
            if (user.get("id").equals(g.get("doctorId"))) {
                out.add(g);
            }
        }
        if (out.stream().noneMatch(g -> ((Number) g.get("sort")).intValue() == -1)) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", BackendServer.newId());
            group.put("doctorId", user.get("id"));
            group.put("name", "默认");
            group.put("sort", -1);
            s.table("doctorGroups").add(group);
            out.add(group);
        }
        out.sort(Comparator.comparingInt(g -> ((Number) g.get("sort")).intValue()));
        return out;
    }

    static Map<String, Object> group(BackendServer s, Map<String, Object> user, String groupId) {
        for (Map<String, Object> g : groups(s, user)) {
            if (g.get("id").equals(groupId)) {
                return g;
            }
        }
        throw new BackendServer.ApiError(404, "分组不存在");
    }

    static Object groupOf(BackendServer s, Map<String, Object> user, Map<String, Object> patient) {
        for (Map<String, Object> row : s.table("groupPatients")) {
            if (user.get("id").equals(row.get("doctorId")) && patient.get("id").equals(row.get("userId"))) {
                return row.get("groupId");
            }
        }
        return groups(s, user).get(0).get("id");
    }

    static Map<String, Object> patient(BackendServer s, Map<String, Object> user, String userId) {
        Map<String, Object> patient = s.find("users", "id", userId);
        if (patient == null || !user.get("id").equals(patient.get("myDoctorId"))) {
            throw new BackendServer.ApiError(404, "不是您的患者");
        }
        return patient;
    }

    /** The remark name that the user gave another user, or null. */
    static Map<String, Object> nick(BackendServer s, Map<String, Object> me, String userId) {
        for (Map<String, Object> nick : s.table("usernicks")) {
            if (me.get("id").equals(nick.get("ownerId")) && userId.equals(nick.get("userId"))) {
                return nick;
            }
        }
        return null;
    }
}
