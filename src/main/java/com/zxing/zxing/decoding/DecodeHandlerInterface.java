/*
 * Contract a scanning screen offers decoding code, giving access to its viewfinder and Handler and
 * receiving callbacks for decoded results.
 */
package com.zxing.zxing.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.zxing.zxing.view.ViewfinderView;

public interface DecodeHandlerInterface {
	public static final int RESULT_STATE_OK = 0;
	
	public ViewfinderView getViewfinderView();

	public Handler getHandler();
	
	public void drawViewfinder();
	
	/**
	 * Receives the decoded ZXing Result together with a Bitmap of the barcode.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode);
	
	public void resturnScanResult(int resultOk, Intent resultIntent);
	
	public void launchProductQuary(String url);
	
}
