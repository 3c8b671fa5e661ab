/*
 * Loads one person's case records from the server by the id passed in the intent, shows them in a
 * single-column RecyclerView, and handles the adapter's delete, play and pause callbacks. The
 * reply is a JSON array parsed into CaserListItemData. list holds the records in adapter order, so
 * adapter positions index it directly, and a delete triggers a full reload. Playback state is
 * shared by the play, pause and call-state paths through the fields vurl, isPause and
 * playPosition. A call listener stops the clip when the phone rings and reloads it at the saved
 * position after hang-up.
 */
package com.melroro.miyan.ui.activity;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.CusCaseListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CaserListItemData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Lists one person's electronic case records. A record's delete button deletes it, and audio
 * records play through one shared MediaPlayer.
 */
public class CusCasesListActivity extends BaseActivity implements CusCaseListAdapter.OnItemClickLitener {

    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    CusCaseListAdapter adapter;
    private int scrollPostion = 0;
    String uid;
    String uname;
    ArrayList<CaserListItemData> list;
    private MediaPlayer player;
    boolean isPause;
    String vurl;
    int playPosition = 0;
    /**
     * The one call-state listener, registered at the first OnPlay and removed in onDestroy.
     */
    MyPhoneListener phoneListener;

    /**
     * Expects the "id" and "name" extras: uid keys the server request and uname goes into the
     * title. The views must be injected before init touches categoryRecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_cases);
        ButterKnife.inject(this);
        uid = getIntent().getStringExtra("id");
        uname = getIntent().getStringExtra("name");
        tvTitle.setText(uname + "的电子病例");
        init();
        requestCaserList();
    }

    /**
     * Fills the list with three sample records of content types 1, 3 and 2 without any request.
     * For type 3 the strings from Tools.testData are joined by commas with none after the last, so
     * a, b, c becomes "a,b,c".
     */
    public void TestData() {
        CaserListItemData cd0 = new CaserListItemData();
        cd0.setContentType("1");
        cd0.setContent("今天天气很好,心情也非常美丽,决定去看医生");
        cd0.setCreateDate(System.currentTimeMillis());

        CaserListItemData cd1 = new CaserListItemData();
        cd1.setContentType("3");
        StringBuffer buf = new StringBuffer();
        List<String> al = Tools.testData();
        for (int i = 0; i < al.size(); i++) {
            if (i != al.size() - 1) {
                buf.append(al.get(i) + ",");
            } else {
                buf.append(al.get(i));
            }
        }
        cd1.setResourceUrl(buf.toString());
        cd1.setCreateDate(System.currentTimeMillis());

        CaserListItemData cd2 = new CaserListItemData();
        cd2.setContentType("2");
        cd2.setResourceUrl("http://abv.cn/music/光辉岁月.mp3");
        cd2.setCreateDate(System.currentTimeMillis());

        // Added to list as well as to the adapter, so positions the adapter reports still index
        // list.
        list.add(cd0);
        list.add(cd1);
        list.add(cd2);
        adapter.addAll(list);
    }

    private void init() {
        list = new ArrayList<CaserListItemData>();
        adapter = new CusCaseListAdapter(this, this);
        categoryRecyclerView.setHasFixedSize(true);
        // A grid of span 1 lays items out as one column. GridLayoutManager extends
        // LinearLayoutManager, which the cast in onScrolled relies on.
        RecyclerView.LayoutManager man = new GridLayoutManager(this, 1);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);

        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the index of the last visible item, or -1 when none is visible.
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }

    private void requestCaserList() {
        showProgressDialog();
        Call<String> loginCall = RetrofitUtil.getAPIService().getCaser(uid);
        // Emptying both before the reply arrives keeps a reload after a delete from appending the
        // records a second time.
        if (list.size() > 0) {
            list.clear();
            adapter.clear();
        }
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String msg) {
                dismissProgressDialog();
                // An empty array leaves list empty and shows the no-result view instead of rows.
                List<CaserListItemData> lists = JSON.parseArray(msg, CaserListItemData.class);
                list.addAll(lists);
                Log.d("LD", "病例数量:" + list.size());
                if (list.size() > 0) {
                    adapter.addAll(list);
                } else {
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the dialog is dismissed, and list and adapter stay as they were
                // cleared above.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter and indexes list, which was filled in the same order.
        String delID = list.get(position).getId();
        Log.d("LD", "删除病例:" + delID);
        Call<String> loginCall = RetrofitUtil.getAPIService().DelCaseHistory(delID);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                Log.d("LD", "删除电子病历response:" + response);
                // Success reloads the whole list from the server instead of removing one row. A
                // failed delete changes nothing.
                requestCaserList();
            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
            }
        });
    }

    @Override
    public void OnPlay(int position, String url) {
        // A new url releases the player, so the next lines load the new source from its start.
        if (player != null && !url.equals(vurl)) {
            player.release();
            player = null;
            isPause = false;
        }
        // vurl is kept so that playNet can reload the same clip after a phone call.
        vurl = url;
        if (player == null) {
            player = MediaPlayer.create(this, Uri.parse(url));
            // create gives null when the clip cannot be loaded, e.g. offline: nothing plays.
            if (player == null) {
                // Stops the position logger that an earlier play may have started.
                handler.removeCallbacks(updateThread);
                return;
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false);
        }
        play();
        // Call-state listening stops audio on an incoming call and resumes it after hang-up. One
        // listener serves every play: a new one would get the idle state at once and reload the clip.
        if (phoneListener == null) {
            phoneListener = new MyPhoneListener();
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void OnPausePlay() {
        pause();
    }

    /**
     * isPause is set only when the clip was actually playing, so the next play() resumes from
     * playPosition. A pause before playback starts leaves the next play starting normally.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying() && player != null) {
            isPause = true;
        }
        playPosition = player.getCurrentPosition();
        player.pause();
    }

    /**
     * updateThread logs the player's position every 100 ms by reposting itself, until
     * removeCallbacks stops it. Because it reads player, it has to be removed whenever player is
     * left null.
     */
    Handler handler = new Handler();
    Runnable updateThread = new Runnable() {
        public void run() {
            Log.d("LD", "播放时间打印：" + player.getCurrentPosition());
            handler.postDelayed(updateThread, 100);
        }
    };

    /**
     * A paused clip restarts from playPosition. Otherwise start begins at the player's current
     * position, which is the beginning for a fresh player. Nothing happens while the clip is
     * already playing.
     */
    private void play() {
        handler.post(updateThread);
        if (player != null && !player.isPlaying()) {
            if (!isPause) {
                player.start();
            } else {
                isPause = false;
                player.seekTo(playPosition);
                player.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // After the player is released, the logger is removed because it reads player. The call
        // listener is then unregistered so it no longer calls into this activity.
        if (player != null) {
            player.seekTo(0);
            player.stop();
            player.release();
            player = null;
        }
        handler.removeCallbacks(updateThread);
        if (phoneListener != null) {
            ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * Ringing stops playback and idle resumes it, while off-hook leaves the player as it is.
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://电话呼入，响铃
                    callIsComing();
                    break;
                case TelephonyManager.CALL_STATE_IDLE://表示a电话挂掉了
                    callIsDown();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://表示b电话 打通进行中，接电话时        （状态：表示b电话 拨进去了）
                    break;
            }
        }
    }

    /**
     * stop rather than pause puts the player in the Stopped state, where start is not allowed.
     * Resuming therefore has to go through playNet's reset and prepare.
     */
    public void callIsComing() {
        if (player != null && player.isPlaying()) {
            playPosition = player.getCurrentPosition();
            player.stop();
        }
    }

    /**
     * Zeroing the saved position keeps a second idle event from restarting playback. A clip the
     * user paused stays paused.
     */
    public void callIsDown() {
        // For example, a call that rings 42000 ms into the clip saves that position, and on idle
        // the clip reloads and seeks there. A zero position means no playback was cut off.
        if (playPosition > 0 && !isPause) {
            playNet(playPosition);
            playPosition = 0;
        }
    }

    /**
     * reset returns the player to Idle so the url can be set again. prepareAsync loads it without
     * blocking, and the listener starts it once it is ready. An exception such as a bad url is
     * only printed and leaves nothing playing.
     */
    private void playNet(int playPosition) {
        try {
            player.reset();
            player.setDataSource(vurl);
            player.setOnPreparedListener(new MyPreparedListener(playPosition));
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps its own copy of the position because callIsDown zeroes the activity's field right
     * after calling playNet, before preparation completes.
     */
    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {

        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Seeks to the saved position after starting. With a position of 0 it calls the
            // adapter's stopAn instead.
            player.start();
            if (playPosition > 0) {
                player.seekTo(playPosition);
            } else {
                adapter.stopAn();
            }
        }
    }
}
