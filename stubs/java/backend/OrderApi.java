/*
 * Part of the backend stand-in (see BackendServer): addresses, the cart, orders (confirm, submit,
 * cancel, pay, receipt, logistics, reviews) and returns. Tables: addresses (userId ...), carts
 * (id, userId, productId, num, recommendUserId), orders (userId, status, productList, express ...),
 * orderComments (orderId, content, imgs), orderBacks (orderId, status, logs ...), returnAddresses
 * (the seller's address for returns); it reads the shop's products, the coupons area's coupons and
 * userCoupons, and adds reviews to the shop's comments, trading messages to "messages" and points
 * records to "integralRecords".
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /** The money value of one point. */
    static final double INTEGRAL_DISCOUNT = 0.1;

    /** Takes the money of an order. A billing service: the stand-in takes none, so the order stays unpaid. */
    public interface Billing {
        boolean charge(Map<String, Object> user, Map<String, Object> order);
    }

    public static Billing billing = (user, order) -> false;

    static void register(final BackendServer s) {
        s.route("GET", "address", req -> mine(s, "addresses", req.user()));
        s.route("POST", "address", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> address = req.json();
            for (String field : new String[]{"name", "phone", "provinceId", "address"}) {
                if (BackendServer.text(address.get(field)) == null || BackendServer.text(address.get(field)).isEmpty()) {
                    throw new BackendServer.ApiError(400, "请填写完整的收货地址");
                }
            }
            address.put("id", BackendServer.newId());
            address.put("userId", user.get("id"));
            s.table("addresses").add(address);
            // the first address becomes the default
            if (mine(s, "addresses", user).size() == 1) {
                user.put("addressId", address.get("id"));
            }
            return "添加成功";
        });
        s.route("PUT", "address/{addressId}", req -> {
            Map<String, Object> address = own(s, "addresses", req.path.get("addressId"), req.user());
            Map<String, Object> body = req.json();
            body.remove("id");
            body.remove("userId");
            address.putAll(body);
            return "修改成功";
        });
        s.route("DELETE", "address/{addressId}", req -> {
            Map<String, Object> user = req.user();
            s.table("addresses").remove(own(s, "addresses", req.path.get("addressId"), user));
            if (req.path.get("addressId").equals(user.get("addressId"))) {
                user.remove("addressId");
            }
            return "删除成功";
        });

        s.route("GET", "shopCars", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cart : mine(s, "carts", req.user())) {
                Map<String, Object> product = s.find("products", "id", cart.get("productId"));
                if (product != null) {
                    Map<String, Object> row = BackendServer.pick(product, "name", "thumbnailImg", "price", "discountPrice",
                            "discountStatus", "stockNum");
                    row.putAll(BackendServer.pick(cart, "id", "productId", "num", "recommendUserId"));
                    out.add(row);
                }
            }
            return out;
        });
        s.route("POST", "shopCars", req -> {
            Map<String, Object> user = req.user();
            for (Map<String, Object> item : req.jsonList()) {
                Map<String, Object> product = product(s, item.get("productId"));
                Map<String, Object> cart = null;
                for (Map<String, Object> row : mine(s, "carts", user)) {
                    if (row.get("productId").equals(product.get("id"))) {
                        cart = row;
                    }
                }
                if (cart == null) {
                    cart = new LinkedHashMap<>();
                    cart.put("id", BackendServer.newId());
                    cart.put("userId", user.get("id"));
                    cart.put("productId", product.get("id"));
                    cart.put("num", 0L);
                    s.table("carts").add(cart);
                }
                cart.put("num", checkNum(product, number(cart.get("num")) + number(item.get("num"))));
                cart.put("recommendUserId", item.get("recommendUserId"));
            }
            return "添加成功";
        });
        s.route("PUT", "shopCars", req -> {
            Map<String, Object> user = req.user();
            for (Map<String, Object> item : req.jsonList()) {
                Map<String, Object> cart = own(s, "carts", item.get("id"), user);
                cart.put("num", checkNum(product(s, cart.get("productId")), number(item.get("num"))));
            }
            return "修改成功";
        });
        s.route("DELETE", "shopCars", req -> {
            Map<String, Object> user = req.user();
            for (String id : String.valueOf(req.json().get("ids")).split(",")) {
                s.table("carts").remove(own(s, "carts", id, user));
            }
            return "删除成功";
        });

        s.route("POST", "orders/confirm", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> lines = lines(s, req.jsonList());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("address", s.find("addresses", "id", user.get("addressId")));
            Map<String, Object> userData = AccountApi.publicUser(user);
            userData.put("integralDiscount", String.valueOf(INTEGRAL_DISCOUNT));
            out.put("user", userData);
            out.put("buyNum", buyNum(lines));
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Map<String, Object> mine : s.table("userCoupons")) {
                if (mine.get("userId").equals(user.get("id")) && number(mine.get("status")) == 0) {
                    coupons.add(s.find("coupons", "id", mine.get("couponId")));
                }
            }
            out.put("couponList", coupons);
            out.put("productList", lines);
            return out;
        });
        s.route("POST", "orders", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            if (BackendServer.text(body.get("receiverName")) == null || BackendServer.text(body.get("address")) == null) {
                throw new BackendServer.ApiError(400, "请先选择地址");
            }
            List<Map<String, Object>> lines = lines(s, (List<Map<String, Object>>) body.get("productList"));
            double total = 0;
            for (Map<String, Object> line : lines) {
                if (number(line.get("num")) > number(s.find("products", "id", line.get("id")).get("stockNum"))) {
                    throw new BackendServer.ApiError(400, "商品库存不足：" + line.get("name"));
                }
                total += price(line) * number(line.get("num"));
            }
            double couponDiscount = 0;
            Map<String, Object> userCoupon = null;
            String couponId = BackendServer.text(body.get("couponId"));
            if (couponId != null && !couponId.isEmpty()) {
                for (Map<String, Object> mine : s.table("userCoupons")) {
                    if (mine.get("userId").equals(user.get("id")) && mine.get("couponId").equals(couponId) && number(mine.get("status")) == 0) {
                        userCoupon = mine;
                    }
                }
                Map<String, Object> coupon = s.find("coupons", "id", couponId);
                if (userCoupon == null || total < number(coupon.get("minPrice"))) {
                    throw new BackendServer.ApiError(400, "该优惠券不能使用");
                }
                couponDiscount = number(coupon.get("price"));
            }
            String useIntegral = BackendServer.text(body.get("useIntegral"));
            long integral = useIntegral == null || useIntegral.isEmpty() ? 0 : Long.parseLong(useIntegral);
            if (integral > number(user.get("integral"))) {
                throw new BackendServer.ApiError(400, "积分不足");
            }
            if (userCoupon != null) {
                userCoupon.put("status", 1L);
            }
            user.put("integral", (long) number(user.get("integral")) - integral);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", BackendServer.newId());
            order.put("orderNumber", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
            order.put("userId", user.get("id"));
            order.put("type", 1L);
            order.put("status", 1L);
            for (String field : new String[]{"provinceId", "address", "receiverName", "receiverPhone", "couponId", "leaveMessage"}) {
                order.put(field, body.get(field));
            }
            order.put("useIntegral", integral);
            order.put("totalPrice", money(total));
            order.put("couponDiscount", money(couponDiscount));
            order.put("integralDiscount", money(integral * INTEGRAL_DISCOUNT));
            order.put("payPrice", money(Math.max(0, total - couponDiscount - integral * INTEGRAL_DISCOUNT)));
            order.put("buyNum", buyNum(lines));
            order.put("productList", lines);
            order.put("createDate", System.currentTimeMillis());
            s.table("orders").add(order);
            if (integral > 0) {
                integralRecord(s, user, "购物使用积分", integral, "2");
            }
            message(s, order, "已提交");
            // the ordered products leave the cart
            for (Map<String, Object> line : lines) {
                s.table("carts").removeIf(c -> c.get("userId").equals(user.get("id")) && c.get("productId").equals(line.get("id")));
            }
            return order;
        });
        s.route("GET", "orders", req -> {
            String status = req.query("status", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : mine(s, "orders", req.user())) {
                String state = BackendServer.text(order.get("status"));
                // the returns tab holds the returns under way, permitted and done
                if (status.isEmpty() || status.equals(state) || status.equals("5") && Arrays.asList("6", "9").contains(state)) {
                    rows.add(order);
                }
            }
            rows.sort(Comparator.comparingDouble(o -> -number(o.get("createDate"))));
            int start = Integer.parseInt(req.query("start", "0"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> order : rows.subList(Math.min(start, rows.size()), Math.min(start + 10, rows.size()))) {
                page.add(BackendServer.pick(order, "id", "orderNumber", "type", "status", "buyNum", "payPrice", "productList"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", rows.size());
            out.put("data", page);
            return out;
        });
        s.route("GET", "orders/{orderId}", req -> own(s, "orders", req.path.get("orderId"), req.user()));
        s.route("DELETE", "orders/{orderId}/cancel", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = inState(own(s, "orders", req.path.get("orderId"), user), "订单不能取消", 1);
            order.put("status", 7L);
            order.put("cancelTime", System.currentTimeMillis());
            // the coupon and the points come back
            for (Map<String, Object> mine : s.table("userCoupons")) {
                if (mine.get("userId").equals(user.get("id")) && mine.get("couponId").equals(order.get("couponId")) && number(mine.get("status")) == 1) {
                    mine.put("status", 0L);
                    break;
                }
            }
            user.put("integral", (long) (number(user.get("integral")) + number(order.get("useIntegral"))));
            if (number(order.get("useIntegral")) > 0) {
                integralRecord(s, user, "取消订单退还积分", (long) number(order.get("useIntegral")), "1");
            }
            message(s, order, "已取消");
            return "取消成功";
        });
        s.route("GET", "pays/{orderId}", req -> {
            Map<String, Object> order = inState(own(s, "orders", req.path.get("orderId"), req.user()), "订单不是待付款状态", 1);
            Map<String, Object> out = new LinkedHashMap<>();
            if ("2".equals(req.query("type", ""))) {
                out.put("aliSign", "out_trade_no=" + order.get("orderNumber") + "&total_amount=" + order.get("payPrice")
                        + "&subject=" + ((Map<?, ?>) ((List<?>) order.get("productList")).get(0)).get("name"));
            } else if ("1".equals(req.query("type", ""))) {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("appid", "YOUR_WX_APP_ID");
                wx.put("partnerid", "miyan");
                wx.put("prepayid", "wx" + order.get("orderNumber"));
                wx.put("noncestr", BackendServer.newId());
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("package", "Sign=WXPay");
                // In this stub, "sign" is just a fresh random id and "prepayid" is built from the
                // order number. WeChat Pay's app payment, which reads a package of "Sign=WXPay",
                // instead expects a prepay id issued by its own service and a signature computed
                // over these fields with the merchant's key.
                wx.put("sign", BackendServer.newId());
                out.put("weiXinParams", wx);
            }
            return out;
        });
        s.route("POST", "orders/{orderId}/pay", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = inState(own(s, "orders", req.path.get("orderId"), user), "订单不是待付款状态", 1);
            if (!billing.charge(user, order)) {
                throw new BackendServer.ApiError(402, "支付未完成，订单待付款");
            }
            order.put("status", 2L);
            order.put("payTime", System.currentTimeMillis());
            return "支付成功";
        });
        s.route("POST", "orders/{orderId}/confirmCargo", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = inState(own(s, "orders", req.path.get("orderId"), user), "订单不是待收货状态", 3);
            if (!String.valueOf(user.get("password")).equals(req.json().get("password"))) {
                throw new BackendServer.ApiError(400, "密码错误");
            }
            order.put("status", 4L);
            order.put("receiptTime", System.currentTimeMillis());
            message(s, order, "已确认收货");
            return "确认收货成功";
        });
        s.route("GET", "orders/{orderId}/express", req -> {
            Map<String, Object> order = own(s, "orders", req.path.get("orderId"), req.user());
            if (order.get("expressNumber") == null) {
                throw new BackendServer.ApiError(400, "暂无物流信息");
            }
            Map<String, Object> out = BackendServer.pick(order, "expressCompany", "expressNumber", "expressPhone");
            out.put("thumbnailImg", ((Map<?, ?>) ((List<?>) order.get("productList")).get(0)).get("thumbnailImg"));
            List<Map<String, Object>> steps = new ArrayList<>((List<Map<String, Object>>) order.get("express"));
            steps.sort(Comparator.comparingDouble(e -> -number(e.get("createDate"))));
            out.put("data", steps);
            return out;
        });
        s.route("POST", "orders/{orderId}/comments", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = inState(own(s, "orders", req.path.get("orderId"), user), "订单不能评价", 4);
            Map<String, Object> body = req.json();
            String content = BackendServer.text(body.get("content"));
            if (content == null || content.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写评价内容");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("orderId", order.get("id"));
            comment.put("content", content);
            comment.put("imgs", body.get("imgs"));
            s.table("orderComments").add(comment);
            // the review shows with the goods of the order
            for (Map<String, Object> line : (List<Map<String, Object>>) order.get("productList")) {
                Map<String, Object> product = s.find("products", "id", line.get("id"));
                Map<String, Object> shown = BackendServer.pick(user, "nickname", "headerImg");
                shown.put("goodsId", product.get("goodsId"));
                shown.put("content", content);
                shown.put("imgs", body.get("imgs"));
                shown.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                s.table("comments").add(shown);
            }
            order.put("status", 8L);
            return "评价成功";
        });
        s.route("GET", "orders/{orderId}/comments", req -> {
            Map<String, Object> order = own(s, "orders", req.path.get("orderId"), req.user());
            Map<String, Object> comment = s.find("orderComments", "orderId", order.get("id"));
            if (comment == null) {
                throw new BackendServer.ApiError(404, "暂无评价");
            }
            return BackendServer.pick(comment, "content", "imgs");
        });

        s.route("POST", "orders/{orderId}/backApply", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = inState(own(s, "orders", req.path.get("orderId"), user), "订单不能申请售后", 2, 4);
            String reason = BackendServer.text(req.json().get("reason"));
            if (reason == null || reason.trim().isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写退货原因");
            }
            Map<String, Object> back = new LinkedHashMap<>(s.table("returnAddresses").get(0));
            back.put("id", BackendServer.newId());
            back.put("orderId", order.get("id"));
            back.put("userId", user.get("id"));
            back.put("reason", reason);
            back.put("imgs", req.json().get("imgs"));
            back.put("status", 1L);
            back.put("orderStatus", order.get("status"));
            back.put("logs", new ArrayList<>(List.of(now() + " 买家申请退货，原因：" + reason)));
            s.table("orderBacks").add(back);
            order.put("status", 5L);
            order.put("applyRefundTime", System.currentTimeMillis());
            message(s, order, "已申请退货");
            return "申请成功";
        });
        s.route("GET", "orders/back/{orderId}", req -> backDetail(back(s, req.user(), req.path.get("orderId"))));
        s.route("PUT", "orders/back/{orderId}", req -> {
            Map<String, Object> back = back(s, req.user(), req.path.get("orderId"));
            Map<String, Object> body = req.json();
            for (String field : new String[]{"reason", "imgs", "expressCompany", "expressNumber"}) {
                if (body.get(field) != null) {
                    back.put(field, body.get(field));
                }
            }
            ((List<Object>) back.get("logs")).add(now() + (body.get("expressNumber") != null
                    ? " 买家修改了退货物流：" + back.get("expressCompany") + " " + back.get("expressNumber")
                    : " 买家修改了退货申请，原因：" + back.get("reason")));
            return "修改成功";
        });
        s.route("DELETE", "orders/back/{orderId}", req -> {
            Map<String, Object> back = back(s, req.user(), req.path.get("orderId"));
            Map<String, Object> order = inState(s.find("orders", "id", back.get("orderId")), "退货已完成", 5, 9);
            order.put("status", back.get("orderStatus"));
            s.table("orderBacks").remove(back);
            return "取消成功";
        });
        s.route("POST", "orders/back/{orderBackId}", req -> {
            Map<String, Object> back = own(s, "orderBacks", req.path.get("orderBackId"), req.user());
            inState(s.find("orders", "id", back.get("orderId")), "卖家还未同意退货", 9);
            Map<String, Object> body = req.json();
            String company = BackendServer.text(body.get("expressCompany"));
            String number = BackendServer.text(body.get("expressNumber"));
            if (company == null || company.isEmpty() || number == null || number.isEmpty()) {
                throw new BackendServer.ApiError(400, "请填写物流公司和单号");
            }
            back.put("expressCompany", company);
            back.put("expressNumber", number);
            ((List<Object>) back.get("logs")).add(now() + " 买家已寄回商品：" + company + " " + number);
            return "提交成功";
        });
        s.route("GET", "orders/back/{orderBackId}/logs", req ->
                Map.of("data", own(s, "orderBacks", req.path.get("orderBackId"), req.user()).get("logs")));
    }

    /** The rows of the table that belong to the user. */
    private static List<Map<String, Object>> mine(BackendServer s, String table, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : s.table(table)) {
            if (user.get("id").equals(row.get("userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's row of the table with this id; refuses others. */
    private static Map<String, Object> own(BackendServer s, String table, Object id, Map<String, Object> user) {
        Map<String, Object> row = s.find(table, "id", id);
        if (row == null || !user.get("id").equals(row.get("userId"))) {
            throw new BackendServer.ApiError(404, "没有找到该记录");
        }
        return row;
    }

    /** The return application of the user's order. */
    private static Map<String, Object> back(BackendServer s, Map<String, Object> user, String orderId) {
        Map<String, Object> back = s.find("orderBacks", "orderId", orderId);
        if (back == null || !user.get("id").equals(back.get("userId"))) {
            throw new BackendServer.ApiError(404, "没有退货申请");
        }
        return back;
    }

    private static Map<String, Object> backDetail(Map<String, Object> back) {
        return BackendServer.pick(back, "id", "address", "receiverName", "receiverPhone", "zipCode", "remarks",
                "expressCompany", "expressNumber", "reason", "imgs");
    }

    /** The order, when its status is one of these; refuses with the message otherwise. */
    private static Map<String, Object> inState(Map<String, Object> order, String message, long... states) {
        for (long state : states) {
            if (number(order.get("status")) == state) {
                return order;
            }
        }
        throw new BackendServer.ApiError(400, message);
    }

    /** A trading message to the buyer of the order, naming its first goods. */
    private static void message(BackendServer s, Map<String, Object> order, String state) {
        Map<String, Object> first = ((List<Map<String, Object>>) order.get("productList")).get(0);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", BackendServer.newId());
        message.put("userId", order.get("userId"));
        message.put("type", MessageApi.TYPE_TRANSACTION);
        message.put("title", "订单" + state);
        message.put("content", "您购买的" + first.get("name") + "订单" + state);
        message.put("contentId", order.get("id"));
        message.put("thumbnailImg", first.get("thumbnailImg"));
        message.put("createDate", System.currentTimeMillis());
        s.table("messages").add(message);
    }

    /** A points record of the user: type "1" points gained, "2" points spent. */
    private static void integralRecord(BackendServer s, Map<String, Object> user, String title, long value, String type) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", user.get("id"));
        record.put("title", title);
        record.put("value", String.valueOf(value));
        record.put("type", type);
        record.put("createDate", System.currentTimeMillis());
        s.table("integralRecords").add(record);
    }

    private static Map<String, Object> product(BackendServer s, Object id) {
        Map<String, Object> product = s.find("products", "id", id);
        if (product == null) {
            throw new BackendServer.ApiError(404, "商品不存在");
        }
        return product;
    }

    private static long checkNum(Map<String, Object> product, double num) {
        if (num < 1 || num > number(product.get("stockNum"))) {
            throw new BackendServer.ApiError(400, "库存不足");
        }
        return (long) num;
    }

    /** Order lines from the products asked for (id, num, recommendUserId), with the shop's names and prices. */
    private static List<Map<String, Object>> lines(BackendServer s, List<Map<String, Object>> items) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> line = BackendServer.pick(product(s, item.get("id")), "id", "name", "thumbnailImg", "spec",
                    "price", "discountPrice", "discountStatus");
            if (number(item.get("num")) < 1) {
                throw new BackendServer.ApiError(400, "购买数量有误");
            }
            line.put("num", (long) number(item.get("num")));
            line.put("recommendUserId", item.get("recommendUserId"));
            lines.add(line);
        }
        return lines;
    }

    private static long buyNum(List<Map<String, Object>> lines) {
        long num = 0;
        for (Map<String, Object> line : lines) {
            num += (long) number(line.get("num"));
        }
        return num;
    }

    /** The price a buyer pays: the discount price while the discount is on. */
    private static double price(Map<String, Object> product) {
        return number(number(product.get("discountStatus")) == 1 ? product.get("discountPrice") : product.get("price"));
    }

    private static double number(Object value) {
        return value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
