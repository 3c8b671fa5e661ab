/*
 * Shows an article whose id comes from the launching intent, and lets the user collect it or
 * cancel the collection. onCreate sets up the title bar and click handlers in init, starts the
 * detail request, and then attaches an image grid over the still-empty list. The detail callback
 * fills the text views, installs a grid adapter with the article's images, and applies the
 * collected state. isSave holds that state: both the text button and the icon call Save, which
 * picks the collect or cancel request from it, and each request's success callback flips it and
 * changes the bar's look.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.GridImageAdapter;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.FollowParams;
import com.melroro.miyan.ui.widget.CircleImageView;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class CusAskQuesInfoActivity extends BaseActivity
{
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_right_text)
	TextView tvRightText;
	@InjectView(R.id.textV_queIfoTitle)  //文章标题
	TextView textVQueIfoTitle;  
	@InjectView(R.id.textV_queIfIcon)        //文章发布者头像
	CircleImageView textVQueIfIcon;  
	@InjectView(R.id.textV_queIfoDoc)        //发布者名字
	TextView textVQueIfoDoc;
	@InjectView(R.id.textV_queIfoname)       //发布者医院
	TextView textVQueIfoname;
	@InjectView(R.id.textV_queIfoprofessional)    //发布者职称
	TextView textVQueIfoprofessional;
	@InjectView(R.id.textV_queIfoDate)         //文章发表时间
	TextView textVQueIfoDate;
	@InjectView(R.id.textV_queIfoCont)      //文章内容
	TextView textVQueIfoCont;
	@InjectView(R.id.gridV_quegridView)   //文章配图
	GridView gridVQuegridView;
	@InjectView(R.id.saveIV)
	ImageView saveIV;
	/**
	 * Article id taken from the intent extra "id" and sent by all three requests.
	 */
	String id;
	ArticleInfoData datas;
	List<String> iamgeList;
	GridImageAdapter gridAdapter;
	MyImageLoader loader;
	/**
	 * True when the article is collected; it is set by the detail response and flipped by a
	 * successful collect or cancel response.
	 */
	boolean isSave;


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_ques_info);
		ButterKnife.inject(this);
		init();
		getInfo();

		// This adapter is built over the empty list from init; the detail callback replaces it
		// with a new GridImageAdapter holding the article's images.
		gridAdapter = new GridImageAdapter(getApplicationContext(), iamgeList);
		gridVQuegridView.setAdapter(gridAdapter);
	}
	private void init() 
	{
		tvTitle.setText("详情页");
		saveIV.setVisibility(View.VISIBLE);
		tvRightText.setVisibility(View.VISIBLE);
		tvRightText.setTextColor(getResourcesColor(R.color.main_color));
		id = getIntent().getStringExtra("id");
		iamgeList = new ArrayList<String>();
		tvRightText.setText("收藏");
		saveIV.setImageResource(R.drawable.icon_collect_0);
		loader = new MyImageLoader(R.drawable.sign_icon);

		tvRightText.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Save();
			}
		});
		saveIV.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Save();
			}
		});
	}
	/**        点击 "收藏“ ：
	 * 未收藏则请求收藏，否则执行“取消收藏”
	 * 详情数据中 isCollection 为 2 表示已收藏。
	 */
	void Save() 
	{
		if (!isSave)
			SaveRelsae();
		else 
			CancelSaveRelsae();
	}

	/** 收藏文章 */
	void SaveRelsae() 
	{
		FollowParams par = new FollowParams();
		par.setTargetId(id);
		par.setTargetType("2");
		// The collect request carries the article id and a target type inside FollowParams, while
		// cancelling sends only the id.
		Call<String> getCodeCall = RetrofitUtil.getAPIService().collect(par);
		getCodeCall.enqueue(new CustomerCallBack<String>() 
		{

			@Override
			// 收藏的回调
			public void onResponseResult(String response)
			{
				Log.d("LD", "收藏response--:" + response);
				// Only a response body equal to "成功" changes the state; any other body is just
				// logged, and an error does nothing, so isSave and the bar stay as they were.
				if (response.equals("成功")) {
					Toast.makeText(CusAskQuesInfoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					isSave = true;
					tvRightText.setTextColor(getResourcesColor(R.color.gray_pressed));
					tvRightText.setText("已收藏");
					saveIV.setImageResource(R.drawable.icon_collect_gray_1);
				}

			}

			@Override
			public void onResponseError(BaseData errorMessage, boolean isNetError)
			{

			}
		});

	}

	/**     取消    收藏            */
	void CancelSaveRelsae() 
	{
		Call<String> getCodeCall = RetrofitUtil.getAPIService().CancelSaveRelease(id);
		getCodeCall.enqueue(new CustomerCallBack<String>() {

			@Override
			// 取消 收藏的回调
			public void onResponseResult(String response)
			{
				Log.d("LD", "取消收藏response--:" + response);
				// As with collecting, only "成功" switches isSave off and returns the bar to its
				// uncollected text, colour and icon.
				if (response.equals("成功")) {
					isSave = false;
					Toast.makeText(CusAskQuesInfoActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
					tvRightText.setText("收藏");
					tvRightText.setTextColor(getResourcesColor(R.color.main_color));
					saveIV.setImageResource(R.drawable.icon_collect_0);

				}

			}

			@Override
			public void onResponseError(BaseData errorMessage, boolean isNetError) 
			{

			}
		});
	}

	/**    获得文章的具体信息      */
	void getInfo()
	{
		Call<ArticleInfoData> getCodeCall = RetrofitUtil.getAPIService().getArticleInfo(id);
		getCodeCall.enqueue(new CustomerCallBack<ArticleInfoData>() 
		{


			@Override
			public void onResponseResult(ArticleInfoData data)
			{
				dismissProgressDialog();
				datas = data;
				textVQueIfoTitle.setText(data.getTitle());
				textVQueIfoDoc.setText(data.getUserName());
				textVQueIfoname.setText(data.getClinicName());
				textVQueIfoprofessional.setText(data.getJobName());
				textVQueIfoCont.setText(data.getContent());
				// The creation time arrives as a long and is turned into display text by
				// Tools.long2String.
				textVQueIfoDate.setText(Tools.long2String(data.getCreateDate()));
				// Only the collected state is applied here; otherwise the bar keeps the
				// uncollected look set in init.
				if (data.getIsCollection() == Constants.COLLECT_HAS) {
					isSave = true;
					tvRightText.setTextColor(getResourcesColor(R.color.gray_pressed));
					tvRightText.setText("已收藏");
					saveIV.setImageResource(R.drawable.icon_collect_gray_1);
				}
				// imgs is a comma-separated list of images, so "a.jpg,b.jpg" yields two grid
				// cells.
				String[] image = data.getImgs().split(",");
				// Arrays.asList returns a fixed-size list backed by the array, and it replaces the
				// list made in init.
				iamgeList = Arrays.asList(image);
				GridImageAdapter gda = new GridImageAdapter(CusAskQuesInfoActivity.this, iamgeList);
				gridVQuegridView.setAdapter(gda);
				LD("文章详情中的发布者的头像:" + data.getHeaderImg());
				// The author avatar is loaded through the MyImageLoader built in init with
				// R.drawable.sign_icon.
				loader.displayImage(data.getHeaderImg(), textVQueIfIcon);
			}

			@Override
			public void onResponseError(BaseData errorMsg, boolean isNetError)
			{
				dismissProgressDialog();
			}
		});
	}
}
