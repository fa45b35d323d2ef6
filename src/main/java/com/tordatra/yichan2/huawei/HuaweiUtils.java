/*
 * Runs the HMS account sign-in flow for the game and an IAP environment check through one eagerly
 * created singleton. signInSilently tries a silent sign-in; on an API failure it opens the
 * interactive sign-in screen with request code 6001, and the host activity must route that result
 * to handleSignInResult. Both paths end in fetchCurrentPlayer on success, which only logs the
 * player. Some failure codes from the interactive screen show blocking dialogs that either restart
 * sign-in or end the process.
 */
package com.tordatra.yichan2.huawei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.json.JSONException;

/**
 * 华为登录相关
 */
public class HuaweiUtils {
    /**
     * Built in the static block when the class loads, so getInstance never returns null.
     */
    private static HuaweiUtils instance;
    private final int defaultValue = 0x00;

    private HuaweiUtils() {
    }

    static {
        instance = new HuaweiUtils();
    }

    public static HuaweiUtils getInstance() {
        return instance;
    }

    /**
     * 静默登录
     */
    public void signInSilently(final Activity activity) {
        // 登录授权信息
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity, authParams);
        // The task completes asynchronously. Success goes on to fetch the player, and failure may
        // fall back to the sign-in screen.
        Task<AuthHuaweiId> authHuaweiIdTask = authService.silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.w("HuaweiUtils", "onSuccess:signIn: " + authHuaweiId.getDisplayName());
                fetchCurrentPlayer(activity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures fall back to the interactive screen; any other
                // exception type ends the flow with nothing logged.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.w("HuaweiUtils", "onFailure: signIn failed:" + apiException.getStatusCode());

                    // The same auth params are reused, so the interactive request matches the
                    // silent one.
                    startSignIn(activity, authParams);
                }
            }
        });
    }

    /**
     * 静默登录失败再次通过登录界面去登录
     */
    public void startSignIn(Activity activity, HuaweiIdAuthParams authParams) {
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity, authParams);
        //显示登录界面
        Intent intent = authService.getSignInIntent();
        // 6001 is the request code that MainActivity.onActivityResult checks before calling
        // handleSignInResult, so the two values must stay equal.
        activity.startActivityForResult(intent, 6001);
    }

    /**
     * 获取当前登录玩家
     */
    public void fetchCurrentPlayer(Activity activity) {
        PlayersClientImpl playersClient = Games.getPlayersClient(activity);
        Task<Player> playerTask = playersClient.getCurrentPlayer();
        // The player is only logged; nothing is stored or passed to the game.
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.w("HuaweiUtils", "onSuccess: " + player.getDisplayName());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    String rtnMessage = "rtnCode:" + rtnCode;
                    Log.w("HuaweiUtils", "onFailure: " + rtnMessage);
                }
            }
        });
    }

    /**
     * 登录结果回调
     */
    public void handleSignInResult(final Activity activity, Intent data) {
        // A null intent or an empty or missing result extra ends processing with only a log entry,
        // so no dialog or retry happens.
        if (null == data) {
            Log.w("HuaweiUtils", "handleSignInResult:signIn inetnt is null");
            return;
        }
        String extra = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(extra)) {
            Log.w("HuaweiUtils", "handleSignInResult: SignIn result is empty");
            return;
        }

        try {
            // The extra is JSON; a parse failure lands in the JSONException handler below.
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(extra);
            // Status 0 counts as success and goes on to the player lookup.
            if (0 == signInResult.getStatus().getStatusCode()) {
                Log.w("HuaweiUtils", "handleSignInResult: Sign in success.");
                fetchCurrentPlayer(activity);
            } else {
                Log.w("HuaweiUtils", "handleSignInResult: Sign in failed: " + signInResult.getStatus().getStatusCode());
                // The dialog cannot be cancelled, and its button runs signInSilently again, which
                // can reopen the sign-in screen, so the player is sent back into sign-in instead
                // of going on.
                if (signInResult.getStatus().getStatusCode() == 2012) {
                    new AlertDialog.Builder(activity).setMessage("您必须先登录,才能进入游戏！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    signInSilently(activity);
                                }
                            }).setCancelable(false).show();
                }
                // Also cannot be cancelled; its only button ends the process with System.exit(0).
                // Status codes other than 0, 2012 and 7021 are only logged.
                if (signInResult.getStatus().getStatusCode() == 7021) {
                    new AlertDialog.Builder(activity).setMessage("根据国家相关政策,您必须完成实名认证才能进入游戏!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                }
                            }).setCancelable(false).show();
                }
            }
        } catch (JSONException e) {
            Log.w("HuaweiUtils", "handleSignInResult: Failed to convert json from signInResult.");
        }
    }

    /**
     * 检查游戏运营必要环境:IAP环境检查
     */
    public void checkEnvReady(Activity activity) {
        // Only logs the result; failures that are not IapApiException are ignored, and nothing
        // here holds up play on the outcome.
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                Log.w("HuaweiUtils", "onSuccess: isEnvReady");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    Log.w("HuaweiUtils", "onFailure: isEnvReady:" + ((IapApiException) e).getStatus().getStatusCode());
                }
            }
        });
    }
}
