/*
 * Launch screen that lets the player into the game only after the privacy agreement and HMS
 * initialization. The agreement is remembered in preferences, so the privacy dialog appears until
 * the player first agrees; declining closes the splash. Once the player has agreed, the app is
 * initialized through JosAppsClient alongside an update check, and a successful init opens
 * MainActivity after two seconds. An init failure either ends the process or shows a blocking
 * dialog that runs the whole initialization again.
 */
package com.tordatra.yichan2.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

//启动页
public class SplashActivity extends Activity {
    /**
     * Fallback for the integer extras read from the update intent when a key is missing.
     */
    private final int defaultValue = 0x00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        // Saved as true by onAgree below; until then, every launch shows the privacy dialog.
        Boolean hasAgreed = PreferenceUtil.getBoolean(this, "agreement");
        if (hasAgreed) {
            //同意协议过
            initHuaweiServices(this);
        } else {
            //没同意过
            new PrivacyDialog(this, new PrivacyCallback() {
                @Override
                public void onAgree() {
                    //同意协议
                    PreferenceUtil.saveBoolean(SplashActivity.this, "agreement", true);
                    initHuaweiServices(SplashActivity.this);
                }

                @Override
                public void onDisagree() {
                    //不同意协议
                    SplashActivity.this.finish();
                }
            }).showPrivacyAlert();
        }
    }

    /**
     * 延迟进入游戏主页面
     */
    private void delayedNavigateToMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing after starting MainActivity takes the splash off the back stack, so
                // back in the game doesn't return here.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    /**
     * 接入华为SDK
     */
    private void initHuaweiServices(final Activity activity) {

        //使用默认方式登录。
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;

        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        //使用JosAppsClient初始化应用
        AppParams appParams = new AppParams(authParams, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                activity.finish();
                System.exit(0);
            }
        });
        appsClient.init(appParams).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.w("SplashActivity", "onSuccess: 用户信息" + aVoid);
                //延时进入游戏页面
                delayedNavigateToMain();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // 7401 ends the app at once; System.exit does not return, so the dialog below
                    // appears only for other failures.
                    if (apiException.getStatusCode() == 7401) {
                        activity.finish();
                        System.exit(0);
                    }
                }
                // The dialog cannot be cancelled, and its button calls initHuaweiServices again,
                // which also repeats the update check.
                new AlertDialog.Builder(activity).setMessage("您必须先更新HMS Core，登录华为账号，才能继续游戏!")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initHuaweiServices(activity);
                            }
                        }).setCancelable(false).show();
            }
        });

        // The update check starts alongside init rather than after it, and runs again on every
        // retry.
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(activity);
        appUpdateClient.checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Missing extras read as 0 through defaultValue; a missing failreason is null
                    // and is logged as "null".
                    int status = intent.getIntExtra("status", defaultValue);
                    int rtnCode = intent.getIntExtra("failcause", defaultValue);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                    // An update dialog appears only when the intent carries upgrade info of the
                    // expected type.
                    if (info instanceof ApkUpgradeInfo) {
                        // 调用appUpdateClient的showUpdateDialog方法，传入Serializable类型的info，弹出版本更新提示框。
                        appUpdateClient.showUpdateDialog(activity, (ApkUpgradeInfo) info, true);
                    }

                    Log.w("SplashActivity", "onUpdateInfo: " + status + "rtnCode:" + rtnCode + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.w("SplashActivity", "onMarketInstallInfo: ");
            }

            @Override
            public void onMarketStoreError(int errorCode) {
                Log.w("SplashActivity", "onMarketStoreError: " + errorCode);
            }

            @Override
            public void onUpdateStoreError(int errorCode) {
                Log.w("SplashActivity", "onUpdateStoreError: " + errorCode);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the first back press, so the player can't leave the splash while init runs;
        // repeated events from a held key still reach the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
