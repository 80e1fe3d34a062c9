package com.dalnera.xiaobao.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.picker.PickerActivity;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.File;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Textarea;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen built from elements: one full-screen root (id "page-root") holding the title (top), the
 * body and the navigator (bottom). The launcher intent extra "customContent" carries a push message
 * to onNotification.
 */
public abstract class Page extends Activity {
	protected static final int CAMERA = 61441, PICKER = 61442;
	protected User user;
	private boolean loaded, waitingLogin, resumed;

	protected abstract Element createBody() throws Exception;

	protected abstract Element createTitle() throws Exception;

	protected abstract Element createNavigator() throws Exception;

	protected abstract void onLoad() throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (enterTransition() == 0) {
			overridePendingTransition(0, 0);
		}
		PageManager.getInstance().front(this);
		refreshUser();
		if (isLogin() && user == null) {
			waitingLogin = true;
			try {
				startActivity(new Intent(this, Class.forName("com.dalnera.virtuboa.user.UserLogin")));
			} catch (ClassNotFoundException e) {
				Log.e("Page", "no login page", e);
			}
			return;
		}
		build();
	}

	private void refreshUser() {
		try {
			user = Global.getLoginUser();
		} catch (Exception e) {
			user = null;
		}
	}

	private void build() {
		loaded = true;
		Div root = new Div().setWidth(1f).setHeight(1f).setId("page-root");
		try {
			Element title = createTitle();
			Element body = createBody();
			Element navigator = createNavigator();
			if (title != null) {
				root.append(title);
			}
			if (body != null) {
				root.append(new Div().setWidth(1f).setHeight(-3).append(body.setWidth(1f).setHeight(1f)));
			}
			if (navigator != null) {
				root.append(navigator);
			}
		} catch (Exception e) {
			Log.e("Page", getClass().getName() + " layout", e);
		}
		setContentView(root.getView(this));
		try {
			onLoad();
		} catch (Throwable e) {
			Log.e("Page", getClass().getName() + ".onLoad", e);
		}
		String message = getIntent().getStringExtra("customContent");
		if (message == null) {
			message = PageManager.getInstance().notification;
		}
		PageManager.getInstance().notification = null;
		if (message != null) {
			onNotification(message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageManager.getInstance().front(this);
		if (!resumed) {
			resumed = true;
			return;
		}
		refreshUser();
		if (waitingLogin) {
			waitingLogin = false;
			if (user == null) {
				finish();
			} else {
				build();
			}
			return;
		}
		if (loaded) {
			resume();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String message = intent.getStringExtra("customContent");
		if (message != null) {
			onNotification(message);
		}
	}

	@Override
	protected void onDestroy() {
		PageManager.getInstance().gone(this);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		if (exitTransition() == 0) {
			overridePendingTransition(0, 0);
		}
	}

	/** Called when the page comes to the front again, or to refresh it (after a logout); re-reads the user. */
	public void resume() {
		refreshUser();
	}

	/** Back key: true = handled, false = the page closes. */
	protected boolean onBack() {
		return false;
	}

	@Override
	public void onBackPressed() {
		if (!onBack()) {
			finish();
		}
	}

	protected void onResult(int requestCode, Bundle data) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == CAMERA) {
			String path = savePhoto(data);
			if (path != null) {
				onResult(requestCode, parameter("selected-image", path));
			}
		} else if (data != null) {
			Bundle extras = data.getExtras();
			onResult(requestCode, extras == null ? new Bundle() : extras);
		}
	}

	/** Saves the camera's photo (the "data" bitmap or the returned file) and returns its path. */
	private String savePhoto(Intent data) {
		if (data == null) {
			return null;
		}
		java.io.File file = new java.io.File(getCacheDir(), "camera-" + System.currentTimeMillis() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
				if (bitmap instanceof Bitmap) {
					((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
				} else if (data.getData() != null) {
					InputStream in = getContentResolver().openInputStream(data.getData());
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					in.close();
				} else {
					return null;
				}
			} finally {
				out.close();
			}
			return file.getPath();
		} catch (Exception e) {
			Log.e("Page", "camera", e);
			return null;
		}
	}

	/** Success callback of a mission (the whole JSON reply, or a Float for "progress:*"). */
	public void complete(String mission, Object data) throws Exception {
	}

	public void error(String mission, Exception ex) throws Exception {
	}

	/** Push message (JSON); with no page to take it, kept for the next page opened. */
	public void onNotification(String customContent) {
		PageManager.getInstance().notification = customContent;
	}

	/** true = the page needs a logged-in user. */
	public boolean isLogin() {
		return false;
	}

	/** 0 = no animation. */
	public int enterTransition() {
		return 1;
	}

	public int exitTransition() {
		return 1;
	}

	/** Alternating keys and values, stored as strings. */
	public static Bundle parameter(Object... keyValues) {
		Bundle bundle = new Bundle();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			bundle.putString(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? null : String.valueOf(keyValues[i + 1]));
		}
		return bundle;
	}

	/** A parameter of the page, null when absent. */
	public String getString(String name) {
		Bundle extras = getIntent().getExtras();
		Object value = extras == null ? null : extras.get(name);
		return value == null ? null : String.valueOf(value);
	}

	/** A parameter as an int, 0 when absent or not a number. */
	public int getInt(String name) {
		try {
			return Integer.parseInt(getString(name).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Class name of the page that opened this one. */
	public String getRequestPage() {
		return getIntent().getStringExtra("__request_page__");
	}

	/** Hands result to the requester's onResult and closes this page. */
	public void setResult(Bundle result) {
		setResult(RESULT_OK, new Intent().putExtras(result));
		finish();
	}

	public void tip(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void alert(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
	}

	public void confirm(String title, String message, final ConfirmHandler handler) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						handler.confirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						handler.cancel();
					}
				}).show();
	}

	/** The form URL that submit() posts to. */
	protected String createForm() throws Exception {
		return null;
	}

	/** Posts every Input, Textarea and Hidden value and File of the page (removed ones too), keyed by id. */
	public void submit() {
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, String> files = new HashMap<String, String>();
		for (Map.Entry<String, Element> e : Element.registry().entrySet()) {
			Element el = e.getValue();
			if (el instanceof Input) {
				fields.put(e.getKey(), ((Input) el).getValue());
			} else if (el instanceof Textarea) {
				fields.put(e.getKey(), ((Textarea) el).getValue());
			} else if (el instanceof Hidden) {
				fields.put(e.getKey(), ((Hidden) el).getValue());
			} else if (el instanceof File && ((File) el).getSrc() != null) {
				files.put(e.getKey(), ((File) el).getSrc());
			}
		}
		try {
			new JsonRequestor("form-submit", createForm(), fields, files).go();
		} catch (Exception e) {
			try {
				error("form-submit", e);
			} catch (Exception ignored) {
				Log.e("Page", "error", ignored);
			}
		}
	}

	/** Through the system share sheet: success when it opens, failure when nothing can share. */
	public void share(String title, String content, String url, String imageUrl, ShareListener listener) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, content + (url == null ? "" : " " + url));
		if (send.resolveActivity(getPackageManager()) == null) {
			listener.onFailure(-1, "no application can share");
			return;
		}
		try {
			startActivity(Intent.createChooser(send, title));
			listener.onSuccess();
		} catch (ActivityNotFoundException e) {
			listener.onFailure(-1, e.getMessage());
		}
	}

	/** The picker, for up to max pictures: onResult(PICKER, {"selected-images": paths}). */
	public void choosePictures(int max) {
		Intent intent = new Intent(this, PickerActivity.class);
		intent.putExtra("max-pictures", String.valueOf(max));
		intent.putExtra("__request_code__", PICKER);
		intent.putExtra("__request_page__", getClass().getName());
		startActivityForResult(intent, PICKER);
	}

	public void showSoftInput() {
		View focused = getCurrentFocus();
		if (focused != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
