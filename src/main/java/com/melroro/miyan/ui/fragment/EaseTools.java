/*
 * Looks up a chat user by id on the server, caches the user's nickname, avatar and remark name in
 * MyApplication.usersShare, and can show them in the given views. getUser returns at once; the
 * cache and the views are filled in the callback, and a failed request leaves both as they were.
 */
package com.melroro.miyan.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UsernicksQueryData;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.List;

import retrofit2.Call;

public class EaseTools {

    public static void getUser(Context context, final String id, final TextView textView, final ImageView avatar) {
        Log.e("LD", "EaseUserTools getUser 请求聊天对方信息："+id);

        Call<String> getCodeCall = RetrofitUtil.getAPIService().UsernicksQuery(id);
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {

                Log.v("LD", "EaseUserTools getUser 查询备注："+response);
                // The answer is parsed as a JSON array and only its first element is used; a null
                // or empty list ends the callback with nothing cached.
                List<UsernicksQueryData> Qdata = JSON.parseArray(response, UsernicksQueryData.class);
                if (Qdata == null || Qdata.isEmpty()) return;
                String img = Qdata.get(0).getHeaderImg();  //头像
                String name = Qdata.get(0).getNickname();
                String bname = Qdata.get(0).getName(); //备注

                // Missing fields become empty strings, so the cache never stores null and the
                // views never show it.
                if (img==null){
                    img = "";
                }
                if (name==null){
                    name = "";
                }
                if (bname==null){
                    bname = "";
                }
                SharedPreferences sp = MyApplication.usersShare;
                // Keys are the id plus a suffix, e.g. id 42 gives 42_Name, 42_Img and 42_bName.
                sp.edit().putString(id+"_Name",name).commit();
                sp.edit().putString(id+"_Img",img).commit();
                sp.edit().putString(id+"_bName",bname).commit();


                // Views are updated only when both are given, so callers can pass null to fill the
                // cache alone. The name is tinted differently when the id is the current user's
                // doctor id, and the remark name replaces the nickname when it is not empty.
                if (textView!=null &&avatar!=null){
                    String sp_name = MyApplication.userData.getMyDoctorId();
                    if (id.equals(sp_name)){
                        textView.setTextColor(Color.parseColor("#FF8185"));
                    }else{
                        textView.setTextColor(Color.parseColor("#656565"));
                    }
                    Log.v("LD", "-----------取出:"+img+"--"+name+"-----"+bname);
                    if (bname != null && !bname.equals("")){
                        textView.setText(bname);
                    }else{
                        textView.setText(name);
                    }

                    new MyImageLoader(R.drawable.sign_icon).displayImage(img,avatar);

                        }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

            }
        });
    }
}
