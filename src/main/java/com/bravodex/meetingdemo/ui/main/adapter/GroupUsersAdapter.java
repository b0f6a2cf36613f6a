/*
 * Lists group members by user id. Each row shows the name FspUserInfoManager holds for that id,
 * plus audio and video icons set to open or closed from FspManager's state for that user. That
 * state is read at bind time, so the icons change on screen only when the row is bound again.
 */
package com.bravodex.meetingdemo.ui.main.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravodex.meetingdemo.R;
import com.bravodex.meetingdemo.base.BaseRecycleViewHolder;
import com.bravodex.meetingdemo.base.BaseRecyclerAdapter;
import com.bravodex.meetingdemo.bean.FspUserInfoManager;
import com.bravodex.meetingdemo.business.FspManager;

import java.util.List;

public class GroupUsersAdapter extends BaseRecyclerAdapter<String> {
    public GroupUsersAdapter(Context context, List<String> mData) {
        super(context, mData, R.layout.item_group_user,false);
    }

    @Override
    protected void onBindViewData(BaseRecycleViewHolder holder, int position, String item) {
        TextView tvUserId = (TextView) holder.getView(R.id.group_user_item_tv_userid);
        String userName=FspUserInfoManager.getInstance().getCustomInfo(item);
        Log.e("用户名和用户id",userName+"和"+item);
        tvUserId.setText(userName);
        ImageView ivAudio = (ImageView) holder.getView(R.id.group_user_item_iv_audio);
        ImageView ivVideo = (ImageView) holder.getView(R.id.group_user_item_iv_video);
        // Each icon is set in both branches, so a row that last showed another user never keeps
        // that user's state.
        if(FspManager.getInstance().HaveUserAudio(item)){
            ivAudio.setImageResource(R.drawable.group_user_audio_open);
        }else{
            ivAudio.setImageResource(R.drawable.group_user_audio_close);
        }

        if(FspManager.getInstance().HaveUserVideo(item)){
            ivVideo.setImageResource(R.drawable.group_user_video_open);
        }else{
            ivVideo.setImageResource(R.drawable.group_user_video_close);
        }
    }
}
