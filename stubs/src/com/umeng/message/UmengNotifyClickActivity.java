// Stand-in for the Umeng push SDK (com.umeng.message, not served; a push service): the activity a
// push notification opens. The message comes in the intent that starts it (or that reaches it
// again through onNewIntent): the message body, a JSON string, is the intent's String extra
// "body". Each intent that holds one is handed to onMessage once the activity is created; an
// intent without "body" carries no message and is not handed on.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handOn(intent);
    }

    private void handOn(Intent intent) {
        if (intent != null && intent.getStringExtra("body") != null) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
