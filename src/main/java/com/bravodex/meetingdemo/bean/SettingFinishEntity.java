/*
 * Wraps one boolean given to the constructor; with no setter, isFinish always returns that value.
 */
package com.bravodex.meetingdemo.bean;

/**
 * @ClassName: SettingFinishEntity
 * @Description: 设置界面通信实体 是否关闭
 */
public class SettingFinishEntity {
    //界面是否关闭
    private boolean isFinish;

    public SettingFinishEntity(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
