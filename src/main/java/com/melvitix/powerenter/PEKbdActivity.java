/*
 * Hosts a keyboard that native code draws and drives, in a full-screen activity. A GLSurfaceView
 * passes its surface events and frames to a PEJNILib handle made from the intent's
 * "saEditTextName" extra, and a touch listener sends down, up and move events to that handle. The
 * native touch return code decides whether the event is consumed, the activity finishes, or a
 * "kbdchanged" broadcast reports the input length. Every broadcast is limited to this app's
 * package. hijackDetection stays true until a deliberate close clears it, so onPause only checks
 * the foreground activity when the keyboard leaves for some other reason.
 */
package com.melvitix.powerenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PEKbdActivity extends Activity {
	private GLSurfaceView glView;
	private PEJNILib PEKbd;
	/**
	 * 0 in portrait, 1 in landscape, set in onSurfaceChanged; a square screen keeps the previous
	 * value, which starts at 0.
	 */
	private int KbdhoveType;
	private RelativeLayout root;
	private TextView edit;
	private boolean vibrator_flag;
	private boolean whenMaxCloseKbd;
	/**
	 * Cleared by every path that closes the keyboard on purpose, so the onPause check only runs on
	 * other pauses.
	 */
	private boolean hijackDetection = true;
	private String PEKbdName;
	private float screenWidth;
	private float screenHeigh;
	private Vibrator vibrator;
	/**
	 * Last native touch return value that matched no special code; the listener compares it with
	 * maxLength to block touches once input is full.
	 */
	private int length;
	private int maxLength;
	private boolean immersiveStyle;

	/**
	 * Keyboard properties Initialization
	 */
	private void keyboardAttrsInit() {

		// The launching intent must carry extras; getExtras returns null when there are none, and
		// the reads below would then throw.
		Bundle bundle = getIntent().getExtras();

		PEKbdName = bundle.getString("saEditTextName");

		vibrator_flag = bundle.getBoolean("kbdVibrator");
		whenMaxCloseKbd = bundle.getBoolean("whenMaxCloseKbd");
		maxLength = bundle.getInt("maxLength");
		immersiveStyle = bundle.getBoolean("immersiveStyle");

		// Must run before the views are built, because the renderer and the touch listener call
		// PEKbd from their first event.
		PEKbd = new PEJNILib(bundle.getString("saEditTextName"));

		hijackDetection = true;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeigh = dm.heightPixels;

		// Landscape forces keyboard type 0; in portrait the type is left as the native side set
		// it.
		if (screenWidth > screenHeigh) {
			PEKbd.setSoftKbdType((short) 0);
		}
	}

	/**
	 * Getting the Android's Level
	 * 
	 * @return
	 */
	public static int getAndroidSDKVersion() {
		// Build.VERSION.SDK is a string, so it is parsed, e.g. "10" gives 10, which equals
		// GINGERBREAD_MR1.
		return Integer.valueOf(Build.VERSION.SDK);
	}

	@SuppressLint({ "NewApi", "InlinedApi" })
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		keyboardAttrsInit();

		int sdkversion = getAndroidSDKVersion();

		// All three branches build the same secure window with a GL view under a text field; they
		// differ in system-window fitting and status-bar translucency.
		if (sdkversion == Build.VERSION_CODES.GINGERBREAD_MR1) {
			root = new RelativeLayout(this);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			setContentView(root);

			glView = new GLSurfaceView(this);
			// Top z-order, an RGBA8888 config with a 16-bit depth buffer and a translucent holder
			// let the native drawing show over the window with transparency.
			glView.setZOrderOnTop(true);
			glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			glView.setRenderer(PERenderer);
			glView.setOnTouchListener(kbdViewListener);
			glView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			root.addView(glView);

			edit = new TextView(this);
			edit.setFocusable(false);
			edit.setGravity(Gravity.TOP);
			edit.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			edit.setText(" ");
			root.addView(edit);

			// Twenty milliseconds after layout, the field gets two spaces appended and is then
			// reset to one space.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					for (int i = 0; i < 2; i++) {
						edit.append(" ", 0, 1);
					}
					edit.setText(" ");
				}
			}, 20);
		} else {
			// Immersive style needs KITKAT or later for FLAG_TRANSLUCENT_STATUS; this branch adds
			// glView without explicit layout params.
			if ((sdkversion >= Build.VERSION_CODES.KITKAT) && (immersiveStyle == true)) {

				root = new RelativeLayout(this);
				Window win = getWindow();
				win.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				root.setFitsSystemWindows(true);
				root.setClipToPadding(true);
				setContentView(root);

				glView = new GLSurfaceView(this);
				glView.setZOrderOnTop(true);
				glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
				glView.setRenderer(PERenderer);
				glView.setOnTouchListener(kbdViewListener);
				root.addView(glView);
				edit = new TextView(this);
				edit.setFocusable(false);
				edit.setGravity(Gravity.TOP);
				edit.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				edit.setText(" ");
				root.addView(edit);

				new Handler().postDelayed(new Runnable() {
					public void run() {
						for (int i = 0; i < 2; i++) {
							edit.append(" ", 0, 1);
						}
						edit.setText(" ");
					}
				}, 20);

			}

			else {
				root = new RelativeLayout(this);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				root.setFitsSystemWindows(true);
				setContentView(root);

				glView = new GLSurfaceView(this);
				glView.setZOrderOnTop(true);
				glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
				glView.setRenderer(PERenderer);
				glView.setOnTouchListener(kbdViewListener);
				glView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				root.addView(glView);

				edit = new TextView(this);
				edit.setFocusable(false);
				edit.setGravity(Gravity.TOP);
				edit.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				edit.setText(" ");
				root.addView(edit);

				new Handler().postDelayed(new Runnable() {
					public void run() {
						for (int i = 0; i < 2; i++) {
							edit.append(" ", 0, 1);
						}
						edit.setText(" ");
					}
				}, 20);
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tells receivers in this package that the named keyboard has started.
		Intent intent = new Intent();
		intent.setAction("com.melvitix.powerenter.action.Send_msg");
		intent.setPackage(getPackageName());
		intent.putExtra("PEKbdName", PEKbdName);
		intent.putExtra("PEKbdInfo", "StartInfo");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean toRet = false;
		// Only the first back press closes, because repeats are ignored. Clearing hijackDetection
		// first stops the coming onPause from raising the background warning.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			hijackDetection = false;
			Intent intent = new Intent();
			intent.setAction("com.melvitix.powerenter.action.Send_msg");
			intent.setPackage(getPackageName());
			intent.putExtra("PEKbdName", PEKbdName);
			intent.putExtra("PEKbdInfo", "CloseInfo");
			intent.putExtra("PEKbdTouch", false);
			sendBroadcast(intent);
			finish();
			toRet = true;
		} else
			toRet = super.onKeyDown(keyCode, event);
		return toRet;
	}

	@Override
	protected void onPause() {
		// If the foreground check fails, a long toast asks the user to close the keyboard that
		// went to the background.
		if (hijackDetection) {
			PEAntiHijackingUtil hijackingUtil = new PEAntiHijackingUtil(this);
			if (!hijackingUtil.checkActivity(this)) {
				Toast.makeText(
						getApplicationContext(),
						"安全键盘已进入后台，为保障您的安全，请关闭安全键盘",
						Toast.LENGTH_LONG).show();
			}
		}
		super.onPause();
		// The GL rendering thread is paused after the activity pause so it matches onResume.
		glView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs on the GL thread and forwards each surface callback to the native handle.
	 */
	private GLSurfaceView.Renderer PERenderer = new GLSurfaceView.Renderer() {

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			PEKbd.surfaceCreated();
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			if (screenWidth < screenHeigh) {
				KbdhoveType = 0;
			} else if (screenHeigh < screenWidth) {
				KbdhoveType = 1;
			}
			// The display type must be set before surfaceChanged so the native side lays out for
			// the new size.
			PEKbd.setKbdhoveType(KbdhoveType, width, height);
			PEKbd.surfaceChanged(width, height);
		}

		public void onDrawFrame(GL10 gl) {
			PEKbd.drawFrame();
		}
	};

	private View.OnTouchListener kbdViewListener = new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View v, MotionEvent event) {
			// With close-on-max on and input full, e.g. maxLength 6 and length 6, every touch is
			// consumed without reaching native code.
			if (whenMaxCloseKbd && length == maxLength) {
				return true;
			}

			// Other actions, such as cancel or multi-pointer events, skip native handling and
			// return false.
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_MOVE) {

				int retval = PEKbd.touchEvent(event.getAction(),
						event.getX(), event.getY());

				// Vibrates 50 ms only on a down event that native code reports as -1.
				if (vibrator_flag && retval == -1
						&& event.getAction() == MotionEvent.ACTION_DOWN) {
					vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
					vibrator.vibrate(50);
				}

				// -1, -3 and -5 consume the event; -7 passes it on; -2, -4 and -6 close the
				// keyboard; any other value is treated as the new input length.
				if (retval == -1 || retval == -3 || retval == -5) {
					return true;
				} else if (retval == -7) {
					return false;
				} else if (retval == -2) {
					// Closes like the back key, reporting that no touch caused it.
					hijackDetection = false;

					Intent intent = new Intent();
					intent.setAction("com.melvitix.powerenter.action.Send_msg");
					intent.setPackage(getPackageName());
					intent.putExtra("PEKbdName", PEKbdName);
					intent.putExtra("PEKbdInfo", "CloseInfo");
					intent.putExtra("PEKbdTouch", false);
					sendBroadcast(intent);
					finish();
				} else if (retval == -4) {
					// Closes and also sends the touch position as float X and Y extras.
					hijackDetection = false;

					Intent intent = new Intent();
					intent.setAction("com.melvitix.powerenter.action.Send_msg");
					intent.setPackage(getPackageName());
					intent.putExtra("PEKbdName", PEKbdName);
					intent.putExtra("PEKbdInfo", "CloseInfo");
					intent.putExtra("PEKbdTouch", true);
					intent.putExtra("X", event.getX());
					intent.putExtra("Y", event.getY());
					sendBroadcast(intent);
					finish();
				} else if (retval == -6) {
					// Sends the separate Send_Closed_msg action with "PEKBDCloseInfo" instead of
					// CloseInfo.
					hijackDetection = false;

					Intent intent = new Intent();
					intent.setAction("com.melvitix.powerenter.action.Send_Closed_msg");
					intent.setPackage(getPackageName());
					intent.putExtra("PEKbdName", PEKbdName);
					intent.putExtra("PEKbdInfo", "PEKBDCloseInfo");
					sendBroadcast(intent);
					finish();
				} else {
					length = retval;
					// On API 10 the text field shows one space per entered character.
					if (getAndroidSDKVersion() == Build.VERSION_CODES.GINGERBREAD_MR1) {
						edit.setText("");
						for (int i = 0; i < PEKbd.getPlaintextLenght(); i++) {
							edit.append(" ", 0, 1);
						}
					}

					// Compares maxLength with the native input length rather than retval.
					if (whenMaxCloseKbd && maxLength == PEKbd.getPlaintextLenght()) {

						Intent intent = new Intent();
						intent.setAction("com.melvitix.powerenter.action.Send_msg");
						intent.setPackage(getPackageName());
						intent.putExtra("PEKbdInfo", "kbdchanged");
						intent.putExtra("PEKbdName", PEKbdName);
						intent.putExtra("length", PEKbd.getPlaintextLenght());
						sendBroadcast(intent);

						// The change broadcast goes out at once, and the close follows 100 ms
						// later. Touches that arrive in between are consumed by the full-input
						// check above.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								hijackDetection = false;
								Intent intent = new Intent();
								intent.setAction("com.melvitix.powerenter.action.Send_msg");
								intent.setPackage(getPackageName());
								intent.putExtra("PEKbdName", PEKbdName);
								intent.putExtra("PEKbdInfo", "CloseInfo");
								intent.putExtra("PEKbdTouch", false);
								sendBroadcast(intent);
								finish();
							}
						}, 100);
						return false;

					} else {
						Intent intent = new Intent();
						intent.setAction("com.melvitix.powerenter.action.Send_msg");
						intent.setPackage(getPackageName());
						intent.putExtra("PEKbdInfo", "kbdchanged");
						intent.putExtra("PEKbdName", PEKbdName);
						intent.putExtra("length", PEKbd.getPlaintextLenght());
						sendBroadcast(intent);
					}
				}
			}
			// Events the native call did not claim fall through unconsumed.
			return false;
		}

	};

}
