/*
 * Static helpers shared by screens: the empty or error placeholder, price math and display,
 * password visibility toggle, quantity stepper, compound drawables and photo-picker results.
 * setErrorView reuses placeholder views it finds in the container through the recursive findChild,
 * or builds them once. Price helpers pick the discount price only when discountStatus is 1 and a
 * non-empty discount price is given. They round to two decimals through double2double.
 */
package com.melroro.miyan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.LoginActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 公共方法：价格计算与显示、缺省页、密码显示切换、数量加减、选图结果等
 */
public class CommonUtils {
    /** 缺省页文字，下标为 Constants.DEFAULT_PIC_* */
    private static final String[] ERROR_TEXTS = {"网络不给力，请稍后再试", "购物车还是空的", "暂无订单", "暂无优惠券", "暂无内容"};

    /**
     * 显示列表为空或加载失败时的缺省页。view 中已有 ImageView/TextView 时直接使用，
     * 否则在 view 中居中加上一张图和一行文字。type 为 Constants.DEFAULT_PIC_*
     */
    public static void setErrorView(View view, int type) {
        // The view is shown even when it is not a ViewGroup; in that case nothing else changes.
        view.setVisibility(View.VISIBLE);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        ImageView ivPic = findChild(group, ImageView.class);
        TextView tvTips = findChild(group, TextView.class);
        // New views are added only when neither an ImageView nor a TextView exists. A second call
        // finds the views built here and reuses them, so nothing is stacked.
        if (ivPic == null && tvTips == null) {
            Context context = view.getContext();
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ivPic = new ImageView(context);
            // The image is 80dp square, converted to pixels.
            content.addView(ivPic, new LinearLayout.LayoutParams(DenisyUtil.dip2px(80), DenisyUtil.dip2px(80)));
            tvTips = new TextView(context);
            tvTips.setTextColor(Color.parseColor("#999999"));
            tvTips.setPadding(0, DenisyUtil.dip2px(10), 0, 0);
            content.addView(tvTips);
            group.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // An out-of-range type falls back to DEFAULT_PIC_CONTENT, so the ERROR_TEXTS lookup below
        // stays in bounds.
        if (type < 0 || type >= ERROR_TEXTS.length) {
            type = Constants.DEFAULT_PIC_CONTENT;
        }
        // Either view may be missing when the container held only one of them, so each is checked
        // on its own.
        if (ivPic != null) {
            GradientDrawable pic = new GradientDrawable();
            pic.setShape(GradientDrawable.OVAL);
            // The placeholder image is a filled oval. The no-network type gets a different fill
            // color from all other types.
            pic.setColor(type == Constants.DEFAULT_PIC_NONET ? Color.parseColor("#F2B8B8") : Color.parseColor("#E0E0E0"));
            ivPic.setImageDrawable(pic);
        }
        if (tvTips != null) {
            tvTips.setText(ERROR_TEXTS[type]);
        }
    }

    /**
     * Searches depth-first in child order and returns the first view that is an instance of cls.
     * Subclasses also match, so an EditText or Button counts as a TextView. Returns null when
     * nothing matches.
     */
    private static <T extends View> T findChild(ViewGroup group, Class<T> cls) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (cls.isInstance(child)) {
                return cls.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findChild((ViewGroup) child, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 单价 × 数量 */
    public static double getPriceProduct(String price, int num) {
        // Double.parseDouble throws on a null or non-numeric price. The product is rounded, for
        // example "9.99" times 3 gives 29.97.
        return double2double(Double.parseDouble(price) * num);
    }

    /** 优惠中（discountStatus == 1）且有优惠价时按优惠价，否则按原价，乘以数量 */
    public static double getPriceProduct(String discountPrice, String price, int num, int discountStatus) {
        if (discountStatus == 1 && discountPrice != null && !discountPrice.equals("")) {
            return getPriceProduct(discountPrice, num);
        }
        return getPriceProduct(price, num);
    }

    /** 保留两位小数（四舍五入） */
    public static double double2double(double value) {
        // Going through Double.toString keeps the shortest decimal form. 2.675 is rounded from
        // "2.675" to 2.68, not from its binary value just below 2.675.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 显示价格：优惠中显示优惠价，否则显示原价 */
    public static void setPrice(Context context, TextView textView, String discountPrice, String price, int discountStatus) {
        String showPrice = (discountStatus == 1 && discountPrice != null && !discountPrice.equals("")) ? discountPrice : price;
        // The price string goes unchanged into the txt_price format resource.
        textView.setText(context.getResources().getString(R.string.txt_price, showPrice));
    }

    /** 给文字加删除线（原价） */
    public static void lineAdd(TextView textView) {
        // ORs in the strike-through flag, so existing paint flags are kept.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 密码显示/隐藏切换。method 为 0 时当前是隐藏的，切换为显示并返回 1；否则切换为隐藏并返回 0
     */
    public static int ivPwdControl(int method, EditText etPwd, ImageView ivControl) {
        if (method == 0) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivControl.setImageResource(R.drawable.icon_pwd_show);
            method = 1;
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivControl.setImageResource(R.drawable.icon_pwd_hide);
            method = 0;
        }
        // Moves the cursor to the end of the text after the transformation is switched.
        etPwd.setSelection(etPwd.getText().length());
        // The caller stores the returned state and passes it back on the next toggle.
        return method;
    }

    /** 去登录 */
    public static void go2Login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 给 TextView 设置图标。direction 为 Constants.TYPE_DIRECTION_*（1 左 2 上 3 右 4 下），padding 单位 dp
     */
    public static void setTextViewDrawable(TextView textView, int resId, int direction, int padding) {
        Drawable drawable = textView.getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Only the matching side gets the drawable; the other three sides are cleared. A direction
        // matching none clears all four.
        textView.setCompoundDrawables(direction == Constants.TYPE_DIRECTION_LEFT ? drawable : null,
                direction == Constants.TYPE_DIRECTION_TOP ? drawable : null,
                direction == Constants.TYPE_DIRECTION_RIGHT ? drawable : null,
                direction == Constants.TYPE_DIRECTION_BOTTOM ? drawable : null);
        textView.setCompoundDrawablePadding(DenisyUtil.dip2px(padding));
    }

    /**
     * 数量加减：type 为 Constants.TYPE_NUM_ADD 时加一（不超过库存），TYPE_NUM_MINUTS 时减一（不少于 1）
     */
    public static void changeNum(int type, TextView tvNum, int stockNum) {
        // The current quantity is read back from the TextView text, which must hold an integer.
        int num = Integer.parseInt(tvNum.getText().toString());
        if (type == Constants.TYPE_NUM_ADD) {
            if (num < stockNum) {
                num++;
            } else {
                // At stock, the number stays the same and a toast is shown.
                ToastUtils.show("库存不足");
            }
        } else if (num > 1) {
            num--;
        }
        tvNum.setText(String.valueOf(num));
    }

    /** 已领取的百分比，如 "30%" */
    public static String getPercent(int num, int consumeNum) {
        // A total of zero returns "0%" before any division.
        if (num == 0) {
            return "0%";
        }
        // Integer math truncates: 1 of 3 gives 100 / 3 = 33, so "33%".
        return consumeNum * 100 / num + "%";
    }

    /**
     * 取选图页返回的图片路径（"data" 中的列表），每张发一条 what 为 11、"path" 为路径的消息给 handler
     */
    public static void getPhoto(Intent data, Context context, Handler handler) {
        // A missing "data" list returns without sending anything.
        ArrayList<String> paths = data.getStringArrayListExtra("data");
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            // Each path is sent as its own message with what 11, so the handler runs once per
            // image.
            Message msg = handler.obtainMessage(11);
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
