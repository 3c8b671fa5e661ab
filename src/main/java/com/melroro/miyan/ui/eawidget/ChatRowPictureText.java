/*
 * Shows a goods-recommendation chat message as a row with the sender's avatar, the message text,
 * the goods name and the goods image. Clicking the picture area opens the goods detail screen. The
 * layout is chosen by message direction, and onFindViewById looks up the views that onSetUpView
 * then fills. onSetUpView reads the text body and the goodsName, goodsId and goodsImg attributes.
 * The avatar comes from the sender's _Img entry, which getSingerUser stores in the shared users
 * preferences.
 */
package com.melroro.miyan.ui.eawidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.DemoHelper;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.GoodDetailActivity;
import com.melroro.miyan.ui.widget.Tools;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.ECircleImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public  class ChatRowPictureText extends EaseChatRow {

	TextView  docName;
	ImageView mImageView;
	TextView mTextViewDes;
	ECircleImageView iv_userhead;
	RelativeLayout rl_picture_add;

	
	public ChatRowPictureText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {

		// Only messages that DemoHelper treats as picture-text get a layout. Received ones use the
		// left layout and sent ones the right layout.
		if (DemoHelper.getInstance().isPictureTxtMessage(message)) {
			inflater.inflate(
					message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_messageleft : R.layout.em_row_sent_picture_newright,
							this);
		}
	}

	@Override
	protected void onFindViewById() {
		mTextViewDes = (TextView) findViewById(R.id.tv_send_desc);
	    docName       = (TextView) findViewById(R.id.tv_order);
		mImageView = (ImageView)  findViewById(R.id.iv_sendPicture_add);
		iv_userhead= (ECircleImageView) findViewById(R.id.iv_userhead);
		rl_picture_add= (RelativeLayout) findViewById(R.id.rl_picture_add);
	}

	@Override
	protected void onUpdateView() {
	
	}

	@Override
	protected void onSetUpView() {
		
		// The cast happens before the try blocks, so a body that is not a text body is not caught
		// here.
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody(); 
		Log.d("LD", "EMTextMessageBody:"+txtBody.getMessage());
		
		try{
			if (message.direct() == EMMessage.Direct.RECEIVE) {
				// 患者收到消息
				
				try{
				String from=	message.getFrom();
				SharedPreferences sp=MyApplication.usersShare;
				String img=null;
				// img stays null when no profile was ever stored for the sender, and that null is
				// what Glide is given for the avatar.
				if (sp.contains(from+"_Img")) {
					img=sp.getString(from+"_Img", "");
				}
				
				String Pname=txtBody.getMessage();
				String Sname=message.getStringAttribute("goodsName");
				String goodsId=message.getStringAttribute("goodsId");
				String goodsImg=message.getStringAttribute("goodsImg");
				// The sender's id becomes recommendUserId when the goods screen opens.
				String docId=from;
				
				String docH=img;
				
				Log.d("LD", "患者端 90：   "+Pname+" 医生向您推荐了:"+Sname+"==图片=="+goodsImg+"==id=="+goodsId+ "=="+docH);
				mTextViewDes.setText(Sname);	
				docName.setVisibility(View.VISIBLE);
				docName.setText(Pname);
				
				Glide.with(context)
				.load(docH)
				.into(iv_userhead);
				
				Glide.with(context)
				.load(goodsImg)
				.into(mImageView);
				
				
				
				// goodsId and docId are captured from this setup, so each row's click opens the
				// goods of its own message.
				rl_picture_add.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						Log.d("LD", "点击推荐人商品：message.getFrom()："+message.getFrom());
						
						Intent it=new Intent(context,GoodDetailActivity.class);
						it.putExtra("productId", goodsId);
						it.putExtra("recommendUserId", docId);
						context.startActivity(it);
					}
				});
				
				}catch (Exception e) {				
					Log.e("LD", "患者接受 商品异常:"+e.getMessage());
				}
				
				
			}else{
				
				try{
					docName.setVisibility(View.VISIBLE);
					String from=	message.getFrom();
					SharedPreferences sp=MyApplication.usersShare;
					String img=null;
					if (sp.contains(from+"_Img")) {
						img=sp.getString(from+"_Img", "");
					}
					
					String Pname=txtBody.getMessage();
					String Sname=message.getStringAttribute("goodsName");
					String goodsId=message.getStringAttribute("goodsId");
					String goodsImg=message.getStringAttribute("goodsImg");
					String docId=from;
					
					String docH=img;
					
					String image = Tools.getFristImageUrl(MyApplication.userData.getHeaderImg());
					
					Log.d("LD", "患者端131：   "+Pname+" 医生向您推荐了:"+Sname+"==图片=="+goodsImg+"==id=="+goodsId+ "---"+image);
					mTextViewDes.setText(Sname);	
					docName.setVisibility(View.VISIBLE);
					// Sent rows add a fixed suffix after the message text instead of showing the
					// text alone.
					docName.setText(Pname+"医生向你推荐了");
					
					Glide.with(context)
					.load(docH)
					.into(iv_userhead);
					
					Glide.with(context)
					.load(goodsImg)
					.into(mImageView);
					
					
					
					rl_picture_add.setOnClickListener(new OnClickListener() {					
						@Override
						public void onClick(View v) {
							Log.d("LD", "点击推荐人商品：message.getFrom()："+message.getFrom());
							
							Intent it=new Intent(context,GoodDetailActivity.class);
							it.putExtra("productId", goodsId);
							it.putExtra("recommendUserId", docId);
							context.startActivity(it);
						}
					});
				
				}catch (Exception e) {
					
				}

			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Left empty; clicks are handled by the listener on rl_picture_add.
	 */
	@Override
	protected void onBubbleClick() {

	}
}
