/*
 * Main game activity on top of the Cocos AppActivity. At creation it starts silent sign-in, the
 * IAP check and the floating buoy client. It shows or hides the buoy on resume and pause, asks
 * before exiting on back, and passes sign-in results with request code 6001 to HuaweiUtils.
 */
package com.tordatra.yichan2.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity {

    private BuoyClient buoyClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate because onResume uses buoyClient, which would otherwise be null.
        initBuoy();
    }

    private void initBuoy() {
        HuaweiUtils.getInstance().signInSilently(this);
        HuaweiUtils.getInstance().checkEnvReady(this);
        buoyClient = Games.getBuoyClient(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog exitDialog = new AlertDialog.Builder(this).setMessage("确定退出游戏吗？")
                    .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.this.finish();
                            System.exit(0);
                        }
                    }).setNegativeButton("取消", null).create();
            exitDialog.show();
            // Returning true consumes the back key so the superclass never handles it; choosing
            // exit finishes the activity and then ends the whole process.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示悬浮窗。
        buoyClient.showFloatWindow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏悬浮窗。
        buoyClient.hideFloatWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //华为登录界面返回结果
        if (requestCode == 6001) {
            // Other request codes are left to the superclass call above.
            HuaweiUtils.getInstance().handleSignInResult(this, data);
        }
    }
}
