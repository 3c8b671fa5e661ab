/*
 * Part of the backend stand-in (see BackendServer): coupons and the users' coupons, point records,
 * grain (rice) records and withdrawals. Tables: "coupons" (id, name, price, minPrice, num,
 * consumeNum), "userCoupons" (id, userId, couponId, status 0 unused / 1 used / 2 expired),
 * "integralRecords" and "riceRecords" (userId, title, value, type, createDate ...), "withdrawals".
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WalletApi {
    private static final int PAGE = 10;

    static void register(final BackendServer s) {
        s.route("GET", "coupons", req -> {
            Map<String, Object> user = req.token == null ? null : s.find("users", "token", req.token);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : s.table("coupons")) {
                Map<String, Object> row = new LinkedHashMap<>(coupon);
                row.put("isReceive", user != null && userCoupon(s, user, coupon.get("id")) != null ? 1 : 0);
                rows.add(row);
            }
            return listOf(rows, start(req));
        });
        s.route("POST", "users/coupons/{couponId}", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> coupon = s.find("coupons", "id", req.path.get("couponId"));
            if (coupon == null) {
                throw new BackendServer.ApiError(404, "优惠券不存在");
            }
            if (userCoupon(s, user, coupon.get("id")) != null) {
                throw new BackendServer.ApiError(400, "请勿重复领取");
            }
            long consumeNum = ((Number) coupon.get("consumeNum")).longValue();
            if (consumeNum >= ((Number) coupon.get("num")).longValue()) {
                throw new BackendServer.ApiError(400, "优惠券已领完");
            }
            coupon.put("consumeNum", consumeNum + 1);
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("id", BackendServer.newId());
            mine.put("userId", user.get("id"));
            mine.put("couponId", coupon.get("id"));
            mine.put("status", 0);
            s.table("userCoupons").add(mine);
            return "成功";
        });
        s.route("GET", "users/coupons", req -> {
            Map<String, Object> user = req.user();
            String status = req.query("status", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> mine : s.table("userCoupons")) {
                if (mine.get("userId").equals(user.get("id")) && status.equals(BackendServer.text(mine.get("status")))) {
                    rows.add(s.find("coupons", "id", mine.get("couponId")));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", rows.size());
            out.put("data", rows);
            return out;
        });
        s.route("GET", "users/coupons/num", req -> {
            Map<String, Object> user = req.user();
            Map<String, Long> counts = new LinkedHashMap<>();
            for (Map<String, Object> mine : s.table("userCoupons")) {
                if (mine.get("userId").equals(user.get("id"))) {
                    counts.merge(BackendServer.text(mine.get("status")), 1L, Long::sum);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, Long> e : counts.entrySet()) {
                out.add(Map.of("couponStatus", Integer.parseInt(e.getKey()), "num", e.getValue()));
            }
            return out;
        });
        s.route("GET", "users/integralDetail", req -> records(s, "integralRecords", req.user(), null, start(req)));
        s.route("GET", "users/riceRecord", req -> records(s, "riceRecords", req.user(), req.query("type", null), start(req)));
        s.route("POST", "users/extract", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            double amount;
            try {
                amount = Double.parseDouble(BackendServer.text(body.get("money")));
            } catch (RuntimeException e) {
                throw new BackendServer.ApiError(400, "请输入正确的金额");
            }
            double balance = Double.parseDouble(String.valueOf(user.get("money")));
            if (amount <= 0) {
                throw new BackendServer.ApiError(400, "请输入正确的金额");
            }
            if (amount > balance) {
                throw new BackendServer.ApiError(400, "提现金额超出余额");
            }
            user.put("money", String.format("%.2f", balance - amount));
            body.put("id", BackendServer.newId());
            body.put("userId", user.get("id"));
            body.put("createDate", System.currentTimeMillis());
            s.table("withdrawals").add(body);
            if ("2".equals(BackendServer.text(body.get("type")))) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("userId", user.get("id"));
                record.put("title", "米粒提现");
                record.put("value", BackendServer.text(body.get("money")));
                record.put("type", "2");
                record.put("number", body.get("bankNumber"));
                record.put("remarks", body.get("remarks"));
                record.put("createDate", body.get("createDate"));
                s.table("riceRecords").add(record);
            }
            return "成功";
        });
    }

    private static Map<String, Object> userCoupon(BackendServer s, Map<String, Object> user, Object couponId) {
        for (Map<String, Object> mine : s.table("userCoupons")) {
            if (mine.get("userId").equals(user.get("id")) && mine.get("couponId").equals(couponId)) {
                return mine;
            }
        }
        return null;
    }

    private static int start(BackendServer.Req req) {
        return Integer.parseInt(req.query("start", "0"));
    }

    /** The user's records of the table (of the type, if given), newest first, one page from start. */
    private static Map<String, Object> records(BackendServer s, String table, Map<String, Object> user, String type, int start) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            if (row.get("userId").equals(user.get("id")) && (type == null || type.equals(BackendServer.text(row.get("type"))))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> ((Number) row.get("createDate")).longValue()).reversed());
        return listOf(rows, start);
    }

    /** {total, data} with the page of rows from start. */
    private static Map<String, Object> listOf(List<Map<String, Object>> rows, int start) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", rows.size());
        out.put("data", rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE, rows.size())));
        return out;
    }
}
