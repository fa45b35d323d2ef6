/*
 * Receives the user's answer to the privacy alert: agree or disagree.
 */
package com.tordatra.yichan2.huawei;

//隐私协议选择事件
public interface PrivacyCallback {
    void onAgree();

    void onDisagree();
}
