/*
 * Binds event entries to rows. An entry that has a user id has its JSON msg parsed into a MsgBean.
 * The label then shows the custom info that FspUserInfoManager holds for that id, and the message
 * view shows the parsed text.
 */
package com.bravodex.meetingdemo.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.bravodex.meetingdemo.R;
import com.bravodex.meetingdemo.base.BaseRecycleViewHolder;
import com.bravodex.meetingdemo.base.BaseRecyclerAdapter;
import com.bravodex.meetingdemo.bean.EventMsgEntity;
import com.bravodex.meetingdemo.bean.FspUserInfoManager;
import com.bravodex.meetingdemo.bean.MsgBean;

import java.util.List;

public class EventMsgAdapter extends BaseRecyclerAdapter<EventMsgEntity> {
    public EventMsgAdapter(Context context, List<EventMsgEntity> mData) {
        super(context, mData, R.layout.item_event_msg,false);
    }

    @Override
    protected void onBindViewData(BaseRecycleViewHolder holder, int position, EventMsgEntity eventMsgEntity) {
        TextView tvUserId = (TextView)holder.getView(R.id.event_msg_item_tv_userid);
        // Entries with a null or empty user id, or whose msg parses to null or to no data, leave
        // the row's views as they were.
        if(!TextUtils.isEmpty(eventMsgEntity.getUserId())) {
            MsgBean msgBean = new Gson().fromJson(eventMsgEntity.getMsg(), MsgBean.class);
            if(msgBean!=null&&msgBean.getData()!=null){
                tvUserId.setText(FspUserInfoManager.getInstance().getCustomInfo(eventMsgEntity.getUserId()));
                tvUserId.setTextColor(ContextCompat.getColor(mContext, R.color.color_BCCCFF));
                holder.setText(R.id.event_msg_item_tv_msg, msgBean.getData().getMsg());
                // Clears compound drawables and their padding, so the label shows text only.
                tvUserId.setCompoundDrawables(null,null,null,null);
                tvUserId.setCompoundDrawablePadding(0);
            }
        }
    }
}
