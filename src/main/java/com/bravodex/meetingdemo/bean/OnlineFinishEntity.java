/*
 * Holds one close flag set only in the constructor; isFinish reads it back unchanged.
 */
package com.bravodex.meetingdemo.bean;

/**
 * @ClassName: OnlineFinishEntity
 * @Description: 与会者列表界面通信实体 是否关闭
 */
public class OnlineFinishEntity {

    //界面是否关闭
    private boolean isFinish;

    public OnlineFinishEntity(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
