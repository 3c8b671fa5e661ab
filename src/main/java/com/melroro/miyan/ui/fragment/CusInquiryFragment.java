/*
 * Builds an inquiry screen with two links to other screens, a child conversation list and a banner
 * pager of at most five articles that advances by itself. After the view is created, initUI wires
 * the links and the child list, then getMoreList requests articles; the reply fills adList, the
 * dots and the adapter and sends message 1 to han, which attaches the page listener and starts
 * ScrollTask if the fragment is resumed. ScrollTask runs on an executor thread, so it only
 * advances currentItem and posts message 2 for han to move the pager. onStop shuts the executor
 * down and onResume starts a new one once size is positive. Each incoming chat message starts a
 * sender lookup whose reply to hans sets the notification text.
 */
package com.melroro.miyan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.ChatActivity;
import com.melroro.miyan.ui.ConversationListFragment;
import com.melroro.miyan.ui.activity.AskQuesitionsMoreActivity;
import com.melroro.miyan.ui.activity.AskQuestionsActivity;
import com.melroro.miyan.ui.adapter.CusinquiryAdapter;
import com.melroro.miyan.ui.easewidget.EaseUserTools;
import com.melroro.miyan.ui.model.ArticleData;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CusInquiryFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.cusinquiry_more)
    TextView cusinquiry_more;
    @InjectView(R.id.cusinquiry_pro)
    TextView cusinquiry_pro;
    ConversationListFragment conversationListFragment;
    ImageView iv_right_image;
    @InjectView(R.id.vp_dochomeshop)
    ViewPager vpDochomeshop;// 广告栏
    @InjectView(R.id.dotone)
    LinearLayout dotone;
    /**
     * Indicator dots, one per banner article, sharing the pager's indexes; filled in getMoreList
     * and recolored by MyPageChangeListener.
     */
    private ArrayList<View> dots;
     CusinquiryAdapter eateAdapter;
    List<ArticleInfoData> adList;
    /**
     * Offset sent as the "start" parameter; nothing here changes it, so the request always starts
     * at 0.
     */
    private int start=0;
     ScheduledExecutorService scheduledExecutorService;
     /**
      * Number of banner pages, set from adList when articles arrive; onResume starts scrolling
      * only when it is above zero.
      */
     int size;
    /**
     * Page the pager should show; ScrollTask writes it on the executor thread, onPageSelected
     * writes it on the main thread, and han reads it for message 2.
     */
    private int currentItem = 0;
    /**
     * Runs on the main thread. Message 1 starts the banner once data has loaded (if the screen is
     * stopped, onResume starts it); message 2 moves the pager for ScrollTask, whose thread must not
     * touch views.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (vpDochomeshop != null) {
                        vpDochomeshop.setOnPageChangeListener(new MyPageChangeListener());
                    }
                    if (isResumed()) startAd();
                    break;
                case 2:
                    if (vpDochomeshop != null) vpDochomeshop.setCurrentItem(currentItem);
                    break;
            }
        }
    };
    /**
     * One listener serves both links; the article list screen gets a title and type "0", the same
     * type the banner request uses, while the questions screen gets no extras.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intentAcitvity = new Intent();
            switch (v.getId()) {
                case R.id.cusinquiry_more:
                    intentAcitvity.putExtra("title", "文章");
                    intentAcitvity.putExtra("type", "0");
                    intentAcitvity.setClass(getActivity(), AskQuesitionsMoreActivity.class);
                    startActivity(intentAcitvity);
                    break;
                case R.id.cusinquiry_pro:
                    intentAcitvity.setClass(getActivity(), AskQuestionsActivity.class);
                    startActivity(intentAcitvity);
                    break;
            }

        }
    };

    /**
     * Advances the index cyclically: with size 5 and currentItem 4 the next run gives (4 + 1) % 5
     * = 0, so the banner wraps back to the first page.
     */
    private class ScrollTask implements Runnable {

        public void run() {
            synchronized (vpDochomeshop) {
                currentItem = (currentItem + 1) % size;
                // The pager is moved by han as message 2, because this code runs on the executor
                // thread and not on the main thread.
                Message ms= han.obtainMessage();
                ms. what=2;
                ms.sendToTarget();

            }
        }
    }

    //环信监听
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage message : messages) {
                Log.v("LD", "CusInquiryFragment介绍到了新消息-----------------------------CusInquiryFragment介绍到了新消息");
                // hans is passed so the lookup can post back; hans reads the sender's name from
                // the "name" key of the message data.
                EaseUserTools.getSingerUser(null, message.getFrom(), hans);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };
    /**
     * Handles the sender lookup reply and installs a notification provider built around that name.
     */
    Handler hans = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String name = msg.getData().getString("name");
            Log.d("LD", "通知栏消息发送人是：" + name);
            EMNotifaction(name);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onInitView(
            LayoutInflater inflater,
            ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cusinquiry,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        getMoreList();
        // Added here and removed in onDestroyView, so messages are handled only while this
        // fragment has a view.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);//添加环信聊天监听器

    }

    /**
     * Each call makes a new single-thread executor; the first step comes one second after the
     * start, then one every two seconds.
     */
    private void startAd() {
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        // 每两秒执行一次runnable.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2,
                TimeUnit.SECONDS);
    }

    /**
     * Uses the injected text views, so it must run after onInitView; adList and dots are recreated
     * so each new view starts with empty banner data.
     */
    public void initUI() {
        dots = new ArrayList<>();
        cusinquiry_more.setOnClickListener(click);
        cusinquiry_pro.setOnClickListener(click);
        adList=new ArrayList<>();
        conversationListFragment = new ConversationListFragment();//聊天列表
        conversationListFragment.setHasSys(false);//不加载系统消息
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops any conversation list already in fragment_container; commit is
        // asynchronous, so the child is not attached when this returns.
        fragmentTransaction.replace(R.id.fragment_container, conversationListFragment).commit();
    }

    /**
     * Refreshes the child conversation list; while the field is still null, only a warning is
     * logged.
     */
    public void refreshCusFrament() {
        if (conversationListFragment != null) {
            conversationListFragment.refresh();
        } else {
            Log.w("LD", "患者端聊天刷新失败 CusInquiryFragment 202");
        }
    }
    //加载广告栏文章数据
    void getMoreList(){
        // The dialog is closed in both callbacks below, after the view check passes.
        showProgressDialog();
        Map<String, String> map=new HashMap<>();
        map.put("start",""+start);
        map.put("title","");
        map.put("type","0");
        final Call<ArticleData> getCodeCall = RetrofitUtil.getAPIService().getArticles(map);
        getCodeCall.enqueue((new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData response) {
                // ButterKnife.reset in onDestroyView is what sets vpDochomeshop to null, which is
                // how this check sees that the view is gone.
                if (vpDochomeshop == null) return; // the user left before the answer came
                dismissProgressDialog();
                // Only the first five articles are kept.
                if(response.getData().size()>0){

                    // With ten articles returned, indexes 0 to 4 are copied and the loop still
                    // walks the remaining five without adding them.
                    for(int i=0;i<response.getData().size();i++){
                        if(i<5){
                            adList.add(response.getData().get(i));
                        }

                    }
                }

                // Adds one gray dot per kept article, 10 by 10 pixels with 5-pixel side margins,
                // so dot i matches pager page i.
                for (int i = 0; i < adList.size(); i++) {
                    ImageView view = new ImageView(getActivity());
                    view.setBackgroundResource(R.drawable.dot_gray_normal);
                    LinearLayout.LayoutParams viewL = new  LinearLayout.LayoutParams(10, 10);
                    viewL.setMargins(5,0,5,0);
                    view.setLayoutParams(viewL);
                    dots.add(view);
                    dotone.addView(view);
                }
                eateAdapter=new CusinquiryAdapter(getActivity(),adList);
                vpDochomeshop.setAdapter(eateAdapter);
                eateAdapter.notifyDataSetChanged();
                // size is set before message 1 is sent, so the scroller that han starts already
                // sees the final count.
                size = adList.size();
                han.sendEmptyMessage(1);
            }
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (vpDochomeshop == null) return;
                dismissProgressDialog();
            }
        }));
    }




    /**
     * 广告栏翻页时更新指示点
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the dot last set to focused, turned back to gray on the next selection.
         */
        int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Copying a swipe into currentItem makes the next automatic step continue from the
            // page the user chose.
            currentItem = position;
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_gray_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shutting the executor stops auto-scroll while the screen is stopped; the field keeps the
     * stopped executor, and isShutdown lets onResume replace it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts only when no running executor exists and articles have loaded; before the first
        // reply size is 0, and message 1 in han starts scrolling instead.
        if ((scheduledExecutorService == null || scheduledExecutorService.isShutdown()) && size > 0) startAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected views, which the network callbacks and han check before
        // touching the pager.
        ButterKnife.reset(this);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    //环信消息通知栏配置
    public void EMNotifaction(final String name) {
        //获取easeui消息通知类
        EaseNotifier easeNotifier = EaseUI.getInstance().getNotifier();
        //设置通知消息事件的提供者
        easeNotifier.setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage message) {
                //通知标题
                return "米颜消息";
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                //设置小图标
                return R.mipmap.icon;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String mess;
                String ticker;
                // Voice and image get fixed text after the name with no colon; text is read out,
                // e.g. "Lee" and "hi" give "Lee:hi"; other types get a fixed text too.
                if (message.getType() == EMMessage.Type.VOICE) {
                    mess = "发来一段语音";
                    ticker = name + mess;
                } else if (message.getType() == EMMessage.Type.IMAGE) {
                    mess = "发来一张图片";
                    ticker = name + mess;
                } else if (message.getType() == EMMessage.Type.TXT) {
                    mess = ((EMTextMessageBody) message.getBody()).getMessage();
                    ticker = name + ":" + mess;
                } else {
                    mess = "发来一条消息";
                    ticker = name + mess;
                }
                return ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // For example, name "Lee" with messageNum 3 gives "Lee发来3条消息".
                return name + "发来" + messageNum + "条消息";
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                //设置点击通知栏跳转事件
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                EMMessage.ChatType chatType = message.getChatType();
                // Only one-to-one chats add userId and chatType 1; other chat types open
                // ChatActivity without these extras.
                if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
                    intent.putExtra("userId", message.getFrom());
                    intent.putExtra("chatType", 1);
                }
                return intent;
            }
        });
    }

}
