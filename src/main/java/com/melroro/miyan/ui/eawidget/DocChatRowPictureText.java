/*
 * Shows a goods-recommendation chat row in which the avatar is the logged-in user's header image
 * in both directions, not the sender's. Both branches run the same steps. They read the text body
 * and the goodsName, goodsId and goodsImg attributes, show the avatar with sign_icon as
 * placeholder or fallback, and set a click handler. That handler opens the goods detail screen
 * with the current user's id as recommendUserId.
 */
package com.melroro.miyan.ui.eawidget;

import android.content.Context;
import android.content.Intent;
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
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class DocChatRowPictureText extends EaseChatRow {

	TextView     docName;
	ImageView iv_userhead,mImageView;
	TextView mTextViewDes;
	RelativeLayout rl_picture_add	;
	/**
	 * Overwritten on every onSetUpView and read by the click listener only when the click happens.
	 * A click therefore uses the values of the message most recently bound to this row.
	 */
	String docId,goodsId;

	public DocChatRowPictureText(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {

		// Sent rows use the right layout variant with the doc suffix. A message that DemoHelper
		// does not treat as picture-text gets no layout inflated.
		if (DemoHelper.getInstance().isPictureTxtMessage(message)) {

			inflater.inflate(
					message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_messageleft : R.layout.em_row_sent_picture_newrightdoc,
							this);
		}
	}

	@Override
	protected void onFindViewById() {
		mTextViewDes = (TextView) findViewById(R.id.tv_send_desc);
		docName     = (TextView) findViewById(R.id.tv_order);
		iv_userhead = (ImageView)findViewById(R.id.iv_userhead);
		mImageView = (ImageView)  findViewById(R.id.iv_sendPicture_add);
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

		if (message.direct() == EMMessage.Direct.RECEIVE) {
			// 医生端收到消息	 接收
			try{
				
			String Pname=txtBody.getMessage();

			String Sname=message.getStringAttribute("goodsName");
			goodsId=message.getStringAttribute("goodsId");
			String goodsImg=message.getStringAttribute("goodsImg");
		  // The recommender id is the current user's id, not the message sender's.
		  docId=MyApplication.userData.getId();

			String image = Tools.getFristImageUrl(MyApplication.userData.getHeaderImg());

			mTextViewDes.setText(Sname);	
			docName.setVisibility(View.VISIBLE);	
			// When Tools.getFristImageUrl yields null, sign_icon is set directly instead of
			// loading through Glide.
			if (image!=null) {  
				Glide.with(context).load(image).placeholder(R.drawable.sign_icon).into(iv_userhead);
			}else{
				iv_userhead.setImageResource(R.drawable.sign_icon);
			}
			
			docName.setText(Pname);
		
			Glide.with(context)
			.load(goodsImg)
			.into(mImageView);
			
			rl_picture_add.setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {		
					Intent it=new Intent(context,GoodDetailActivity.class);
					it.putExtra("productId", goodsId);
					it.putExtra("recommendUserId", docId);
					context.startActivity(it);
				}
			});
			
			}catch (Exception e) {
				Log.e("LD", "异常："+e.getMessage());
				
			}

		}else{
			// 医生发出消息
			try{
				
			String Pname=txtBody.getMessage();
			String Sname=message.getStringAttribute("goodsName");
			goodsId=message.getStringAttribute("goodsId");
			String goodsImg=message.getStringAttribute("goodsImg");
			docId=MyApplication.userData.getId();
          
			String image = Tools.getFristImageUrl(MyApplication.userData.getHeaderImg());
			
			
			mTextViewDes.setText(Sname);	
			docName.setVisibility(View.VISIBLE);	
			if (image!=null) {  
				Glide.with(context).load(image).placeholder(R.drawable.sign_icon).into(iv_userhead);
			}else{
				iv_userhead.setImageResource(R.drawable.sign_icon);
			}
			
			docName.setText(Pname);

			Glide.with(context)
			.load(goodsImg)
			.into(mImageView);

			rl_picture_add.setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {		
					Intent it=new Intent(context,GoodDetailActivity.class);
					it.putExtra("productId", goodsId);
					it.putExtra("recommendUserId", docId);
					context.startActivity(it);
				}
			});

			}catch (Exception e) {
				try {
					Log.e("LD", "异常："+e.getMessage());
				} catch (Exception e2) {	
				
				}
			}


		}

	}

	@Override
	protected void onBubbleClick() {

		
	}

}
