/*
 * Part of the backend stand-in (see BackendServer): the shop. Home (banners, categories, menus,
 * hot keywords), the goods list and a product's detail and comments, collections, browse records
 * and the ranking. Tables: goods (one per good), products (its specs, with goodsId), comments
 * (goodsId), collections (userId, targetId, targetType), browseRecords, keywords, rankings; it
 * reads the coupons area's coupons and userCoupons.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopApi {
    static final String TYPE_PRODUCT = "1";

    static void register(final BackendServer s) {
        s.route("GET", "index/banners", req -> s.table("banners"));
        s.route("GET", "index/categories", req -> s.table("categories"));
        s.route("GET", "index/menus", req -> s.table("menus"));
        s.route("GET", "index/keywords", req -> {
            List<Map<String, Object>> keys = new ArrayList<>(s.table("keywords"));
            keys.sort(Comparator.comparing(k -> -number(k.get("num"))));
            return keys.subList(0, Math.min(10, keys.size()));
        });

        s.route("GET", "products", req -> {
            String keyword = req.query("keyword", "");
            if (!keyword.isEmpty()) {
                countKeyword(s, keyword);
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> good : s.table("goods")) {
                Map<String, Object> product = s.find("products", "goodsId", good.get("id"));
                if (product != null && matches(req, good, product, keyword)) {
                    goods.add(goodData(good, product));
                }
            }
            String order = req.query("orderType", "");
            if (order.equals("1")) {
                goods.sort(Comparator.comparing(g -> -number(g.get("saleNum"))));
            } else if (order.equals("2")) {
                goods.sort(Comparator.comparing(g -> -number(g.get("createDate"))));
            } else if (order.equals("3")) {
                goods.sort(Comparator.comparing(g -> -price(g)));
            } else if (order.equals("4")) {
                goods.sort(Comparator.comparing(ShopApi::price));
            }
            for (Map<String, Object> g : goods) {
                g.remove("createDate");
            }
            return page(goods, req.query("start", "0"), req.query("rows", "10"));
        });

        s.route("GET", "products/{productId}", req -> {
            Map<String, Object> product = s.find("products", "id", req.path.get("productId"));
            if (product == null) {
                throw new BackendServer.ApiError(404, "商品不存在");
            }
            Map<String, Object> good = s.find("goods", "id", product.get("goodsId"));
            Map<String, Object> user = req.token == null ? null : s.find("users", "token", req.token);
            if (user != null) {
                List<Map<String, Object>> records = s.table("browseRecords");
                records.removeIf(r -> r.get("userId").equals(user.get("id")) && r.get("productId").equals(product.get("id")));
                records.add(new LinkedHashMap<>(Map.of("userId", user.get("id"), "productId", product.get("id"),
                        "createDate", System.currentTimeMillis())));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goodsId", good.get("id"));
            for (String field : new String[]{"brand", "description", "detail", "remarks", "couponId"}) {
                out.put(field, good.get(field));
            }
            // the good's coupon (table of the coupons area): its terms and whether this user has claimed it
            Map<String, Object> coupon = s.find("coupons", "id", good.get("couponId"));
            int claimed = 0;
            if (coupon != null) {
                out.put("minPrice", BackendServer.text(coupon.get("minPrice")));
                out.put("price", BackendServer.text(coupon.get("price")));
                for (Map<String, Object> mine : s.table("userCoupons")) {
                    if (user != null && user.get("id").equals(mine.get("userId")) && coupon.get("id").equals(mine.get("couponId"))) {
                        claimed = 1;
                    }
                }
            }
            out.put("status", claimed);
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : s.table("products")) {
                if (spec.get("goodsId").equals(good.get("id"))) {
                    Map<String, Object> p = productData(spec);
                    p.put("isCollection", user != null && collection(s, user, spec.get("id")) != null ? 2 : 1);
                    p.put("recommendUserId", req.query.get("recommendUserId"));
                    specs.add(p);
                }
            }
            out.put("product", specs);
            return out;
        });

        s.route("GET", "products/{productId}/comments", req -> {
            Map<String, Object> product = s.find("products", "id", req.path.get("productId"));
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : s.table("comments")) {
                if (product != null && c.get("goodsId").equals(product.get("goodsId"))) {
                    comments.add(BackendServer.pick(c, "nickname", "headerImg", "content", "imgs", "createDate"));
                }
            }
            comments.sort(Comparator.comparing(c -> String.valueOf(c.get("createDate")), Comparator.reverseOrder()));
            return page(comments, req.query("start", "0"), "10");
        });

        s.route("POST", "collections", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            String targetId = BackendServer.text(body.get("targetId"));
            if (collection(s, user, targetId) == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", BackendServer.newId());
                row.put("userId", user.get("id"));
                row.put("targetId", targetId);
                row.put("targetType", BackendServer.text(body.get("targetType")));
                row.put("createDate", System.currentTimeMillis());
                s.table("collections").add(row);
            }
            return "成功";
        });
        s.route("DELETE", "collections/{targetId}", req -> {
            Map<String, Object> row = collection(s, req.user(), req.path.get("targetId"));
            if (row == null) {
                throw new BackendServer.ApiError(400, "未收藏");
            }
            s.table("collections").remove(row);
            return "成功";
        });
        s.route("GET", "users/collections/products", req -> {
            Map<String, Object> user = req.user();
            String query = req.query("query", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : s.table("collections")) {
                Map<String, Object> product = s.find("products", "id", row.get("targetId"));
                if (row.get("userId").equals(user.get("id")) && TYPE_PRODUCT.equals(row.get("targetType"))
                        && product != null && String.valueOf(product.get("name")).contains(query)) {
                    Map<String, Object> p = productData(product);
                    p.put("isCollection", 2);
                    out.add(0, p);
                }
            }
            return page(out, req.query("start", "0"), "10");
        });

        s.route("GET", "users/browseRecord", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : s.table("browseRecords")) {
                Map<String, Object> product = s.find("products", "id", row.get("productId"));
                if (row.get("userId").equals(user.get("id")) && product != null) {
                    Map<String, Object> g = goodData(s.find("goods", "id", product.get("goodsId")), product);
                    g.remove("createDate");
                    out.add(0, g);
                }
            }
            return page(out, req.query("start", "0"), "10");
        });
        s.route("DELETE", "users/browseRecord", req -> {
            Object userId = req.user().get("id");
            s.table("browseRecords").removeIf(r -> r.get("userId").equals(userId));
            return "清空成功";
        });

        s.route("GET", "videos/rankingList", req -> {
            String type = req.query("type", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.table("rankings")) {
                if (type.isEmpty() || type.equals(BackendServer.text(row.get("type")))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing(r -> -number(r.get("score"))));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                Map<String, Object> user = s.find("users", "id", row.get("userId"));
                if (user != null) {
                    users.add(AccountApi.publicUser(user));
                }
            }
            return page(users, req.query("start", "0"), req.query("rows", "10"));
        });
    }

    /** The list filters: keyword in the name or brand, the status flags and the category. */
    private static boolean matches(BackendServer.Req req, Map<String, Object> good, Map<String, Object> product, String keyword) {
        return (String.valueOf(good.get("name")).contains(keyword) || String.valueOf(good.get("brand")).contains(keyword))
                && flag(req, "panicStatus", product.get("discountStatus"))
                && flag(req, "hotSellStatus", good.get("hotSellStatus"))
                && flag(req, "recommendStatus", good.get("recommendStatus"))
                && flag(req, "categoryId", good.get("categoryId"));
    }

    private static boolean flag(BackendServer.Req req, String name, Object value) {
        String wanted = req.query(name, "");
        return wanted.isEmpty() || wanted.equals(BackendServer.text(value));
    }

    private static void countKeyword(BackendServer s, String keyword) {
        Map<String, Object> row = s.find("keywords", "name", keyword);
        if (row == null) {
            row = new LinkedHashMap<>(Map.of("name", keyword, "num", 0L));
            s.table("keywords").add(row);
        }
        row.put("num", (long) number(row.get("num")) + 1);
    }

    static Map<String, Object> collection(BackendServer s, Map<String, Object> user, Object targetId) {
        for (Map<String, Object> row : s.table("collections")) {
            if (row.get("userId").equals(user.get("id")) && String.valueOf(targetId).equals(row.get("targetId"))) {
                return row;
            }
        }
        return null;
    }

    /** A good in a list, shown by its first spec (GoodData). */
    private static Map<String, Object> goodData(Map<String, Object> good, Map<String, Object> product) {
        Map<String, Object> out = BackendServer.pick(product, "id", "name", "thumbnailImg", "price", "discountPrice",
                "marketPrice", "discountStatus", "saleNum");
        out.put("productId", product.get("id"));
        out.put("hotSellStatusS", good.get("hotSellStatus"));
        out.put("createDate", good.get("createDate"));
        return out;
    }

    static Map<String, Object> productData(Map<String, Object> product) {
        return BackendServer.pick(product, "id", "name", "thumbnailImg", "imgs", "spec", "price", "discountPrice",
                "marketPrice", "discountStatus", "stockNum", "saleNum");
    }

    /** The price a buyer pays: the discount price while the discount is on. */
    private static double price(Map<String, Object> g) {
        return number(number(g.get("discountStatus")) == 1 ? g.get("discountPrice") : g.get("price"));
    }

    static double number(Object value) {
        return value == null ? 0 : Double.parseDouble(String.valueOf(value));
    }

    /** {"total": n, "data": rows from start, at most rows of them}. */
    static Map<String, Object> page(List<Map<String, Object>> all, String start, String rows) {
        int from = Math.min(Integer.parseInt(start), all.size());
        int to = Math.min(from + Integer.parseInt(rows), all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", all.size());
        out.put("data", new ArrayList<>(all.subList(from, to)));
        return out;
    }
}
