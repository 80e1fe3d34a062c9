/*
 * A grid picker built in code. It reads the selection limit from the "max-pictures" string extra
 * and asks for the image-read permission when needed. It then walks the public Pictures and DCIM
 * folders recursively, collects jpg, jpeg and png files, and lists them newest first in three
 * columns. Each tap toggles a path in the selection, up to the limit, and update refreshes the
 * count in the title and redraws the grid. The confirm button returns the selected paths, in tap
 * order, as RESULT_OK.
 */
package com.dalnera.xiaobao.page.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 从手机的 Pictures 和 DCIM 目录中勾选图片，"确定" 后以 selected-images（路径数组）返回
 */
public class PickerActivity extends Activity {
	/**
	 * Scanned files, sorted newest first by load; grid positions index straight into this list.
	 */
	private final List<File> pictures = new ArrayList<File>();
	/**
	 * Chosen paths in the order they were tapped; this is the order returned.
	 */
	private final ArrayList<String> selected = new ArrayList<String>();
	private int max;
	private TextView title;
	private GridView grid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A missing or non-numeric extra falls back to 1, since parseInt throws on null or bad
			// text. A value of 0 or below lets nothing be chosen.
			max = Integer.parseInt(getIntent().getStringExtra("max-pictures"));
		} catch (Exception e) {
			max = 1;
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(20, 10, 20, 10);
		title = new TextView(this);
		title.setTextSize(18);
		// Zero width with weight 1: the title takes whatever room the button leaves in the bar.
		bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent data = new Intent();
				// With nothing chosen, this returns an empty array.
				data.putExtra("selected-images", selected.toArray(new String[selected.size()]));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		bar.addView(ok);
		root.addView(bar);
		grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new Adapter());
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = pictures.get(position).getPath();
				// A selected picture can always be deselected. A new pick at the limit only shows
				// a toast; for example, with max 3 and three chosen, a fourth tap is refused.
				if (selected.contains(path)) {
					selected.remove(path);
				} else if (selected.size() < max) {
					selected.add(path);
				} else {
					Toast.makeText(PickerActivity.this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
				}
				update();
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
		setContentView(root);

		// From API 33 the media-images permission applies; older versions use the external-storage
		// read permission.
		String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		// Below API 23, permissions are granted at install, so the scan runs at once.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { permission }, 1);
		} else {
			load();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Scans whatever the answer. If access was refused, listFiles can return null and the grid
		// stays empty.
		load();
	}

	private void load() {
		// Cleared so that a second load does not add every file again.
		pictures.clear();
		scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
		scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		Collections.sort(pictures, new Comparator<File>() {
			public int compare(File a, File b) {
				// Descending by modification time: newer files come first, and files whose time
				// reads 0 go last.
				return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
			}
		});
		update();
	}

	private void scan(File dir) {
		// A null folder, or one that cannot be listed, is skipped.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			// Folders whose names start with a dot are not entered. Names are lower-cased first,
			// so ".JPG" matches too.
			if (f.isDirectory() && !name.startsWith(".")) {
				scan(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				pictures.add(f);
			}
		}
	}

	private void update() {
		// Shows the chosen count against the limit, e.g. 2 of 9.
		title.setText("选择图片（" + selected.size() + "/" + max + "）");
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return pictures.size();
		}

		public Object getItem(int position) {
			return pictures.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused cells keep the ImageView at child 0 and the CheckBox at child 1, which the
			// lines below rely on.
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(PickerActivity.this);
				ImageView image = new ImageView(PickerActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Cell height is a third of the screen width, so with three columns the cells come
				// out about square.
				int side = getResources().getDisplayMetrics().widthPixels / 3;
				cell.addView(image, new FrameLayout.LayoutParams(-1, side));
				CheckBox box = new CheckBox(PickerActivity.this);
				// Not clickable or focusable, so a tap goes to the grid's item listener instead of
				// toggling the box.
				box.setClickable(false);
				box.setFocusable(false);
				cell.addView(box, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
			}
			String path = pictures.get(position).getPath();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/8 of the width and height (1/64 of the pixels), on the UI thread, each
			// time a cell is bound.
			options.inSampleSize = 8;
			((ImageView) cell.getChildAt(0)).setImageBitmap(BitmapFactory.decodeFile(path, options));
			((CheckBox) cell.getChildAt(1)).setChecked(selected.contains(path));
			return cell;
		}
	}
}
