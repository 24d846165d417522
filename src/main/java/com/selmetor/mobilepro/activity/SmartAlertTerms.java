/*
 * Shows the smart alert terms by loading the smart_alert_terms raw resource as HTML into a
 * WebView, with the workspace buttons and main status bar hidden.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.core.BaseActivity;

import java.io.InputStream;
import java.io.InputStreamReader;

public class SmartAlertTerms extends BaseActivity {
  private WebView termsWebView;
	byte[] response = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setupLayout(R.layout.smartalert_terms);
		etworkspace.setVisibleForButtons(false);
		etworkspace.setVisibleMainStatusBar(false);
		termsWebView = (WebView) findViewById(R.id.termsWebView);
		loadSmartAlertTerms();
	}
	
	private void loadSmartAlertTerms() {
		try {

			final InputStream in = getResources().openRawResource(R.raw.smart_alert_terms);

      // The reader decodes with the default charset and the text is read one character at a time
      // until -1, collecting the whole file before loading.
      InputStreamReader reader = new InputStreamReader(in);
      StringBuffer strBuf = new StringBuffer();
      int ch;

      while((ch = reader.read()) != -1) {
        strBuf.append((char)ch);
      }

      reader.close();

      termsWebView.loadDataWithBaseURL(null, strBuf.toString(), "text/html", "utf-8", null);
		} catch (Exception ex) {
			// Any failure while reading is logged and replaced by a short fixed page saying help
			// content is not available.
			ETLog.e("Help", "Exception while opening local file : " + ex);
			termsWebView.loadData("<HTML><HEAD><STYLE TYPE='text/css'> H2{font-family:helvetica; font-style: normal; font-size:12pt; font-weight: normal;} </STYLE></HEAD><BODY><H2>Help content not available.</H2></BODY></HTML>", "text/html","utf-8");
		}
	}
	
	
}
