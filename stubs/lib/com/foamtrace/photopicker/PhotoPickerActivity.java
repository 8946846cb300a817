/*
 * Builds the whole screen in onCreate from the intent extras, then keeps two lists that every
 * later step shares: mPhotos, the paths the grid shows, and mChosen, the paths handed back. Tile
 * taps and the camera result change these lists and call notifyDataSetChanged. Tiles maps each
 * grid position to a path, shifting by one when the camera tile takes position 0.
 */
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for PhotoPickerActivity of the PhotoPicker library, which is not served: a plain
 * picker built in code. It shows the pictures (jpg, jpeg, png) of the public DCIM and Pictures
 * folders, newest first, in a grid; with {@code show_camera} a first tile takes a photo, which is
 * added as chosen. A tap chooses or drops a picture, at most {@code max_select_count}, starting
 * from {@code default_list}. 完成 answers RESULT_OK with the chosen paths in "select_result"; back
 * answers RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 1;
    private static final int COLUMNS = 3;
    private static final int CHOSEN_COLOR = Color.rgb(48, 114, 221);

    private final List<String> mPhotos = new ArrayList<>();
    private ArrayList<String> mChosen;
    private int mMax;
    private boolean mShowCamera;
    private String mCameraPath;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mShowCamera = intent.getBooleanExtra(PhotoPickerIntent.EXTRA_SHOW_CAMERA, false);
        mMax = intent.getIntExtra(PhotoPickerIntent.EXTRA_MAX_TOTAL, 9);
        ArrayList<String> defaults = intent.getStringArrayListExtra(PhotoPickerIntent.EXTRA_SELECTED_PATHS);
        mChosen = defaults == null ? new ArrayList<String>() : new ArrayList<>(defaults);

        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            mPhotos.add(file.getPath());
        }
        // Chosen pictures from elsewhere (an earlier camera photo) stay in view so they can be dropped.
        for (String path : mChosen) {
            if (!mPhotos.contains(path)) {
                mPhotos.add(0, path);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mChosen));
            finish();
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        mAdapter = new Tiles();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this::onTileClick);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** Adds the pictures under dir, its subfolders included. */
    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file);
            }
        }
    }

    private void onTileClick(AdapterView<?> parent, View view, int position, long id) {
        if (mShowCamera && position == 0) {
            File dir = new File(getExternalCacheDir(), "photo");
            dir.mkdirs();
            mCameraPath = new File(dir, System.currentTimeMillis() + ".png").getPath();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraPath)));
            startActivityForResult(camera, REQUEST_CAMERA);
            return;
        }
        String path = (String) mAdapter.getItem(position);
        if (mChosen.contains(path)) {
            mChosen.remove(path);
        } else if (mChosen.size() >= mMax) {
            Toast.makeText(this, "最多选择" + mMax + "张", Toast.LENGTH_SHORT).show();
        } else {
            mChosen.add(path);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCameraPath != null
                && new File(mCameraPath).length() > 0) {
            mPhotos.add(0, mCameraPath);
            if (mChosen.size() < mMax) {
                mChosen.add(mCameraPath);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The camera tile (when shown), then one square tile a picture; chosen ones get a blue frame. */
    private class Tiles extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return mShowCamera && position == 0 ? null : mPhotos.get(position - (mShowCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int side = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            String path = (String) getItem(position);
            View tile;
            if (path == null) {
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.DKGRAY);
                tile = camera;
            } else {
                ImageView picture = new ImageView(PhotoPickerActivity.this);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / Math.max(1, side));
                options.inJustDecodeBounds = false;
                picture.setImageBitmap(BitmapFactory.decodeFile(path, options));
                boolean chosen = mChosen.contains(path);
                picture.setBackgroundColor(chosen ? CHOSEN_COLOR : Color.LTGRAY);
                int frame = chosen ? side / 16 : 1;
                picture.setPadding(frame, frame, frame, frame);
                tile = picture;
            }
            tile.setLayoutParams(new AbsListView.LayoutParams(side, side));
            return tile;
        }
    }
}
