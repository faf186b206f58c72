/*
 * Connects a channel SDK to the BaseFunction hooks. _Init reads productCode and productKey from
 * config, registers the notifier callbacks and then starts the SDK. The other overrides pass
 * login, logout, payment, exit, toolbar and Activity lifecycle calls to the SDK singletons.
 * Results come back later through the notifiers set in initQkNotifiers, which turn each SDK
 * outcome into the base class's success, fail or cancel calls. Login success and account-switch
 * success both go through PlatformLogin_OnSuccess, which uses productCode, the same value that is
 * put into payment extras.
 */
package com.norvofen.union.platform;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.dingwanxiaomi.Extend;
import com.dingwanxiaomi.Payment;
import com.dingwanxiaomi.Platform;
import com.dingwanxiaomi.Sdk;
import com.dingwanxiaomi.User;
import com.dingwanxiaomi.entity.GameRoleInfo;
import com.dingwanxiaomi.entity.OrderInfo;
import com.dingwanxiaomi.entity.UserInfo;
import com.dingwanxiaomi.notifier.ExitNotifier;
import com.dingwanxiaomi.notifier.InitNotifier;
import com.dingwanxiaomi.notifier.LoginNotifier;
import com.dingwanxiaomi.notifier.LogoutNotifier;
import com.dingwanxiaomi.notifier.PayNotifier;
import com.dingwanxiaomi.notifier.SwitchAccountNotifier;
import com.fxlib.util.FAApk;
import com.norvofen.union.util.PropertyUtil;

import java.util.HashMap;
import java.util.Map;

public class NorvofenBase extends BaseFunction {
	/**
	 * Both stay empty until _Init reads them from config, so any SDK call made earlier would get
	 * empty strings.
	 */
	String productCode = "";
	String productKey = "";

	
	@Override
	public void _Init() {
		
		productCode = PropertyUtil.getConfig(activity, "productCode", "");
        productKey = PropertyUtil.getConfig(activity, "productKey", "");
        Platform.getInstance().setIsLandScape(isLandscape);
        
        // Notifiers are registered before Sdk init, as the note on initQkNotifiers requires, so
        // the init success or failure callback is already in place when init reports back.
        initQkNotifiers();		
		Sdk.getInstance().init(activity, productCode, productKey);
        Sdk.getInstance().onCreate(activity);
	}

	@Override
	public void _PlatformLogin() {
		//apk自身的替用户登录方法
        User.getInstance().login(activity);		
	}


	@Override
	public void _LoginOut() {			
		//apk自身的替用户登出方法
        User.getInstance().logout(activity);
	}

	@Override
	public void _PlatformPay() {
		// A new SdkInfo is built from this instance on every call, so the role and product fields
		// reflect the values current at payment time.
		SdkInfo cpuser = new SdkInfo(this);
        //当前玩家游戏内角色信息
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(cpuser.ServerId);
        gameRoleInfo.setServerName(cpuser.ServerName);
        gameRoleInfo.setGameRoleName(cpuser.RoleName);
        gameRoleInfo.setGameRoleID(cpuser.RoleId);
        gameRoleInfo.setGameUserLevel(cpuser.RoleLevel);
        gameRoleInfo.setVipLevel(cpuser.RoleVipLevel);
        gameRoleInfo.setGameBalance(cpuser.Balance);
        gameRoleInfo.setPartyName(cpuser.PartyName);

        OrderInfo orderInfo = new OrderInfo();
        // LtOrderId is sent as the CP order id and again in the extras, joined to productCode with
        // an underscore: order "A1" with product code "P9" gives extras "A1_P9".
        orderInfo.setCpOrderID(LtOrderId);
        orderInfo.setGoodsName(cpuser.ProductName);
        //购买个数
        orderInfo.setCount(1);
        //购买金额
        orderInfo.setAmount(cpuser.MoneyAmount_Double);
        //应用计费点编号
        orderInfo.setGoodsID(cpuser.ProductId);
        orderInfo.setExtrasParams(LtOrderId + "_" + productCode);
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);		
	}

	@Override
	public void _Quit() {
        //是否显示sdk的退出框
        if (Platform.getInstance().isShowExitDialog()) {
            //为游戏提供的SDK退出框
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(activity);
                        }
                    }).setNegativeButton("取消", null).show();
        }		
	}

	@Override
	public void _ShowToolbar() {
        //由渠道提供的悬浮窗
        boolean isSupport = Extend.getInstance().isFunctionSupported(103);
        // Function 103 is called only when the SDK reports support for it, so channels without it
        // skip it silently.
        if (isSupport) {
            Extend.getInstance().callFunction(activity, 103);
        }		
	}

	@Override
	public void _HideToolbar() {
        // Same guard as _ShowToolbar, using function 104.
        boolean isSupport = Extend.getInstance().isFunctionSupported(104);
        if (isSupport) {
            Extend.getInstance().callFunction(activity, 104);
        }		
	}

	@Override
	public void _OnPause() {
		Sdk.getInstance().onPause(activity);		
	}

	@Override
	public void _OnResume() {
        // The toolbar is shown on every resume and hidden on every stop, so it is visible only
        // while the Activity is in the foreground.
        _ShowToolbar();
        Sdk.getInstance().onResume(activity);			
	}

	@Override
	public void _OnStop() {
        _HideToolbar();
        Sdk.getInstance().onStop(activity);		
	}



	@Override
	public void _OnDestroy() {
		Sdk.getInstance().onDestroy(activity);		
	}


	@Override
	public void onStart(){
		Sdk.getInstance().onStart(activity);	
	}
	
	@Override
	public void onRestart(){
		Sdk.getInstance().onRestart(activity);			
	}
	@Override
	public void onNewIntent(Intent intent){
		Sdk.getInstance().onNewIntent(intent);				
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Sdk.getInstance().onActivityResult(activity,requestCode, resultCode, data);			
	}
	/**
	 * Left empty, so configuration changes are not passed to the SDK.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig){
	}
	//上传角色信息
	@Override
	public void _UploadUserInfo(){
        // Carries the same role fields as _PlatformPay, plus creation time, party, gender, power,
        // profession and friend list.
        SdkInfo cpuser = new SdkInfo(this);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(cpuser.ServerId);
        gameRoleInfo.setServerName(cpuser.ServerName);
        gameRoleInfo.setGameRoleName(cpuser.RoleName);
        gameRoleInfo.setGameRoleID(cpuser.RoleId);
        gameRoleInfo.setGameUserLevel(cpuser.RoleLevel);
        gameRoleInfo.setVipLevel(cpuser.RoleVipLevel);
        gameRoleInfo.setGameBalance(cpuser.Balance);
        gameRoleInfo.setPartyName(cpuser.PartyName);
        gameRoleInfo.setRoleCreateTime(cpuser.RoleCTimeSecond);  //单位为秒的unix 时间戳
        gameRoleInfo.setPartyId(cpuser.PartyId);
        gameRoleInfo.setGameRoleGender(cpuser.gender);
        gameRoleInfo.setGameRolePower(cpuser.RoleFightingInt);
        gameRoleInfo.setPartyRoleId(cpuser.RolePartyId);
        gameRoleInfo.setPartyRoleName(cpuser.RolePartyName);
        gameRoleInfo.setProfessionId(cpuser.ProfessionId);
        gameRoleInfo.setProfession(cpuser.Profession);
        gameRoleInfo.setFriendlist(cpuser.Friendlist);

        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);		
	}

	@Override
	public void _UploadExample(){
        // 数据上传示例
        Map<String, String> values = new HashMap<String, String>();
        // Puts fixed keys and values into a map and hands it to setCommon in the base class; no
        // current role data is read here.
        values.put("LtInstantId", "8001");//上传数据所使用的Id
        values.put("RoleName", "角色名称");//角色名称
        values.put("RoleLevel", "1");//角色等级
        setCommon(values);		
	}


    /**
     * When userInfo is null nothing is posted, so neither login success nor failure is reported.
     * The delay is 0 for a normal login and 3000 ms for an account switch.
     */
    private void PlatformLogin_OnSuccess(final UserInfo userInfo,long delay) {
    	// Copies productCode into a final local when the method is called, so the delayed Runnable
    	// uses that value.
    	final String productCodeF = productCode;
        if (userInfo != null) {
            // Even with a delay of 0 the work is posted to the main handler, so it runs after the
            // current notifier callback returns.
            FAApk.getMainHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    
                	// All login parameters are added before Platform_loginSuccess runs, so they
                	// are already set when the base class handles the login.
                	AddLoginParams("sdkVersion", "v2.3.6");
                    AddLoginParams("ProductCode", productCodeF);
                    AddLoginParams("UserID", userInfo.getUID());
                    AddLoginParams("UserName", userInfo.getUserName());
                    AddLoginParams("Token", userInfo.getToken());
                    
                    Platform_loginSuccess();  
                }
            }, delay);
            
        }
    	

    }

	/**
	 *
	 * 注:所有 notifier 须在Sdk初始化之前设置
	 */
	private void initQkNotifiers() {
		// Each setter returns the Platform instance, which lets the six notifiers be registered in
		// one chained call.
		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				initSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				// initFail is reported first; the toast then shows the SDK message.
				initFail();
				Tools.showText("初始化失败:" + message);
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
				PlatformLogin_OnSuccess(info, 0);				
				
			}

			@Override
			public void onCancel() {
				// A cancelled login only calls platform_loginCancel; no login parameters are
				// added.
				platform_loginCancel(); 
			}

			@Override
			public void onFailed(String message, String trace) {
				// Both the message and the trace from the SDK are shown in the toast.
				Platform_loginFail();
				Tools.showText("渠道登录失败， message:" + message + " trace:" + trace);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				// A logout failure produces only a toast; loginOutSuccess runs only on success.
				loginOutSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				Tools.showText("注销失败:" + message);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
				// The base class hears about the switch at once, while the new account's login is
				// reported 3000 ms later through the delayed post.
				platformSwitchAccount();
				PlatformLogin_OnSuccess(info, 3000);
				
			}

			@Override
			public void onFailed(String message, String trace) {
				Platform_loginFail();
				Tools.showText("渠道登录失败， message:" + message + " trace:" + trace);
			}

			@Override
			public void onCancel() {
				platform_loginCancel();
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
				// Payment results are matched to orders only by the cpOrderId shown in the toasts;
				// extrasParams is not read here.
				paySuccess();
				Tools.showText("支付成功，sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId);
			}

			@Override
			public void onCancel(String cpOrderId) {
				payCancel();
				Tools.showText("支付取消，cpOrderID:" + cpOrderId);
			}

			@Override
			public void onFailed(String cpOrderId, String message, String trace) {
				payFail();
				Tools.showText("支付失败:pay failed,cpOrderID:" + cpOrderId + ",message:" + message);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Only this callback reports quitSuccess; a failed exit just shows a toast.
				quitSuccess();
			}

			@Override
			public void onFailed(String message, String trace) {
				Tools.showText("退出失败：" + message);
			}
		});
	}
}
