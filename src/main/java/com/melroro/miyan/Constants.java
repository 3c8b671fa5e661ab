/*
 * Collects app-wide constants in one class that extends the chat library's constant class, so
 * callers reach both sets through the one name Constants. The class holds server and page URLs,
 * share and storage settings, string keys, and numeric codes for request results and for user,
 * order, coupon and other states. It also holds small enums whose toString yields a code instead
 * of the constant name. The numeric groups are plain ints with no type checking, and several
 * groups reuse the same numbers, so each value must be paired with its own group.
 */
package com.melroro.miyan;

import com.hyphenate.easeui.EaseConstant;

public class Constants extends EaseConstant {
    /**
     * Root of the server address; BASE_URL, the share links and both static pages are built by
     * appending to it, so changing it moves all of them together.
     */
    public static final String WEB_URL = "https://api.shopapp.example/";
    public static final String BASE_URL = WEB_URL + "v1/";

    /**
     * A String.format template where %d takes an int and %s a string, e.g. format(WEBSHARE, 1,
     * "42") gives ".../wap/share?type=1&targetId=42"; the target id is inserted as given, with no
     * URL encoding.
     */
    public static final String WEBSHARE = WEB_URL + "wap/share?type=%d&targetId=%s";
    public static final String SHARE_URL = WEB_URL + "wap/";

    /**
     * Uses a different host from WEB_URL, over plain http, so image addresses do not follow
     * changes to WEB_URL.
     */
    public static final String IMAGEURLHEADER = "http://app-bucket.oss.example/";

    public static final String GETAGGREMENT = WEB_URL + "static/page/regAgreement.html";//注册协议

    public static final String GETABOUTUS = WEB_URL + "static/page/aboutUs.html";//关于我们

    //分享用
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //测试
    public static final String TESTBUCKET = "app-bucket";
    public static final String ENDPOINT = "http://oss-cn-shenzhen.aliyuncs.com";

    //环信
    // 聊天室
    public static final String CHAT_ROOM = "item_chatroom";
    //群组
    public static final String GROUP_USERNAME = "item_groups";
    // demo helper机器人以及username
    public static final String CHAT_ROBOT = "item_robots";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";


    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";


    /**
     * Unlike its neighbours this field is not final, so any code can reassign it and the new value
     * is seen process-wide; it starts equal to TYPE_USER_CUS.
     */
    public static int TYPE_CUS = 1;
    //用户类型
    public static final int TYPE_USER_CUS = 1;
    public static final int TYPE_USER_DOC = 2;

    /**
     * The literal text is the key itself, so every match must use exactly this spelling; changing
     * it breaks matching against the old text.
     */
    public static final String FIRST_START = "firt_start";//第一次启动
    /**
     * Request codes 110 to 122 are consecutive and distinct so a result handler can tell the calls
     * apart; a new code must not reuse any of them or REQUEST_CODE_HAS_NEW.
     */
    public static final int REQUEST_IMAGE = 110;
    public static final int RESULT_PHOTO_REQUEST_CODE = 111;
    public static final int RESULT_NICKNAME_CODE = 112;
    public static final int RESULT_SIGN_CODE = 113;
    public static final int RESULT_SEX_CODE = 114;
    public static final int REQUEST_SUEPWD_CODE = 115;
    public static final int REQUEST_ADDRESS_CODE = 116;
    public static final int REQUEST_CREATE = 117;
    public static final int REQUEST_CHANGE_PRODUCT = 118;
    public static final int REQUEST_ORDER_PAY_SUCC = 119;
    public static final int REQUEST_ORDER_PAY_FAIL = 120;
    public static final int REQUEST_ORDER_PAY = 121;
    public static final int REQUEST_ORDER_BACK = 122;
    //性别
    public final static int TYPE_MALE = 1;//男
    public final static int TYPE_FEMALE = 2;//女
    //认证状态
    public static final int TYPE_AUTH_NEVER = 0;
    public static final int TYPE_AUTH_ING = 1;
    public static final int TYPE_AUTH_PASS = 2;
    public static final int TYPE_AUTH_FAIL = 3;
    /**
     * Uses the same numbers 0 to 3 as the TYPE_AUTH_ group above, so values from the two groups
     * compare equal numerically.
     */
    public static final int AUTH_STATE_NOT = 0;
    public static final int AUTH_STATE_ING = 1;
    public static final int AUTH_STATE_HAD = 2;
    public static final int AUTH_STATE_NOPASS = 3;
    //收藏类型
    public final static int TYPE_COLLECT_PRODUCT = 1;//产品
    public final static int TYPE_COLLECT_ARITICLE = 2;//文章
    //支付方式
    public static final int PAY_TYPE_WX = 1;//微信支付
    public static final int PAY_TYPE_ZFB = 2;//支付宝
    public static final int PAY_TYPE_YL = 3;//银联
    public static final int PAY_TYPE_WAP = 4;//webh5
    //订单状态
    public static final int ORDER_STATE_ALL = 0;
    public static final int ORDER_STATE_WAIT_PAY = 1;
    public static final int ORDER_STATE_WAIT_SEND = 2;
    public static final int ORDER_STATE_WAIT_RECEIVE = 3;
    public static final int ORDER_STATE_WAIT_EVALUATE = 4;
    public static final int ORDER_STATE_BACKING = 5;
    public static final int ORDER_STATE_HASBACK = 6;
    public static final int ORDER_STATE_CLOSE = 7;
    public static final int ORDER_STATE_FINISH = 8;
    public static final int ORDER_STATE_BACK_PERMIT = 9;
    /**
     * Coupon status codes are not in lifecycle order: 0 is unused, 1 used and 2 expired;
     * TYPE_COUPON_HAS and TYPE_COUPON_NOT reuse 1 and 0.
     */
    public static final int COUPON_HAS_USE = 1;
    public static final int COUPON_NOT_USE = 0;
    public static final int COUPON_OUT_DATE = 2;
    public static final int TYPE_COUPON_HAS = 1;
    public static final int TYPE_COUPON_NOT = 0;
    //收藏状态
    public static final int COLLECT_NOT = 1;//未收藏
    /**
     * Collection state starts at 1, not 0, so a default int value of 0 matches neither COLLECT_NOT
     * nor COLLECT_HAS.
     */
    public static final int COLLECT_HAS = 2;//已收藏
    //商品类型
    public static final int TYPE_GOOD_NORMAL = 0;//常规
    public static final int TYPE_GOOD_OTHER = 1;//其他
    //默认图片
    public static final int DEFAULT_PIC_NONET = 0;
    public static final int DEFAULT_PIC_CART = 1;
    public static final int DEFAULT_PIC_ORDER = 2;
    public static final int DEFAULT_PIC_COUPON = 3;
    public static final int DEFAULT_PIC_CONTENT = 4;

    /**
     * Far outside the 110 to 122 range, so it cannot collide with the other request codes.
     */
    public static final int REQUEST_CODE_HAS_NEW = 10086;
    public static final int SHARE_TYPE_PRODUCT = 1;
    public static final int SHARE_TYPE_CODE = 2;
    //订单类型
    public static final int ORDER_TYPE_NORMAL = 1;
    public static final int ORDER_TYPE_CHILD = 2;
    public static final int ORDER_TYPE_PARENT = 3;
    //广告类型
    public static final int AD_TYPE_WEB = 1;
    public static final int AD_TYPE_PRODUCT = 2;
    public static final int AD_TYPE_PRODUCTLIST = 3;
    //退货状态
    public static final int BACK_STATE_WAIT = 1;
    public static final int BACK_STATE_SELLER_AGREE = 2;
    public static final int BACK_STATE_ADMIN_AGREE = 3;
    public static final int BACK_STATE_NOPASS = 4;
    public static final int BACK_STATE_SURE = 5;
    //轮播
    public static final int TYPE_DIRECTION_LEFT = 1;
    public static final int TYPE_DIRECTION_TOP = 2;
    public static final int TYPE_DIRECTION_RIGHT = 3;
    public static final int TYPE_DIRECTION_BOTTOM = 4;
    //绑定类型
    public static final int TYPE_BIND_ONLINE = 1;//立即绑定
    public static final int TYPE_BIND_CODE = 2;//邀请码提交
    //购物车加减数量
    public static final int TYPE_NUM_ADD = 0;
    public static final int TYPE_NUM_MINUTS = 1;
    //是否显示可复制的textview
    public static final int TYPE_CANNOT_SEE = 0;//不显示
    public static final int TYPE_CAN_SEE = 1;//显示
    //提醒的方式
    public static final int TYPE_REMIND_OPEN = 0;//响铃震动
    public static final int TYPE_REMIND_CLOSE = 1;//静音

    /**
     * Each constant carries an int code; toString returns that code as text instead of the name,
     * so concatenation yields "5" for COLLECT, while name() still gives "COLLECT".
     */
    public enum LocalOprType {
        CANCLEORDER(1),
        DELBACKAPPLY(2),
        SUREORDER(3),
        UNPRAISE(4),
        COLLECT(5),
        UNCOLLECT(6),
        GETCOUPON(7),
        EDITCART(8),
        DELCART(9),
        ADDCART(10),
        /**
         * ERROR's code is -1, outside the 1 to 10 range of the other operations.
         */
        ERROR(-1);
        private int nCode;

        private LocalOprType(int _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    public enum SearchOrderType {
        SALENUMCUSTOM("1"),
        CREATEDATE("2"),
        PRICEDESC("3"),
        PRICEASC("4"),
        DEFAULT("");
        private String nCode;

        private SearchOrderType(String _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    /**
     * Codes repeat in pairs: RECOMMEND, DISCOUNT and HOTSELL all give "1" and their opposites give
     * "0", so toString alone cannot tell which flag a value belongs to, and the caller must keep
     * track of that.
     */
    public enum GoodSearchType {
        RECOMMEND("1"),//推荐
        NOTRECOMMEND("0"),//非推荐
        DISCOUNT("1"),//优惠
        NOTDISCOUNT("0"),//非优惠
        HOTSELL("1"),//热卖
        NOTHOTSELL("0"),//非热卖
        DEFAULT("");
        private String nCode;

        private GoodSearchType(String _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    public enum EventReturnType {
        SUCCESS(1),
        ERROR(2),
        HIDEKEYBOR(3),
        UPLOADSUCCESS(4),
        UPLOADFAIL(5);
        private int nCode;

        private EventReturnType(int _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    public enum MsgSendType {          //消息类型
        REGISTER(1),                   //注册
        FORGETPWD(2),                  //忘记密码
        CHANGEPHONE(3);                //修改手机号
        private int nCode;

        private MsgSendType(int _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }

    /**
     * SEX has code 3 here, which is unrelated to the gender values TYPE_MALE (1) and TYPE_FEMALE
     * (2).
     */
    public enum EditType {          //修改昵称 签名 性别
        NICKNAME(1),               //修改昵称
        SIGN(2),                  //修改签名
        SEX(3);                //修改性别
        private int nCode;

        private EditType(int _nCode) {
            this.nCode = _nCode;
        }

        @Override
        public String toString() {
            return String.valueOf(this.nCode);
        }
    }
}
