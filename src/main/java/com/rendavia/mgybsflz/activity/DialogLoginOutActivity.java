/*
 * Shows a blocking sign-out notice with one of two texts, chosen by the boolean extra
 * isOtherLogin. Its only exit is a confirm button that opens LoginActivity and closes this screen.
 */
package com.rendavia.mgybsflz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

public class DialogLoginOutActivity extends Activity {
    @Override
    public void onBackPressed() {
        // Back is ignored, so the confirm button is the only way to leave.
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_out);
        TextView tvContent=(TextView) findViewById(R.id.tv_content);
        Button btn=(Button) findViewById(R.id.btn_confirm);
        Intent intent=getIntent();
        // A missing extra reads as false, which selects the expired-login message.
        boolean b=intent.getBooleanExtra("isOtherLogin",false);
        if (b){
            tvContent.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        }else {
            tvContent.setText("登录已过期，请重新登录");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DialogLoginOutActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
