/*
 * Looks up chat users through the EaseUI user-profile provider and writes their names and avatars
 * into views. It also fetches one user's profile from the server into the shared users
 * preferences. setUserAvatar and setUserNick first find the user with getUserInfo, overwrite its
 * avatar or nick with the value passed in, then display it. getSingerUser stores the name, image
 * and _bName values under keys built from the id, and the chat rows read the _Img entry back. It
 * reports to a Handler when it finishes.
 */
package com.melroro.miyan.ui.easewidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.fragment.EaseTools;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UsernicksQueryData;
import com.melroro.miyan.utils.MyImageLoader;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

import retrofit2.Call;

public class EaseUserTools {

	/**
	 * Read once when the class is initialised. If EaseUI had no provider then, getUserInfo fetches
	 * one on first use. Once this field is non-null it is kept, so a provider installed later
	 * through SetPro is only used if none was cached before.
	 */
	static EaseUI.EaseUserProfileProvider userProvider= EaseUI.getInstance().getUserProfileProvider();
	
	public static EaseUser getUserInfo(String username) {
		EaseUser user = null;
		//获取user信息的实现
		if(userProvider != null){
			user = userProvider.getUser(username);
		}else{
			userProvider = EaseUI.getInstance().getUserProfileProvider();
			user = userProvider.getUser(username);
		}
		return user;
	}
	
	public static String getNick(String username){
		EaseUser info= getUserInfo(username);
		return info.getNick();
	}
	
	public static String getAvatar(String username){
		EaseUser info= getUserInfo(username);
		return info.getAvatar();
	}
	
	/**
	 * The looked-up user's avatar is replaced by img. Every branch displays img, with sign_icon as
	 * the loader's default image.
	 */
	public static void setUserAvatar(final Context context, final String username, final ImageView imageView, final String img){
		EaseUser user= getUserInfo(username);
		if(user != null){
			user.setAvatar(img);
		}
		
		if(user != null && user.getAvatar() != null){
			Log.v("LD", "EaseUserTools 获取到头像后 保存到 User中:"+user.getAvatar());
			
			try {
				Integer.parseInt(user.getAvatar());
				new MyImageLoader(R.drawable.sign_icon).displayImage(img, imageView);
			} catch (Exception e) {
				//use default avatar
				new MyImageLoader(R.drawable.sign_icon).displayImage(img, imageView);
			}
		}else{
			Log.v("LD", "EaseUserTools 对方mei有头像");
			new MyImageLoader(R.drawable.sign_icon).displayImage(img, imageView);
		}
	}
	
	/**
	 * Nothing happens when textView is null. The user's nick is set to bname before it is read, so
	 * the view shows bname. It falls back to username only when no user is found or bname is null;
	 * for example, a found user with a null bname shows username.
	 */
	public static void setUserNick(final String username, final TextView textView, final String bname){
		if(textView != null){
			EaseUser user=	getUserInfo(username);
			if(user != null){
				user.setNick(bname);
			}
			
			if(user != null && user.getNick() != null){
				Log.v("LD", "EaseUserTools  获取到昵称后 保存到 User中:"+ user.getNick());
				textView.setText(user.getNick());
			}else{
				Log.v("LD", "EaseUserTools 用户没有昵称");
				textView.setText(username);
			}
		}
	}
	
	/**
	 * Runs asynchronously and uses only the first record of the response. A null or empty list, or
	 * an error response, sends nothing to han.
	 */
	public static void getSingerUser(final Context c, final String id,final Handler han) {
		Call<String> getCodeCall = RetrofitUtil.getAPIService().UsernicksQuery(id);
		getCodeCall.enqueue(new CustomerCallBack<String>() {
			@Override
			public void onResponseResult(String response) {
				List<UsernicksQueryData> Qdata=JSON.parseArray(response, UsernicksQueryData.class);
				if (Qdata!=null&&Qdata.size()>0) {

					String img=	Qdata.get(0).getHeaderImg();
					String name= Qdata.get(0).getNickname();
					String bname=Qdata.get(0).getName();
					// Null fields become empty strings, so the stored values and the equals check
					// below never see null.
					if (img == null) {
						img="";
					}
					if (name == null) {
						name="";
					}
					if(bname == null){
						bname="";
					}

					// For id 42 this writes 42_Name, 42_Img and 42_bName. Each put is committed
					// synchronously on its own.
					SharedPreferences sp=MyApplication.usersShare;
					sp.edit().putString(id+"_Name", name).commit();
					sp.edit().putString(id+"_Img", img).commit();
					sp.edit().putString(id+"_bName", bname).commit();

					// han receives two messages: an empty one with what 1, then one with what 0
					// that carries the name bundle. A handler must tell them apart by what.
					han.sendEmptyMessage(1);
					Message msg=	han.obtainMessage();
					Bundle bd=new Bundle();
					// The name entry prefers _bName and falls back to the nickname when _bName is
					// empty.
					if (!bname.equals("")) {
						bd.putString("name", bname);
					}else{
						bd.putString("name", name);
					}
					msg.setData(bd);
					msg.sendToTarget();
				}
			}
			@Override
			public void onResponseError(BaseData er, boolean isNetError) {
			}
		});

	}
	
	
	public static void setNick_Avatar(final Context context,final String username, final TextView name, final ImageView avatar){
		EaseTools.getUser(context,username, name, avatar);
	}
	
	public static void getPr(int isTag,String userID){

		SharedPreferences sp=MyApplication.usersShare;
		
		if (isTag==0) {
			
			sp.getString(userID+"_Name", "");
			sp.getString(userID+"_Img", "");
			
		}else if(isTag==1){
			sp.getString(userID+"_Name", "");
			
		}else if(isTag==2){
			sp.getString(userID+"_Img", "");
			
		}
		
	}
	
	
	public static void SetPro(){
		 EaseUI easeUI = EaseUI.getInstance();
	     easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
	         
	         @Override
	         public EaseUser getUser(String username) {
	             return getInfo(username);
	         }
	     });
	}
	  
	public static EaseUser getInfo(String username){
	    
		return null;
	   
	}
}
