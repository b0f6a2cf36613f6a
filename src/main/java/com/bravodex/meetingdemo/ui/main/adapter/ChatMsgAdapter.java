/*
 * Binds each chat item to a row by parsing its JSON msg into a MsgBean and styling the row by
 * sender. One layout holds both a "me" bubble and an "other" bubble, and each bind shows one of
 * them. Own messages carry a fixed coloured label. Other senders' messages are labelled with the
 * username and styled by message type. Items whose parsed data is null leave the row's views as
 * they were.
 */
package com.bravodex.meetingdemo.ui.main.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.google.gson.Gson;
import com.bravodex.meetingdemo.R;
import com.bravodex.meetingdemo.base.BaseRecycleViewHolder;
import com.bravodex.meetingdemo.base.BaseRecyclerAdapter;
import com.bravodex.meetingdemo.bean.MsgBean;
import com.bravodex.meetingdemo.business.FspEvents;

import java.util.List;

//普通文本聊天
public class ChatMsgAdapter extends BaseRecyclerAdapter<FspEvents.ChatMsgItem> {
    public ChatMsgAdapter(Context context, List<FspEvents.ChatMsgItem> mData) {
        super(context, mData, R.layout.item_user_msg,false);
    }

    @Override
    protected void onBindViewData(BaseRecycleViewHolder holder, int position, FspEvents.ChatMsgItem itemData) {
        TextView tvUserId = (TextView) holder.getView(R.id.user_msg_item_tv_userid);
        TextView tvMeMsg = (TextView) holder.getView(R.id.user_msg_item_tv_msg_me);
        TextView tvOtherMsg = (TextView) holder.getView(R.id.user_msg_item_tv_msg_other);
        // The msg string is parsed again on every bind, and only its type and data fields are read
        // below.
        MsgBean msgBean = new Gson().fromJson(itemData.msg,MsgBean.class);
        if(msgBean.getData()!=null){
            if (itemData.isMyselfMsg) {//自己发送
                tvMeMsg.setText(msgBean.getData().getMsg());
                // Own messages align the label to the end and hide the other bubble, because the
                // same row may earlier have shown someone else's message.
                tvUserId.setGravity(GravityCompat.END);
                SpannableStringBuilder builderMe = new SpannableStringBuilder("我说");//设置部分字体颜色
                ForegroundColorSpan foregroundColorSpanMe = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_6A7EFD));
                // The span from 0 to 2 covers both characters of the two-character label, so the
                // whole label is coloured.
                builderMe.setSpan(foregroundColorSpanMe, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//需要显示样式的位置
                tvUserId.setText(builderMe);
                tvMeMsg.setBackgroundResource(R.drawable.item_chat_send_me_to_all_shape);
                tvMeMsg.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
                tvOtherMsg.setVisibility(View.GONE);
                tvMeMsg.setVisibility(View.VISIBLE);
            } else {//别人发来的
                // Types other than chat and file set no text or label here, so those views keep
                // their earlier content while the lines below still show tvOtherMsg.
                if(msgBean.getType().equals("chat")){
                    tvOtherMsg.setText(msgBean.getData().getMsg());
                    tvMeMsg.setVisibility(View.GONE);
                    tvUserId.setGravity(GravityCompat.START);
                    String chatString = msgBean.getData().getUsername()+"说";
                    SpannableStringBuilder builder = new SpannableStringBuilder(chatString);//设置部分字体颜色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FFB06C));
                    // Only the name prefix is coloured: the name "Ann" gives "Ann说" with a span
                    // from 0 to 3, so the final character keeps the default colour.
                    builder.setSpan(foregroundColorSpan, 0, msgBean.getData().getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//需要显示样式的位置
                    tvUserId.setText(builder);
                }else if(msgBean.getType().equals("file")){
                    // File messages show a fixed placeholder under the sender's name.
                    tvOtherMsg.setText("上传了个附件");
                    tvMeMsg.setVisibility(View.GONE);
                    tvUserId.setGravity(GravityCompat.START);
                    tvUserId.setText(msgBean.getData().getUsername());
                }
                // These run for every message from another sender, whatever its type, so the
                // incoming bubble's visibility, background and text colour are set in one place.
                tvOtherMsg.setVisibility(View.VISIBLE);
                tvOtherMsg.setBackgroundResource(R.drawable.item_chat_send_all_to_me_shape);
                tvOtherMsg.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff333333));
            }
        }
    }
}
