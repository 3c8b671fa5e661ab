/*
 * Part of the backend stand-in (see BackendServer): sign-up, sign-in and the user's account
 * (profile, password, phone, sign-out), feedback, the app's latest version and each user's QR code
 * (a PNG of the user's share link, drawn with zxing and served here).
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class AccountApi {
    static final String SMS_REGISTER = "1";
    static final String SMS_FORGETPWD = "2";
    static final String SMS_CHANGEPHONE = "3";
    /** The link that CusCodeActivity shares for a user, less the user's id. */
    static final String SHARE_LINK = "http://api.share.example/wap/share?type=2&targetId=";
    private static final Random random = new Random();

    /** The fields of a user that everyone may see. */
    static Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("password");
        out.remove("token");
        return out;
    }

    /** Gives the user the address of the QR code that this server draws. */
    static void qrcode(BackendServer s, Map<String, Object> user) {
        user.put("qrcodeImg", s.baseUrl() + "users/" + user.get("id") + "/qrcode.png");
    }

    static void register(final BackendServer s) {
        s.route("POST", "sms", req -> {
            Map<String, Object> body = req.json();
            String phone = BackendServer.text(body.get("phone"));
            String type = BackendServer.text(body.get("type"));
            boolean known = s.find("users", "phone", phone) != null;
            if ((SMS_REGISTER.equals(type) || SMS_CHANGEPHONE.equals(type)) && known) {
                throw new BackendServer.ApiError(400, "该手机号已注册");
            }
            if (SMS_FORGETPWD.equals(type) && !known) {
                throw new BackendServer.ApiError(400, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.table("smsCodes").add(new LinkedHashMap<>(Map.of("phone", phone, "type", type, "code", code)));
            System.out.println("SMS to " + phone + ": " + code);
            return "发送成功";
        });
        s.route("GET", "sms/{phone}/{type}/{code}", req -> {
            checkCode(s, req.path.get("phone"), req.path.get("type"), req.path.get("code"), false);
            return "验证成功";
        });
        s.route("POST", "users/reg", req -> {
            Map<String, Object> body = req.json();
            String phone = BackendServer.text(body.get("phone"));
            if (s.find("users", "phone", phone) != null) {
                throw new BackendServer.ApiError(400, "该手机号已注册");
            }
            checkCode(s, phone, SMS_REGISTER, BackendServer.text(body.get("code")), true);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", BackendServer.newId());
            user.put("phone", phone);
            user.put("password", body.get("password"));
            user.put("type", 1);
            user.put("name", phone);
            user.put("nickname", phone);
            user.put("cityId", body.get("cityId"));
            qrcode(s, user);
            s.table("users").add(user);
            return "注册成功";
        });
        s.route("POST", "users/login", req -> {
            Map<String, Object> body = req.json();
            Map<String, Object> user = s.find("users", "phone", body.get("phone"));
            if (user == null || !String.valueOf(user.get("password")).equals(body.get("password"))) {
                throw new BackendServer.ApiError(400, "手机号或密码错误");
            }
            user.put("token", BackendServer.newId());
            Map<String, Object> out = publicUser(user);
            out.put("token", user.get("token"));
            return out;
        });
        s.route("GET", "users/{userId}", req -> {
            Map<String, Object> user = s.find("users", "id", req.path.get("userId"));
            if (user == null) {
                throw new BackendServer.ApiError(404, "用户不存在");
            }
            return publicUser(user);
        });
        s.route("GET", "users/{userId}/qrcode.png", req -> {
            try {
                BitMatrix code = new QRCodeWriter().encode(SHARE_LINK + req.path.get("userId"), BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < code.getWidth(); x++) {
                    for (int y = 0; y < code.getHeight(); y++) {
                        image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            } catch (WriterException | IOException e) {
                throw new RuntimeException(e);
            }
        });
        s.route("PUT", "users/forgetPwd", req -> {
            Map<String, Object> body = req.json();
            Map<String, Object> user = s.find("users", "phone", body.get("phone"));
            if (user == null) {
                throw new BackendServer.ApiError(400, "该手机号未注册");
            }
            checkCode(s, BackendServer.text(body.get("phone")), SMS_FORGETPWD, BackendServer.text(body.get("code")), true);
            user.put("password", body.get("password"));
            user.remove("token");
            return "修改成功";
        });
        s.route("POST", "users/checkPwd", req -> {
            checkPassword(req.user(), req.json().get("password"));
            return "验证成功";
        });
        s.route("PUT", "users/changePwd", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            checkPassword(user, body.get("oldPwd"));
            user.put("password", body.get("newPwd"));
            return "修改成功";
        });
        s.route("PUT", "users/changePhone", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            String phone = BackendServer.text(body.get("phone"));
            checkPassword(user, body.get("password"));
            if (s.find("users", "phone", phone) != null) {
                throw new BackendServer.ApiError(400, "该手机号已注册");
            }
            checkCode(s, phone, SMS_CHANGEPHONE, BackendServer.text(body.get("code")), true);
            if (String.valueOf(user.get("phone")).equals(user.get("nickname"))) {
                user.put("nickname", phone);
            }
            user.put("phone", phone);
            return "修改成功";
        });
        // the profile fields a user may change; sex comes as text
        s.route("PUT", "users", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> body = req.json();
            for (String field : new String[]{"nickname", "headerImg", "addressId"}) {
                if (body.get(field) != null) {
                    user.put(field, body.get(field));
                }
            }
            if (body.get("sex") != null) {
                user.put("sex", Integer.parseInt(BackendServer.text(body.get("sex"))));
            }
            return "修改成功";
        });
        s.route("POST", "users/logout", req -> {
            req.user().remove("token");
            return "退出成功";
        });
        s.route("POST", "system/suggest", req -> {
            Map<String, Object> suggest = new LinkedHashMap<>();
            suggest.put("id", BackendServer.newId());
            suggest.put("userId", req.user().get("id"));
            suggest.put("content", req.json().get("content"));
            suggest.put("createDate", System.currentTimeMillis());
            s.table("suggestions").add(suggest);
            return "提交成功";
        });
        s.route("GET", "version", req -> {
            Map<String, Object> last = null;
            for (Map<String, Object> version : s.table("versions")) {
                if (last == null || ((Number) version.get("code")).longValue() > ((Number) last.get("code")).longValue()) {
                    last = version;
                }
            }
            return last;
        });
    }

    static void checkPassword(Map<String, Object> user, Object password) {
        if (!String.valueOf(user.get("password")).equals(password)) {
            throw new BackendServer.ApiError(400, "密码错误");
        }
    }

    /** Refuses a code that wasn't sent to this phone for this purpose; a used code is gone. */
    static void checkCode(BackendServer s, String phone, String type, String code, boolean use) {
        for (Map<String, Object> sms : s.table("smsCodes")) {
            if (sms.get("phone").equals(phone) && sms.get("type").equals(type) && sms.get("code").equals(code)) {
                if (use) {
                    s.table("smsCodes").remove(sms);
                }
                return;
            }
        }
        throw new BackendServer.ApiError(400, "验证码错误");
    }
}
