/*
 * Pairs a participant's user id with their custom info (the shown name); the constructor sets both
 * and only getters follow.
 */
package com.bravodex.meetingdemo.bean;

/**
 * @ClassName: UserInfoEntity
 * @Description: 参会人实体
 */
public class UserInfoEntity {
    //用户id
    private String userId;
    //用户自定义信息(名称)
    private String customInfo;

    public UserInfoEntity(String userId, String customInfo) {
        this.userId = userId;
        this.customInfo = customInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomInfo() {
        return customInfo;
    }
}
