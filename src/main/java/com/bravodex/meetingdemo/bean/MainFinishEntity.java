/*
 * Carries one boolean fixed at construction and readable only through isFinish, since no setter
 * exists.
 */
package com.bravodex.meetingdemo.bean;

/**
 * @ClassName: MainFinishEntity
 * @Description: main界面是否关闭
 */
public class MainFinishEntity {
    //界面是否关闭
    private boolean isFinish;

    public MainFinishEntity(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
