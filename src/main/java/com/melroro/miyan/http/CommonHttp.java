/*
 * Wraps one-off server calls (user profile, favourites, cart, coupons, orders and the version
 * check) so that each runs asynchronously and reports back through the default EventBus instead of
 * a return value. Every method builds a Retrofit Call from RetrofitUtil.getAPIService() and
 * enqueues it with a CustomerCallBack. Its onResponseResult or onResponseError then posts an
 * ObjectEvent tagged with a Constants type, and screens learn the outcome only by subscribing to
 * ObjectEvent and checking that tag. User-info calls use EventReturnType tags and the rest use
 * LocalOprType, while getLastVersion opens UpdateActivity directly on success. getUserInfo and
 * sureOrder read the shared MyApplication.userData, so they expect a user to be loaded first.
 */
package com.melroro.miyan.http;

import android.content.Intent;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.ui.activity.UpdateActivity;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CartData;
import com.melroro.miyan.ui.model.CartDelData;
import com.melroro.miyan.ui.model.FollowParams;
import com.melroro.miyan.ui.model.MyEaseUser;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.ui.model.VersionData;
import com.melroro.miyan.utils.PreferencesUtils;
import com.melroro.miyan.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.umeng.socialize.utils.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CommonHttp {
    /**
     * 获取用户的详细信息
     */
    public static void getUserInfo(final String userId){
        // The call is enqueued, not executed, so this method returns at once and both callbacks
        // run later; nothing is returned to the caller.
        Call<UserData> getUserInfoCall =  RetrofitUtil.getAPIService().getUserInfo(userId);
        getUserInfoCall.enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData userData) {
                // When the fetched profile is the logged-in user's own, it replaces the in-memory
                // copy, but password, token and id are first copied over from the current copy so
                // the session keeps them whatever the response carries for those fields.
                if(MyApplication.userData.getId().equals(userId)){
                    Log.d("LD","请求医生的信息:-------------------------");
                    userData.setPassword(MyApplication.userData.getPassword());
                    userData.setToken(MyApplication.userData.getToken());
                    userData.setId(MyApplication.userData.getId());
                    MyApplication.userData = userData;
                    // Both globals point at the same object so the chat layer and the app share
                    // one view of the user; the preferences write keeps it across restarts.
                    EaseUserUtils.loginUserData = userData;
                    PreferencesUtils.saveUserInfoPreference(MyApplication.userData);
                    // For the user's own profile, subscribers get only the SUCCESS marker and must
                    // read MyApplication.userData, whereas another user's profile is posted as the
                    // UserData object itself in the else branch.
                    EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.SUCCESS));
                }else{
                    EventBus.getDefault().post(new ObjectEvent(userData));
                }
                // Runs for every fetched id, own or not: a local MyEaseUser row is created only
                // when none exists for this user_id, so a row already cached keeps its old name,
                // avatar and type even after the profile changes.
                List<MyEaseUser> goods = MyEaseUser.find(MyEaseUser.class, "user_id = ?", userId);
                if(null == goods || goods.isEmpty() || goods.size() < 1){
                    MyEaseUser easeUser = new MyEaseUser(userData.getId(),userData.getName(),userData.getHeaderImg(),userData.getType());
                    easeUser.save();
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // Network and server errors are not told apart here; both post the bare ERROR
                // marker, which carries no user id.
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.ERROR));
            }
        });
    }
    /**
     * 修改用戶信息
     */
    public static void uptUserInfo(UserParams userData){
        Call<String> followCall =  RetrofitUtil.getAPIService().uptUserInfo(userData);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                    // The response body is ignored and MyApplication.userData is not touched, so
                    // the new values appear locally only after something like getUserInfo fetches
                    // them again.
                    EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.SUCCESS));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.ERROR));
            }
        });
    }

    /**
     * 添加到收藏
     */
    public static void collect(final String targetId,String targetType){
        FollowParams followParams = new FollowParams();
        followParams.setTargetId(targetId);
        followParams.setTargetType(targetType);
        Call<String> followCall =  RetrofitUtil.getAPIService().collect(followParams);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                // The targetId rides along with COLLECT so a list can find which item to mark; the
                // failure path posts ERROR without it.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.COLLECT, targetId));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // All LocalOprType calls share this one ERROR tag, so a subscriber cannot tell
                // from the event alone which operation or which target failed.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 取消收藏
     */
    public static void unCollect(final String targetId){
        Call<String> followCall =  RetrofitUtil.getAPIService().unCollect(targetId);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                // Mirrors collect: UNCOLLECT carries the targetId, but only the id is sent to the
                // server, with no target type.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.UNCOLLECT, targetId));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 添加到购物车
     */
    public static void addToCart(List<ProductData>productDataList){
        Call<String> followCall =  RetrofitUtil.getAPIService().addToCart(productDataList);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                // No product ids travel with ADDCART; subscribers only learn that the whole list
                // was accepted.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ADDCART));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 领取优惠卷
     */
    public static void getCoupon(String couponId){
        Call<String> followCall =  RetrofitUtil.getAPIService().getCoupon(couponId);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                // GETCOUPON carries no coupon id, so a screen listing several coupons cannot tell
                // from the event which one was claimed.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.GETCOUPON));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 更新购物车
     */
    public static void editCart(List<CartData>cartData){
        Call<String> followCall =  RetrofitUtil.getAPIService().editCart(cartData);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                // EDITCART is posted once for the whole list, not per item.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.EDITCART));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }
    /**
     * 删除购物车
     */
    public static void delCart(String ids){
        // The ids string is sent as is inside a CartDelData body; this method neither splits nor
        // checks it, so an empty string reaches the server unchanged.
        CartDelData cartDelData = new CartDelData();
        cartDelData.setIds(ids);
        Call<String> followCall =  RetrofitUtil.getAPIService().delFromCart(cartDelData);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.DELCART));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 取消订单
     */
    public static void cancleOrder(String orderId){
        Call<String> followCall =  RetrofitUtil.getAPIService().cancleOrder(orderId);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.CANCLEORDER));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 删除退货申请
     */
    public static void delBackApply(String orderId){
        Call<String> followCall =  RetrofitUtil.getAPIService().delBackApply(orderId);
        followCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String userData) {
                // DELBACKAPPLY is posted without the order id, as are the other order actions.
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.DELBACKAPPLY));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });
    }

    /**
     * 确认收货
     */
    public static void sureOrder(String orderId){
        // Confirming receipt sends the logged-in user's stored password along with the order id,
        // so MyApplication.userData must be set before this is called.
        final UserParams userParams = new UserParams();
        userParams.setPassword(MyApplication.userData.getPassword());
        Call<String> loginCall  = RetrofitUtil.getAPIService().sureOrder(orderId,userParams);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.SUREORDER));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
            }
        });

    }
    /**
     * 检查更新
     */
    public static void getLastVersion(final boolean isBackGroud){
        // isBackGroud separates an automatic check from one the user asked for; it decides whether
        // an already stored version is skipped and whether the up-to-date toast appears.
        Call<VersionData> loginCall  = RetrofitUtil.getAPIService().getVersion();
        loginCall.enqueue(new CustomerCallBack<VersionData>() {
                    @Override
                    public void onResponseResult(VersionData data) {
                        // Version code stored under "version" in the other preferences file, 0
                        // when never written; only background checks compare against it.
                        int code = PreferencesUtils.getOtherSharedPrefernces().getInt("version",0);
                        // An update exists only if the server code is strictly greater than the
                        // installed version code; a null response falls to the else branch like an
                        // up-to-date one.
                        if(null != data && data.getCode() > MyApplication.getInstance().getVersionCode()){
                            // Background checks skip a server version equal to the stored code, so
                            // the same version prompts automatically only until that code is
                            // stored. For example, with installed 10 and server 12, a stored 12
                            // shows nothing, while a stored 0 or 11 opens UpdateActivity; a
                            // user-requested check ignores the stored code.
                            if(isBackGroud && code != data.getCode()){
                                Intent intent = new Intent(MyApplication.getInstance(), UpdateActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the application context rather than from an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // These four extra keys are how the update screen receives the
                                // version name, notes, download URL and code.
                                intent.putExtra("versionName", data.getVersionName());//版本号
                                intent.putExtra("updateInfo", data.getSummary()); //更新内容
                                intent.putExtra("url", data.getDownloadUrl());//下载地址
                                intent.putExtra("code", data.getCode());//升级码
                                MyApplication.getInstance().startActivity(intent);
                            }else if(!isBackGroud){
                                Intent intent = new Intent(MyApplication.getInstance(), UpdateActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("versionName", data.getVersionName());//版本号
                                intent.putExtra("updateInfo", data.getSummary()); //更新内容
                                intent.putExtra("url", data.getDownloadUrl());//下载地址
                                intent.putExtra("code", data.getCode());//升级码
                                MyApplication.getInstance().startActivity(intent);
                            }
                        }else{
                            // Only a user-requested check reports that nothing newer was found;
                            // background checks stay silent.
                            if(!isBackGroud){
                                ToastUtils.show("已是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onResponseError(BaseData errorMsg, boolean isNetError) {
                        // A failed check posts the shared ERROR tag even in background mode, so
                        // subscribers may see it without any user action.
                        EventBus.getDefault().post(new ObjectEvent(Constants.LocalOprType.ERROR));
                    }
                });

    }
}
