/*
 * Consent screen. A WebView shows a bundled HTML page, and the accept button only proceeds once
 * both check boxes are ticked. On accept, isFirstRun is stored as false in the "PREFERENCE"
 * preferences, StartScreen is started and the activities below are finished. Otherwise a short
 * toast asks the user to tick both boxes. PolicyWebClient keeps link navigation inside the same
 * WebView.
 */
package com.GarraFen.DesiJokes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    public Button acceptButton;
    public CheckBox firstCheck;
    public CheckBox secondCheck;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp);
        webView  = (WebView)findViewById(R.id.termsweb);
        acceptButton = (Button) findViewById(R.id.accept_button);
        firstCheck   = (CheckBox) findViewById(R.id.first_check);
        secondCheck  = (CheckBox) findViewById(R.id.second_check);
        webView.loadUrl("file:///android_asset/ppandtu.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // adds PolicyWebClient to manage webView
        webView.setWebViewClient(new PolicyWebClient());

        acceptButton.setOnClickListener(new AcceptListener());
    }

    public class AcceptListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both boxes are required; ticking only one is treated the same as ticking none.
            if(firstCheck.isChecked() && secondCheck.isChecked()){
                // open next activity and finishing this activity after that
                SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                settings.edit().putBoolean("isFirstRun", false).apply();
                Intent i = new Intent(PrivacyPolicy.this, StartScreen.class);
                startActivity(i);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so back from StartScreen does not return here.
                finishAffinity();
            }else{
                Toast.makeText(getApplicationContext(), "Check above options to continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public class PolicyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * This and the remaining overrides only call super, so page start, finish and errors
         * behave as in the base WebViewClient.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
