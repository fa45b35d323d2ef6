/*
 * Shows a modal alert with the privacy terms and passes the user's choice to the PrivacyCallback
 * given at construction. Each showPrivacyAlert call builds and shows a new alert, so two calls
 * stack two alerts.
 */
package com.tordatra.yichan2.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 隐私协议弹窗
 */
public class PrivacyDialog {
    private final Activity activity;
    private final PrivacyCallback callback;

    public PrivacyDialog(Activity activity, PrivacyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showPrivacyAlert() {
        // Not cancelable, so the user must choose one of the two buttons.
        new AlertDialog.Builder(activity).setTitle("用户协议与隐私政策")
                .setMessage("我们会收集设备信息和华为帐号信息，用于登录、统计和广告服务。请阅读并同意后开始游戏。")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The alert dismisses itself on either button; the callback only decides
                        // what happens next.
                        callback.onAgree();
                    }
                }).setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDisagree();
                    }
                }).setCancelable(false).show();
    }
}
