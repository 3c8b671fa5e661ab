/*
 * Shows a long-press menu for one chat message and hands the chosen action back to the caller as a
 * result code. onCreate reads the EMMessage from the "message" extra and picks a layout by message
 * type, direction and the logged-in user's type, then hides the forward entry for chatroom
 * messages. The menu entries call copy, delete, forward or addcaser, which each set their own
 * result code and finish. A touch that reaches the activity itself closes it with no result set.
 */
package com.melroro.miyan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends Activity {
	// 菜单点击后返回给调用方的结果码
	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;
	public static final int RESULT_CODE_FORWARD = 3;
	public static final int RESULT_CODE_ADD = 41;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EMMessage message = getIntent().getParcelableExtra("message");
		if(message.direct() == EMMessage.Direct.RECEIVE){
			Log.d("LD","长按-----这个消息我是接受到的");
		}else{
			Log.d("LD","长按------这个消息我的发送的");
		}
		// check if it's chatroom message
		boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);
		// Compares enum ordinals; a message type that matches no branch below leaves the activity
		// with no layout set.
		int type = message.getType().ordinal();
		Log.d("LD","长按------："+type);
		if (type == EMMessage.Type.TXT.ordinal()) { // text message
			if (message.getBooleanAttribute("is_video_call", false)
					|| message.getBooleanAttribute("is_voice_call", false)) { // video/voice call
				Log.d("LD","按------111：");
				setContentView(R.layout.em_context_menu_for_location);
			} else if (message.getBooleanAttribute("em_is_big_expression", false)) { // big expression
				Log.d("LD","按------2222：");
				// This is true only when a user is loaded and that user's type is not
				// Constants.TYPE_CUS; then received messages get the plain layout and sent ones
				// the _no variant. With no user loaded or a TYPE_CUS user, the _no variant is
				// used.
				if(null != MyApplication.userData && (null == MyApplication.userData || MyApplication.userData.getType() != Constants.TYPE_CUS)){
					if(message.direct() == EMMessage.Direct.RECEIVE){
						setContentView(R.layout.em_context_menu_for_image);
					}else{
						setContentView(R.layout.em_context_menu_for_image_no);
					}
				}else{
					setContentView(R.layout.em_context_menu_for_image_no);
				}

			} else { // text message
				Log.d("LD","按------333：");
				// Same user-type and direction rule as for big expressions, applied to the text
				// layouts.
				if(null != MyApplication.userData && (null == MyApplication.userData || MyApplication.userData.getType() != Constants.TYPE_CUS)){
					if(message.direct() == EMMessage.Direct.RECEIVE){
						setContentView(R.layout.em_context_menu_for_text);
					}else{
						setContentView(R.layout.em_context_menu_for_text_no);
					}
				}else{
					setContentView(R.layout.em_context_menu_for_text_no);
				}
			}
		} else if (type == EMMessage.Type.LOCATION.ordinal()) {
			setContentView(R.layout.em_context_menu_for_location);
		} else if (type == EMMessage.Type.IMAGE.ordinal()) {
			// Same user-type and direction rule, applied to the image layouts.
			if(null != MyApplication.userData && (null == MyApplication.userData || MyApplication.userData.getType() != Constants.TYPE_CUS)){
				if(message.direct() == EMMessage.Direct.RECEIVE){
					setContentView(R.layout.em_context_menu_for_image);
				}else{
					setContentView(R.layout.em_context_menu_for_image_no);
				}
			}else{
				setContentView(R.layout.em_context_menu_for_image_no);
			}
		} else if (type == EMMessage.Type.VOICE.ordinal()) {
			// Same user-type and direction rule, applied to the voice layouts.
			if(null != MyApplication.userData && (null == MyApplication.userData || MyApplication.userData.getType() != Constants.TYPE_CUS)){
				if(message.direct() == EMMessage.Direct.RECEIVE){
					setContentView(R.layout.em_context_menu_for_voice);
				}else{
					setContentView(R.layout.em_context_menu_for_voice_no);
				}
			}else{
				setContentView(R.layout.em_context_menu_for_voice_no);
			}
		} else if (type == EMMessage.Type.VIDEO.ordinal()) {
			setContentView(R.layout.em_context_menu_for_video);
		} else if (type == EMMessage.Type.FILE.ordinal()) {
			// File messages reuse the location layout, as video and voice call texts do.
			setContentView(R.layout.em_context_menu_for_location);
		}

		// 聊天室消息隐藏转发
		if(isChatroom){
			// The chosen layout may have no forward view, so the null check lets chatroom messages
			// open any of the layouts above.
			View v = findViewById(R.id.forward);
			if(v != null)
				v.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not consumed by a menu view finishes without setResult, so the caller receives
		// the default RESULT_CANCELED.
		finish();
		return true;
	}

	/**
	 * Each handler has the View-parameter form used for click handlers declared in layouts; it
	 * sets its code and finishes so the caller's result callback runs.
	 */
	public void copy(View view) {
		setResult(RESULT_CODE_COPY);
		finish();
	}

	public void delete(View view) {
		setResult(RESULT_CODE_DELETE);
		finish();
	}

	public void forward(View view) {
		setResult(RESULT_CODE_FORWARD);
		finish();
	}
	public void addcaser(View view) {
		setResult(RESULT_CODE_ADD);
		finish();
	}
}
