package com.cmic.sso.sdk.view;

import android.view.View;

/**
 * Stand-in for the carrier's one-click sign-in SDK: the login page's theme. Only the content view
 * is kept; the other settings style a page that this stand-in never shows.
 */
public class AuthThemeConfig {

    private final View authContentView;

    private AuthThemeConfig(View authContentView) {
        this.authContentView = authContentView;
    }

    public View getAuthContentView() {
        return authContentView;
    }

    public static class Builder {

        private View authContentView;

        public Builder setAuthContentView(View view) {
            authContentView = view;
            return this;
        }

        /**
         * From here to setLogBtnOffsetY each setter drops its arguments, whereas the real SDK's
         * builder keeps them to style its page, so nothing set here can be read back.
         */
        public Builder setNavTextSize(int size) {
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImg, String uncheckedImg, int width, int height) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        public Builder setStatusBar(int color, boolean lightColor) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean fitsSystemWindows) {
            return this;
        }

        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean gravityCenter, boolean bold) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(authContentView);
        }
    }
}
