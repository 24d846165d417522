/*
 * Shows the help screen. Help text is rendered into a WebView from the bundled android_help raw
 * resource, or through XpathRenderer when the response bytes are set. A fallback page is shown if
 * reading the resource throws. updateHelpUI also wires the contact button to
 * forceLoginAndNavigateToNextActivity("ContactUs"). It then either fills the what's-new section
 * from EtmpConfig or hides it. onResume may scroll the workspace after a delay, and onDestroy
 * detaches the contact listener.
 */
package com.selmetor.mobilepro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.xml.XpathRenderer;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.w3c.dom.Document;

public class Help extends BaseActivity {

    /**
     * When response is null, the raw resource is used; otherwise these bytes go through
     * XpathRenderer.
     */
    byte[] response = null;
    private Button contactBtn;
    private TextView whatsNewHeader;
    private TextView whatsNewText;
    private View whatsNewLine;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setupLayout(R.layout.help);
        loadHelp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll happens only when the launching Intent carries this boolean extra as true.
        if (getIntent().getBooleanExtra("fromCnbc", false)) {
            // getHeight returns 0 until the view has been laid out, so the measurement is deferred
            // 300 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View helpMain = (View) findViewById(R.id.helpMain);
                    int height = helpMain.getHeight();
                    etworkspace.scrollTo(0, height - 1140);
                }
            }, 300);
        }
    }

    protected void loadHelp() {
        updateHelpUI();
    }

    protected void loadHelpContents() {
    }

    protected void updateHelpUI() {
        WebView rateQuoteWebView = (WebView) findViewById(R.id.helpWebView);

        if (response == null) {
            try {
                // Reads one char at a time using the platform's default charset, then hands the
                // text to loadDataWithBaseURL as UTF-8 HTML, which needs no escaping.
                InputStream res = getResources().openRawResource(R.raw.android_help);
                InputStreamReader in = new InputStreamReader(res);
                StringBuffer strBuf = new StringBuffer();

                int ch = -1;
                // InputStreamReader.read returns -1 at end of stream, which ends the loop; every
                // other value is appended as one char.
                do {
                    ch = in.read();
                    if (ch != -1) {
                        strBuf.append((char) ch);
                    } else {
                        break;
                    }
                } while (true);

                in.close();
                rateQuoteWebView.loadDataWithBaseURL(null, strBuf.toString(), "text/html", "utf-8", null);
            } catch (Exception ex) {
                ETLog.e("Help", "Exception while opening local file : " + ex);
                rateQuoteWebView.loadData("<HTML><HEAD><STYLE TYPE='text/css'> H2{font-family:helvetica; font-style: normal; font-size:12pt; font-weight: normal;} </STYLE></HEAD><BODY><H2>" +
                        "Help content not available.</H2></BODY></HTML>", "text/html", "utf-8");
            }
        } else {
            XpathRenderer xPathRenderer = XpathRenderer.getInstance();
            // The bytes are parsed into a Document, and that Document's toString() is loaded as
            // the HTML.
            Document inputSource = xPathRenderer.getInputSource(response);

            rateQuoteWebView.loadData(inputSource.toString(), "text/html",
                    "utf-8");

        }

        contactBtn = (Button) findViewById(R.id.btnContact);
        contactBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent();
                // The navigation goes through the force-login helper rather than starting
                // ContactUs directly.
                forceLoginAndNavigateToNextActivity("ContactUs", i);
            }
        });

        whatsNewHeader = (TextView) findViewById(R.id.whatsNewHeader);
        whatsNewText = (TextView) findViewById(R.id.whatsNewMain);
        whatsNewLine = findViewById(R.id.whatsNewLine);
        EtmpConfig config = EtmpConfig.getInstance();
        String text = config.getWhatsNewText();
        // A null config text hides the header, the body and the divider together, so no empty
        // section is left on screen.
        if (text == null) {
            whatsNewHeader.setVisibility(View.GONE);
            whatsNewText.setVisibility(View.GONE);
            whatsNewLine.setVisibility(View.GONE);
        } else {
            whatsNewHeader.setText("What's New in Version " + getResources().getString(R.string.version) + " ?");
            // Trim runs before the replace, so outer whitespace never turns into blank lines. For
            // example, " Faster quotes|New charts " shows as two lines.
            whatsNewText.setText(text.trim().replace('|', '\n'));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // contactBtn is only assigned in updateHelpUI, hence the null check before detaching its
        // listener.
        if (contactBtn != null) {
            contactBtn.setOnClickListener(null);
        }
    }

}
