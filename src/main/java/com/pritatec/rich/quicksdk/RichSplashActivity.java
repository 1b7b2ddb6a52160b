/*
 * Gates entry to the game after the splash screen in three steps: a privacy consent dialog whose
 * acceptance is stored in shared preferences, then a runtime permission check, then a switch to
 * RichActivity. onSplashStop and onResume both enter through openProviligePage. It goes straight
 * to startGameActivity once consent is stored, and shows the consent dialog otherwise.
 * mGrantedState is shared by every step and decides whether to navigate, ask again in the app, or
 * send the user to system settings. The permission list is chosen once per instance from the
 * package name, and every refusal button ends the process.
 */
package com.pritatec.rich.quicksdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.miliuc.GameSplashActivity;

public class RichSplashActivity extends GameSplashActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * onRequestPermissionsResult acts only on results that carry this code, and ignores any other
     * code.
     */
    private final static int MY_PERMISSION_REQUEST_CODE = 100;
    /**
     * 1 means every permission is granted or none is needed. 0 means a refusal for which the
     * system still shows a rationale, so the app can ask again. -1 means a refusal without a
     * rationale, which only the system settings screen can change. It starts at 0 so that the
     * first startGameActivity runs the check.
     */
    private int mGrantedState = 0;
    /**
     * Filled by GetPreferences. openProviligePage reads it directly, so GetPreferences must be
     * called first.
     */
    private SharedPreferences mSp;

    private String mLangStr_开启许可证="开启许可证";
    private String mLangStr_确定="确定";
    private String mLangStr_退出游戏="退出游戏";

    /**
     * Empty by default and replaced per package in InitNeedPermisions. A null or empty list makes
     * startGameActivity set the state to 1 and skip every check.
     */
    private String[] mNeedPermisions=new String[]{
    };

    /**
     * Builds the permission notice on the first call and caches it in tmpLangStr_声明. The variant
     * that also names the phone permission is chosen only when the list contains GET_ACCOUNTS.
     * Because of the cache, a list change after the first call does not change the text.
     */
    private String GetLangStr_声明(){
        if ("".equals(tmpLangStr_声明)){
            tmpLangStr_声明="声明：由于需要保存游戏进度以及游戏设定信息等内容，所以需要【储存】权限运行本游戏，同时我们承诺不会窃取用户任何隐私信息。如果拒绝了相关权限，由于账号安全等方面的考虑，将不能运行本游戏。";
            for (int i = 0; i < mNeedPermisions.length; i++) {
                if (Manifest.permission.GET_ACCOUNTS.equals(mNeedPermisions[i])){
                    tmpLangStr_声明="由于需要保存与读取游戏账号，游戏进度以及游戏设定信息等内容，所以需要【储存】以及【电话】的权限，同时我们也保证不会读取手机其他位置内容，绝对不会窃取用户隐私。如果拒绝了相关权限，由于账号安全等方面的考虑，将不能运行本游戏。";
                    break;
                }
            }
        }
        return tmpLangStr_声明;
    }
    private String tmpLangStr_声明="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitNeedPermisions();
    }

    private boolean mIsInitedNeedPermisions=false;
    /**
     * The guard runs the body at most once per instance, so onCreate and startGameActivity can
     * both call it in either order. Any exception is swallowed and leaves the default list in
     * place.
     */
    protected void InitNeedPermisions(){
        if (mIsInitedNeedPermisions){
            return;
        }
        mIsInitedNeedPermisions=true;

        try{

            String packageName=getPackageName();
            Log.d("RichSpalashActivity","onCreate+++");
            Log.d("RichSpalashActivity",packageName);
            // Each listed package name, compared without case, gets its own list. Any other
            // package keeps the default.
            if (packageName.equalsIgnoreCase("com.pritatec.rich.mi")){
                mNeedPermisions = new String[]{
                };
            }
            else if(packageName.equalsIgnoreCase("com.pritatec.rich.aligames"))
            {
                Log.d("RichSpalashActivity","UC(阿里游戏)");
                mNeedPermisions = new String[]{
                };
            }
            else if (packageName.equalsIgnoreCase("com.pritatec.rich.vivo")){
                Log.d("RichSpalashActivity","com.pritatec.rich.vivo");
                mNeedPermisions = new String[]{
                };
            } else if (packageName.equalsIgnoreCase("com.pritatec.rich.m4399")
                    || packageName.equalsIgnoreCase("com.pritatec.rich.qihu")) {
                Log.d("RichSpalashActivity",""+Build.VERSION.SDK_INT);
                // M is Android 6.0, the first with runtime permission requests.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mNeedPermisions = new String[]{
                    };
                } else {
                    mNeedPermisions = new String[]{
                    };
                }
            }
        }
        catch(Exception ex){

        }
    }

    /**
     * Overrides the base splash hook so that, instead of launching the game directly, it hands
     * over to the consent step.
     */
    @Override
    public void onSplashStop() {
        Log.d("RichSpalashActivity","onSplashStop+++++++++++++");
        openProviligePage();
    }

    private void NavToRichActivity() {
        Log.d("RichSpalashActivity","NavToRichActivity+++++++++++++");
        startActivity(new Intent(this, RichActivity.class));
        // finish removes the splash from the back stack, so pressing Back in the game does not
        // return here.
        finish();

        Log.d("RichSpalashActivity","NavToRichActivity----------");
    }

    @Override
    protected void onResume()
    {
        Log.d("RichSpalashActivity","onResume+++++++++++++");
        super.onResume();
        // This flag is set when the user is sent to the system settings screen. On return it
        // re-runs the chain once: with consent stored, that leads to startGameActivity and a fresh
        // permission check.
        if (startGameOnResume){
            startGameOnResume=false;
            openProviligePage();
        }
    }

    boolean startGameOnResume=false;
    private boolean isStarted=false;
    boolean isOpenProviligePage=false;
    /**
     * Once mGrantedState reaches 1 it stays there, so later calls skip the check and go straight
     * to RichActivity. A result of 0 or -1 shows the settings dialog without navigating. The flow
     * then continues from a dialog button, the permission result or onResume.
     */
    protected void startGameActivity() {
        InitNeedPermisions();
        Log.d("RichSpalashActivity","startGameActivity+++++++++++++");
        if (mNeedPermisions==null || mNeedPermisions.length==0){
            mGrantedState=1;
        }
        if (mGrantedState<1){
            mGrantedState = checkPermissionAllGranted(mNeedPermisions);
            Log.d("RichSpalashActivity", "startGameActivity: " + mGrantedState);
            if (mGrantedState <= 0) {
                openSettingsPage();
            }
        }
        if (mGrantedState>0)
        {
            try
            {
                NavToRichActivity();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                // Starts at 1. A denial that still has a rationale sets 0 and stops the loop. A
                // denial without one sets -1 but keeps going, so a later rationale denial still
                // ends at 0. Example: [granted, denied with rationale] gives 0.
                int granted = 1;
                // i tracks the index into permissions alongside grantResults. It is advanced on
                // both the granted path and the denied-without-rationale path.
                int i = 0;
                for (int g : grantResults) {
                    if (g == PackageManager.PERMISSION_GRANTED) {
                        i++;
                        continue;
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        granted = 0;
                        break;
                    } else {
                        granted = -1;
                    }
                    i++;
                }
                mGrantedState = granted;
                // A positive result goes back through startGameActivity, which now skips the check
                // because the state is already 1.
                if (mGrantedState > 0) {
                    startGameActivity();
                } else {
                    openSettingsPage();
                }
            }
            break;
        }
    }


    /**
     * Returns 1 below Android 6.0 without checking anything. Otherwise the first missing
     * permission that still has a rationale returns 0 at once, any other missing one leaves -1,
     * and if all are present the result stays 1. The local variable shadows the field, so only the
     * caller updates the field.
     */
    private int checkPermissionAllGranted(String[] permissions) {
        int mGrantedState = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 需要动态获取权限
            YMTPermissionCheckUtil.CurActivity=this;
            for (String permission : permissions) {
                Log.d("RichSpalashActivity", "checkPermissionAllGranted 11111");
                Log.d("RichSpalashActivity", "check permission = " + permission);
                if (permission == Manifest.permission.RECEIVE_SMS){
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.SEND_SMS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
                    }
                } else if (permission == Manifest.permission.RECEIVE_SMS){
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.RECEIVE_SMS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 2);
                    }
                }
                else if (!YMTPermissionCheckUtil.checkSelfPermission(permission)) {
                    Log.d("RichSpalashActivity", "checkPermissionAllGranted 22222");
                    mGrantedState = -1;
                    Log.d("RichSpalashActivity", "permission = " + permission);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.d("RichSpalashActivity", "checkPermissionAllGranted 44444");
                        mGrantedState = 0;
                        break;
                    } else {
                        Log.d("RichSpalashActivity", "checkPermissionAllGranted 33333");
                    }
                } else {
                    Log.d("RichSpalashActivity", "checkPermissionAllGranted 55555");
                }
            }
        }
        return mGrantedState;
    }

    /**
     * This private overload always passes MY_PERMISSION_REQUEST_CODE, so its answer is handled in
     * onRequestPermissionsResult.
     */
    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. In state 0 the positive
     * button asks again inside the app. Otherwise it opens this app's system details page and sets
     * startGameOnResume so the flow restarts on return. The negative button ends the whole
     * process.
     */
    private void openSettingsPage(){
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setMessage(GetLangStr_声明());
        dlg.setPositiveButton(mLangStr_开启许可证, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mGrantedState == 0) {
                    requestPermissions(mNeedPermisions);
                }
                else{
                    startGameOnResume=true;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // These flags run the settings screen in its own task and keep it out of the
                    // back stack and the recents list after the user leaves.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }
        }).setNegativeButton(mLangStr_退出游戏,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });
        dlg.setCancelable(false);
        dlg.show();
    }

    /**
     * Returns false when consent was already stored and the game flow started, and true when the
     * dialog was shown. The callers in this class ignore the value.
     */
    private boolean openProviligePage(){
        // This call is needed for its side effect of filling mSp, which the getInt below depends
        // on.
        if (GetPreferences()==null){
            Log.d("RichSpalashActivity", "mSp is null");
        }else{
            Log.d("RichSpalashActivity", "mSp is not null");
        }
        // The key is absent until the first acceptance, so the default of 0 leads to the dialog
        // being shown.
        int intAgreeOrNot = mSp.getInt("int_agree_or_not", 0);
        if (intAgreeOrNot==1){
            startGameActivity();
            return false;
        }

        Log.d("RichSpalashActivity","openProviligePage+++");
        isOpenProviligePage=true;

        TextView tv=new TextView(this);

        tv.setText(Html.fromHtml("<html><body ><div style=\"padding: 6px 12px;\">" +
                "<p>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例工作室在此特别提醒您，您在点击同意《隐私政策》前，请务必审慎阅读前述协议。</p> " +
                "<p style=\"color: red;\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;点击同意即表示已阅读 " +
                "<a href=\"https://docs.example/privacy/policy.htm\">《隐私政策》<a/>" +
                "</p></div></body></html>"));
        // Makes the policy link in the HTML text respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());


        AlertDialog.Builder dlg = new AlertDialog.Builder(this);

        dlg.setTitle("示例工作室隐私政策");
        dlg.setView(tv);
        dlg.setNegativeButton("不同意",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                });
        dlg.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit writes synchronously, so consent is saved before startGameActivity, which
                // may finish this activity.
                GetPreferences().edit().putInt("int_agree_or_not", 1).commit();

                startGameActivity();
            }
        });
        dlg.setCancelable(false);
        dlg.show();

        return true;
    }

    /**
     * Opens the private preferences file on first use and reuses the same instance afterwards.
     */
    private SharedPreferences GetPreferences() {
        if (mSp == null) {
            mSp = getSharedPreferences("yinsixieyi", Activity.MODE_PRIVATE);
        }
        return mSp;
    }

    @Override
    public int getBackgroundColor(){
        return Color.WHITE;
    }

}
