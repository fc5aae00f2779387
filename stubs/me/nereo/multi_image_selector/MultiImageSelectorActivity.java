/*
 * Stand-in for the MultiImageSelector library (com.github.lovetuzitong:MultiImageSelector), which
 * is not served: lists the .jpg/.jpeg/.png files on the phone's external storage (its Pictures and
 * DCIM folders included), newest first, and lets the user tick up to EXTRA_SELECT_COUNT of them,
 * or pick one in MODE_SINGLE. An optional first row takes a photo with the camera. The chosen
 * paths come back as an ArrayList&lt;String&gt; in EXTRA_RESULT with RESULT_OK.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lets the user pick images and returns their absolute paths in EXTRA_RESULT with RESULT_OK.
 * onCreate reads the extras and scans storage once through findImages. Rows are offset by one when
 * the camera row is shown, and selectedPaths rebuilds the choice from the ListView's ticks each
 * time it is asked. Unlike the library, which shows a grid of thumbnails loaded from the media
 * store, this stub lists bare file names that it finds by walking the file system itself.
 */
public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;
    /** Folders deeper than this under a storage root are not searched. */
    private static final int MAX_DEPTH = 8;

    private final List<String> imagePaths = new ArrayList<>();
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private ListView listView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        imagePaths.addAll(findImages());
        List<String> rows = new ArrayList<>();
        if (showCamera) {
            rows.add("拍照");
        }
        for (String path : imagePaths) {
            rows.add(new File(path).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(mode == MODE_MULTI ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        listView.setAdapter(new ArrayAdapter<>(this, mode == MODE_MULTI
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(position);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        confirmButton = new Button(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selected = selectedPaths();
                if (!selected.isEmpty()) {
                    finishWith(selected);
                }
            }
        });
        if (mode == MODE_MULTI) {
            root.addView(confirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        updateConfirmButton();
    }

    private void onRowClick(int position) {
        if (showCamera && position == 0) {
            listView.setItemChecked(0, false);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (camera.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(camera, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (mode != MODE_MULTI) {
            List<String> one = new ArrayList<>();
            one.add(imagePaths.get(position - (showCamera ? 1 : 0)));
            finishWith(one);
            return;
        }
        if (listView.isItemChecked(position) && selectedPaths().size() > maxCount) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "已经达到最高选择数量", Toast.LENGTH_SHORT).show();
        }
        updateConfirmButton();
    }

    private List<String> selectedPaths() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (listView.isItemChecked(i + (showCamera ? 1 : 0))) {
                selected.add(imagePaths.get(i));
            }
        }
        return selected;
    }

    private void updateConfirmButton() {
        int count = selectedPaths().size();
        confirmButton.setText("完成(" + count + "/" + maxCount + ")");
        confirmButton.setEnabled(count > 0);
    }

    private void finishWith(List<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The camera hands back its picture as a bitmap; it is saved as a jpg in the app's picture
     * folder and returned at once, like the library does after taking a photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // The camera is started without an output file, so "data" holds only a small thumbnail,
        // and the jpg saved here is that thumbnail. The library instead hands the camera a file
        // and returns the full-size photo.
        Object picture = data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        List<String> one = new ArrayList<>();
        one.add(file.getAbsolutePath());
        finishWith(one);
    }

    private static List<String> findImages() {
        Map<String, File> found = new LinkedHashMap<>();
        File[] roots = {
                Environment.getExternalStorageDirectory(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        };
        for (File root : roots) {
            collect(root, 0, found);
        }
        List<File> files = new ArrayList<>(found.values());
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, int depth, Map<String, File> found) {
        File[] children = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, depth + 1, found);
            } else if (isImage(child.getName())) {
                found.put(child.getAbsolutePath(), child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
