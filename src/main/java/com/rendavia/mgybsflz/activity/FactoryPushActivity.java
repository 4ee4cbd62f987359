/*
 * Opens the screen a tapped push notification points to: the JSON "body" extra is parsed into
 * PushResultBean, its activity string is inspected, and a web page, course video screen or main
 * screen is started before this activity finishes.
 */
package com.rendavia.mgybsflz.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.bean.PushResultBean;
import com.umeng.message.UmengNotifyClickActivity;

import com.google.gson.Gson;

/**
 * 功    能：友盟推送跳转
 */

public class FactoryPushActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the splash layout while the message is handled.
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");

        //友盟推送的内容跳转
        PushResultBean pushResultBean = new Gson().fromJson(body, PushResultBean.class);
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        String url = pushResultBean.getBody().getActivity();
        //h5的跳转
        if (url.contains("http")) {
            intent1.setClass(getApplication(), WebDisActivity.class);
            bundle.putString("jump_url", url);
            bundle.putString("jump_type", "fromPush");
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
        } else {

            int i = url.lastIndexOf("/");
            int i1 = url.lastIndexOf("?");
            String sub = null;
            if (i != -1 && i1 != -1) {
                sub = url.substring(i + 1, i1);
            }

            int i2 = url.lastIndexOf("=");
            String cid = null;
            if (i2 != -1) {
                // Takes everything after the last '=', giving "12" in that example.
                cid = url.substring(i2 + 1, url.length());
            }

            if (sub != null && sub.equals("course")) {
                intent1.setClass(getApplicationContext(), VideoDetailActivity.class);
                bundle.putString("cid", cid);
            } else {
                // Falls back to the main screen for any other segment.
                intent1.setClass(getApplicationContext(), MainActivity.class);
            }
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
        }
    }
}
