/*
 * Keeps one shared cache of meeting participants, plus the current meeting rowguid, and answers
 * lookups by user id. refreshUserInfo replaces the cache wholesale. The lookups scan it in order
 * and take the first record whose id matches. With no match, getCustomInfo and getUserInfoList
 * return the id itself, while getUserInfo gives an empty custom info. getMyData returns the static
 * list itself, so every caller sees the same cache.
 */
package com.bravodex.meetingdemo.bean;

import android.text.TextUtils;

import com.bravodex.fsp.FspUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: FspUserInfoManager
 */
public class FspUserInfoManager {

    private static FspUserInfoManager instance;
    /**
     * Static, so the cache belongs to the class rather than to the instance.
     */
    private static final List<FspUserInfo> my_data = new ArrayList<>();
    //当前连接会议rowguid
    private String rowguid = "";

    public static FspUserInfoManager getInstance() {
        // The instance is created lazily on the first call, while holding the class lock.
        synchronized (FspUserInfoManager.class) {
            if (instance == null) {
                synchronized (FspUserInfoManager.class) {
                    if (instance == null) {
                        instance = new FspUserInfoManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * 设置与会者列表
     */
    public void refreshUserInfo(List<FspUserInfo> userInfoList) {
        // Clearing first makes a refresh replace the cache rather than append to it. A null list
        // then fails at size() with the cache already emptied.
        if (my_data.size() > 0) {
            my_data.clear();
        }
        List<FspUserInfo> temp = new ArrayList<>();
        for (int i = 0; i < userInfoList.size(); i++) {
            FspUserInfo fsp = userInfoList.get(i);
            // Stores new records built from each entry's id, status and custom info, not the
            // caller's objects.
            temp.add(new FspUserInfo(fsp.getUserId(), fsp.getStatus(), fsp.getCustomInfo()));
        }
        FspUserInfoManager.my_data.addAll(temp);
    }

    /**
     * 根据UserId获取customInfo
     */
    public String getCustomInfo(String userId) {
        if (my_data == null || my_data.isEmpty()) {
            return userId;
        }
        for (int i = 0; i < my_data.size(); i++) {
            if (TextUtils.equals(userId, my_data.get(i).getUserId())) {
                return my_data.get(i).getCustomInfo();
            }
        }
        // For example, an id with no record, or any id while the cache is empty, comes back
        // unchanged as its own custom info.
        return userId;
    }

    /**
     * 根据用户id获取参会人实体
     */
    public UserInfoEntity getUserInfo(String userId) {
        // Null or empty ids yield null rather than an entity.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String customInfo = "";
        if (my_data == null || my_data.isEmpty()) {
            return new UserInfoEntity(userId, customInfo);
        }
        for (int i = 0; i < my_data.size(); i++) {
            if (TextUtils.equals(userId, my_data.get(i).getUserId())) {
                customInfo = my_data.get(i).getCustomInfo();
                break;
            }
        }
        return new UserInfoEntity(userId, customInfo);
    }

    /**
     * 根据用户id列表 获取参会人实体列表
     */
    public List<UserInfoEntity> getUserInfoList(List<String> userIdList) {
        List<UserInfoEntity> userList = new ArrayList<>();
        if (userIdList == null || userIdList.size() == 0) {
            return userList;
        }
        for (int i = 0; i < userIdList.size(); i++) {
            String userId = userIdList.get(i);
            String customInfo = getCustomInfo(userId);
            userList.add(new UserInfoEntity(userId, customInfo));
        }
        return userList;
    }

    public List<FspUserInfo> getMyData() {
        return my_data;
    }

    public String getRowguid() {
        return rowguid;
    }

    public void setRowguid(String rowguid) {
        this.rowguid = rowguid;
    }
}
