package com.bravodex.meetingdemo.business;

/**
 * Events that FspManager posts on EventBus with the engine's answers.
 */
public class FspEvents {

    /**
     * 登录结果, desc says why it failed
     */
    public static class LoginResult {
        public boolean isSuccess;
        public String desc;

        public LoginResult(boolean isSuccess, String desc) {
            this.isSuccess = isSuccess;
            this.desc = desc;
        }
    }

    /**
     * 加入会议结果, desc says why it failed
     */
    public static class JoinGroupResult {
        public boolean isSuccess;
        public String desc;

        public JoinGroupResult(boolean isSuccess, String desc) {
            this.isSuccess = isSuccess;
            this.desc = desc;
        }
    }
}
