/*
 * Scans a customer's QR code from the camera preview and posts a payment request for the decoded
 * order. onResume opens the camera at once when a surface is already there, or else waits for
 * surfaceCreated; hasSurface tracks which case applies, and onPause closes the camera. Every
 * preview frame reaches onPreviewFrame, which tries a QR decode and passes the first text found to
 * handleDecode. handleDecode stores the order id, which stops further decoding, detaches the
 * preview callback, plays a beep and posts the order with the merchant id. The shared dialog
 * builder reports camera failure and goes to both the response and error listeners.
 */
package com.telvevex.SuperCanteenMerchant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvevex.SuperCanteenMerchant.R;
import com.telvevex.SuperCanteenMerchant.camera.CameraManager;
import com.telvevex.SuperCanteenMerchant.network.RequestManager;
import com.telvevex.SuperCanteenMerchant.util.Logger;
import com.telvevex.SuperCanteenMerchant.view.ViewfinderCallbackAdapter;
import com.telvevex.SuperCanteenMerchant.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码提单支付：扫描顾客的取餐二维码，提交支付请求
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * The shared instance, taken only after CameraManager.init has run with the application.
	 */
	CameraManager cameraManager;
	/** 扫描得到的订单号 */
	String orderId;
	private ViewfinderView viewfinderView;
	/**
	 * True from surfaceCreated until surfaceDestroyed, so a surface that outlives a pause can be
	 * reused in onResume.
	 */
	private boolean hasSurface;
	private MediaPlayer mediaPlayer;
	private QRCodeReader reader;
	private Map<DecodeHintType, Object> hints;
	private RequestManager requestManager;
	private AlertDialog.Builder dialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);

		CameraManager.init(getApplication());
		cameraManager = CameraManager.get();
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		findViewById(R.id.back).setOnClickListener(new CaptureBackClickListener(this));
		TextView flashLabel = (TextView) findViewById(R.id.flash_label);
		CompoundButton flash = (CompoundButton) findViewById(R.id.flash);
		flash.setOnCheckedChangeListener(new FlashToggleListener(this, flashLabel));

		reader = new QRCodeReader();
		hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Lets the reader report candidate points to the viewfinder while it decodes.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderCallbackAdapter(viewfinderView));

		requestManager = new RequestManager(getApplicationContext(), null);
		// One builder serves both the camera failure message and the payment results.
		dialogBuilder = new AlertDialog.Builder(this).setTitle("扫码提单")
				.setPositiveButton("确定", new CaptureDialogOkListener(this));

		// MediaPlayer.create returns null when the sound can't be prepared, so every later use
		// checks for null.
		mediaPlayer = MediaPlayer.create(this, R.raw.beep);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new BeepCompletionListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// A surface kept from before the pause is usable at once; without one, the camera opens
		// later in surfaceCreated.
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		// The camera is released on each pause and opened again by onResume.
		cameraManager.closeDriver();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder holder) {
		// The driver is opened on the surface before the preview callback is attached and the
		// preview starts.
		try {
			cameraManager.openDriver(holder);
			cameraManager.setPreviewCallback(this);
			cameraManager.startPreview();
		} catch (IOException | RuntimeException e) {
			Logger.info("------camera", e.toString());
			dialogBuilder.setMessage("无法打开摄像头！！").create().show();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated creation callback from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 每一帧预览都解码一次，直到扫到二维码
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames already queued after a successful decode are dropped, so an order is submitted
		// only once.
		if (orderId != null) {
			return;
		}
		try {
			// The raw preview bytes become a luminance source, are binarized and then decoded as a
			// QR code using the viewfinder hint.
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
					cameraManager.buildLuminanceSource(data))), hints);
			handleDecode(result.getText());
		} catch (ReaderException e) {
			// 这一帧里没有可识别的二维码，继续扫描
		} finally {
			// Clears the reader's state after every attempt, whether it succeeded or threw.
			reader.reset();
		}
	}

	/**
	 * 扫到二维码：提示音，然后提交支付请求
	 */
	void handleDecode(String text) {
		// Set first so that onPreviewFrame rejects any frame that is still on its way.
		orderId = text;
		cameraManager.setPreviewCallback(null);
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}

		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("ORDER_ID", orderId);
			// Merchant id saved at login, or 0 when none is stored.
			jsonRequest.put("MERCHANTID", getSharedPreferences("login", MODE_PRIVATE).getInt("merchantID", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("------pay", jsonRequest.toString());
		requestManager.postJson(getString(R.string.url_order_pay), jsonRequest,
				new PayResponseListener(this, dialogBuilder), new PayErrorListener(this, dialogBuilder));
	}
}
