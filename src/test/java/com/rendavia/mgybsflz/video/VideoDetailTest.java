package com.rendavia.mgybsflz.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.VideoDetailActivity;
import com.rendavia.mgybsflz.application.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void wifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MyApplication.getInstance().initSDK();
    }

    private VideoDetailActivity open(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("cid", cid);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> activity.videoListHolder.lvVideo.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void boughtLessonPlays() {
        standIn.loggedIn("13800000001", "secret1").bought.add("102");
        VideoDetailActivity activity = open("102");
        assertEquals("现代文阅读", activity.courseIntroHolder.tvTitle.getText().toString());
    }
}
