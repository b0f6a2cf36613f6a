/*
 * Meeting screen. actionStart packs the five values into Intent string extras, and onCreate reads
 * back only groupId as the title and nickName into the user-name view. token, orderId and baseUrl
 * travel along but are not read here.
 */
package com.bravodex.meetingdemo.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravodex.meetingdemo.R;

/**
 * 会议界面: shows the meeting it was opened for.
 */
public class HomeActivity extends Activity {

    public static void actionStart(Context context, String token, String orderId, String baseUrl, String nickName, String groupId) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("orderId", orderId);
        intent.putExtra("baseUrl", baseUrl);
        intent.putExtra("nickName", nickName);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookup below gives null.
        setContentView(R.layout.activity_main);
        setTitle(getIntent().getStringExtra("groupId"));
        TextView userName = findViewById(R.id.user_name_text);
        userName.setText(getIntent().getStringExtra("nickName"));
    }
}
