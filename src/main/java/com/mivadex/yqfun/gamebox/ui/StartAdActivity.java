/*
 * Splash screen that either shows the protocol popup on first launch or runs a four-second
 * countdown, which can be skipped, before opening MainActivity. The "isFirst" flag in the
 * "install" preferences picks the path. onCreate reads it to decide whether the skip button and
 * timer run, and onAttachedToWindow reads it again to show the popup once the window exists.
 * Accepting the protocol clears the flag, finishes this screen and opens MainActivity; declining
 * only dismisses the popup.
 */
package com.mivadex.yqfun.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.base.BaseDataActivity;
import com.mivadex.yqfun.gamebox.ui.home.MainActivity;
import com.mivadex.yqfun.gamebox.ui.webview.WebViewActivity;
import com.mivadex.yqfun.gamebox.view.CustomPopWindow;

public class StartAdActivity extends BaseDataActivity {
    private TextView jumpBtn;
    private CustomPopWindow protocolPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        jumpBtn = findViewById(R.id.tv_jump);
        // The flag reads true until the user accepts the protocol.
        boolean isFirst = getSharedPreferences("install", MODE_PRIVATE).getBoolean("isFirst", true);
        // For a returning user the skip button and timer run; on first launch the button stays
        // hidden and nothing moves on until the popup is answered.
        if (!isFirst) {
            jumpBtn.setVisibility(View.VISIBLE);
            //调转到的页面
            jumpBtn.setOnClickListener((v) -> {
                // Cancel before opening so the timer's onFinish cannot start MainActivity a second
                // time.
                timer.cancel();
                openMain.run();
            });
            timer.start();
        } else jumpBtn.setVisibility(View.GONE);

    }

    /**
     * Shared by the skip button and the timer's finish; finish() takes the splash off the back
     * stack so Back from MainActivity does not return here.
     */
    private Runnable openMain = () -> {
        startActivity(new Intent(StartAdActivity.this, MainActivity.class));
        finish();
    };

    @Override
    public void onAttachedToWindow() {
        // The popup is shown here, not in onCreate, because showAtLocation needs the content view
        // attached to a window.
        super.onAttachedToWindow();
        boolean isFirst = getSharedPreferences("install", MODE_PRIVATE).getBoolean("isFirst", true);
        if (isFirst)
            showProtocol();
    }

    private void showProtocol() {
        View view = View.inflate(ctx, R.layout.inflate_protocol, null);
        view.findViewById(R.id.sure).setOnClickListener((v) -> {
            // apply() writes to disk in the background but updates the in-memory value at once, so
            // later reads in this process see false.
            getSharedPreferences("install", MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
            if (null != protocolPop)
                protocolPop.dissmiss();
            finish();
            startActivity(new Intent(this, MainActivity.class));
        });
        view.findViewById(R.id.sure_no).setOnClickListener((v) -> {
            if (null != protocolPop)
                protocolPop.dissmiss();
        });
        TextView text = view.findViewById(R.id.text);
        SpannableString spannableString = new SpannableString("请您本产品之前，请务必仔细阅读并理解服务协议及隐私政策中规定的多有权利和限制。\u00a0我们一向尊重并会严格保护用户在使用本产品时的合法权益（包括用户隐私、用户数据等）不受到任何侵犯。是用户（包括通过各种合法途径获取到本产品的自然人、法人或其他组织机构，以下简称“用户”或“您”）与我们之间针对本产品相关事项最终的、完整的且排他的协议，并取代、合并之前的当事人之间关于上述事项的讨论和协议。");
        // Characters 18 to 21 of the text (end index 22 is exclusive) are the service-agreement
        // phrase; editing the text means moving these offsets. A tap opens the bundled asset page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(ctx, WebViewActivity.class).
                        putExtra("url", "file:///android_asset/user.html").
                        putExtra("title", "服务协议"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007EEF"));//设置文字颜色
                ds.setUnderlineText(false);
            }
        }, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 23 to 26 are the privacy-policy phrase; a tap opens the remote policy page in
        // WebViewActivity.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(ctx, WebViewActivity.class).
                        putExtra("url", "http://sdk.policyhost.example/hzyszc.html").
                        putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#007EEF"));//设置文字颜色
                ds.setUnderlineText(false);
            }
        }, 23, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans are drawn but ignore taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // Outside taps do not close the popup, so it goes away only through one of its two
        // buttons.
        protocolPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(false)
                .create();
        protocolPop.showAtLocation(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending onFinish from starting MainActivity after this activity is gone; on the
        // first-launch path the timer never started and cancel does nothing.
        timer.cancel();
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

    @Override
    protected boolean hasFragment() {
        return false;
    }

    /**
     * 4000 ms with a tick each 1000 ms. The first tick comes right at start, and the division
     * truncates, so e.g. 2500 ms left shows "跳过 2s".
     */
    private CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            jumpBtn.setText("跳过 " + millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            openMain.run();
        }

    };
}
