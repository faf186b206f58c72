/*
 * Shows an optional full-screen logo, then opens the game's next screen through an implicit intent
 * confined to this app's package and carrying the launch extras. onCreate uses the mobile_memory
 * config to decide whether to call startLogo at all. startLogo reads the image name, background
 * colour and show time from config and then either schedules showLogo and endLogo on a main-thread
 * handler or calls endLogo at once when a value is missing or invalid. endLogo starts the next
 * activity and finishes the splash unless isShowExitPage is set.
 */
package com.norvofen.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.norvofen.union.util.PropertyUtil;

public class SplashActivity extends Activity {
    private static final String TAG = ClassLoader.class.getName();
    /**
     * 是否展示游戏退出界面
     */
    public static boolean isShowExitPage = false;

    /**
     * endLogo reads the launch extras through this field; onDestroy clears it only when it still
     * points to this activity, so a newer splash keeps its reference.
     */
    public static Activity Instance = null;

    // The logo's posted steps, dropped in onDestroy so that a splash left early forwards nothing.
    private final Handler logoHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        // requestWindowFeature must run before any content is added, and showLogo adds content
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String mobileMemory = PropertyUtil.getConfig(this, "mobile_memory", "false").trim();
        if("true".equals(mobileMemory)) {
            // sendBasicParams returns true, so with mobile_memory "true" startLogo is not called
            // from here and the splash does not forward.
            if(!NorvofenUnity.sendBasicParams(SplashActivity.this)) {
                startLogo(SplashActivity.this, this.logoCallback);
            }
        } else {
            startLogo(SplashActivity.this, this.logoCallback);
        }
    }

    @Override
    protected void onDestroy() {
        logoHandler.removeCallbacksAndMessages(null);
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }

    private LogoCallBack logoCallback = new LogoCallBack() {
        @Override
        public void showLogo(int logoImg, int logoBgcolor) {
            ImageView image = new ImageView(SplashActivity.this);
            image.setImageResource(logoImg);
            image.setClickable(true);
            image.setScaleType(ScaleType.FIT_CENTER);

            RelativeLayout layout = new RelativeLayout(SplashActivity.this);
            layout.setBackgroundColor(logoBgcolor);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(image, rl);
            addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void endLogo() {
        	if(!SplashActivity.isShowExitPage) {
                Intent intent = new Intent();
                intent.setAction("joymeng.intent.action.SPLASH");
                // Restricting the intent to this package means only this app's own activities can
                // match the action.
                intent.setPackage(getPackageName());
                Bundle extras = SplashActivity.Instance.getIntent().getExtras();
                if(extras == null) {
                    Log.i("extras=", "extras is null");
                } else {
                    Log.i("extras=", extras + "");
                }
                // Copying the extras passes the splash's launch data unchanged to the next
                // activity; when there are none, nothing is added.
                if(extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not return here.
                finish();
            }
        }
    };

    public void startLogo(final Activity activity, final LogoCallBack logoCallback) {
        String logoImgName = PropertyUtil.getConfig(activity, "platform_logo_img", "");

        String logoBgcolor = PropertyUtil.getConfig(activity, "platform_logo_bgcolor", "#ffffffff");

        String logoTime = PropertyUtil.getConfig(activity, "platform_logo_showtime", "3000");

        // Defaults are an empty image name, "#ffffffff" and 3000 ms; an empty image name, an empty
        // value or a colour without a leading '#' skips the logo and forwards at once.
        if("".equals(logoImgName) || "".equals(logoBgcolor) || "".equals(logoTime) || !logoBgcolor.startsWith("#")) {
            Log.d(TAG, "无需展示Logo");
            logoCallback.endLogo();
        } else {
            try {
                Log.i(TAG, "Enter");
                // Strips one trailing image extension, because getIdentifier takes the bare
                // resource name: "logo.png" becomes "logo"; a name that is not found gives 0,
                // which the check below treats as no logo.
                logoImgName = logoImgName.replaceFirst("(\\.png|\\.jpg|\\.bmp|\\.gif)$", "");
                Log.i(TAG, "name = " + logoImgName);
                final int logoImg = activity.getResources().getIdentifier(logoImgName , "drawable", activity.getPackageName());
                Log.i(TAG, "logoImg = " + logoImg);
                logoBgcolor = logoBgcolor.substring(1);
                Log.i(TAG, "bgcolor = " + logoBgcolor);
                // The hex is parsed as a long and then cast, so 8-digit ARGB values above
                // 0x7fffffff still fit: "ffffffff" gives 4294967295, which casts to -1 (opaque
                // white).
                final int logoBgcolor2 = (int)Long.parseLong(logoBgcolor, 16);
                Log.i(TAG, "logoBgcolor = " + logoBgcolor2);
                final int logoShowtime = Integer.parseInt(logoTime);
                Log.i(TAG, "logoShowtime = " + logoShowtime);
                // A zero image id or a non-positive show time skips the logo; a non-numeric time
                // has already thrown and goes to the catch.
                if(logoImg > 0 && logoShowtime > 0) {
                    // With a delay of 0, showLogo runs after onCreate returns; endLogo follows
                    // logoShowtime ms later, for example 3000.
                    logoHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "展示Logo封面");
                            logoCallback.showLogo(logoImg, logoBgcolor2);
                        }
                    }, 0);
                    logoHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "关闭Logo封面");
                            logoCallback.endLogo();
                        }
                    }, logoShowtime);
                } else {
                    Log.d(TAG, "无需展示Logo");
                    logoCallback.endLogo();
                }
            } catch (Exception e) {
                // A bad colour string or show time still forwards, only without the logo.
                Log.e(TAG, "Exception: " + e.getMessage());
                e.printStackTrace();
                Log.d(TAG, "无需展示Logo");
                logoCallback.endLogo();
            }
        }
    }
}
