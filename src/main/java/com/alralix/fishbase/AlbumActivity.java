/*
 * AlbumActivityStart packs the request type and target path into extras and launches this activity
 * in a new task. onCreate keeps the path in a field, then at once starts the album picker or the
 * camera for a result, using the type as the request code. onActivityResult reads that code back
 * to choose how to save, writes the file, and finishes the activity in every outcome, so the
 * activity lives for one request only.
 */
package com.alralix.fishbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.qw.fishbase.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the album (2001) or the camera (2002) for a picture and writes it to the given path; a
 * cancelled request writes nothing.
 */
public class AlbumActivity extends Activity {
    public static final int TYPE_ALBUM = 2001;
    public static final int TYPE_PHONE = 2002;
    /**
     * Set in onCreate and read only in onActivityResult; it names the file that is created or
     * overwritten.
     */
    private String Path;

    public static void AlbumActivityStart(Context context, int type, String path) {
        Context appContext = context.getApplicationContext();
        Intent in = new Intent(appContext, AlbumActivity.class);
        // Required because it starts from the application context, not an activity.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("type", type);
        in.putExtra("path", path);
        appContext.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Path = getIntent().getStringExtra("path");
        // A missing extra, or any number other than 2002, leads to the album picker.
        int type = getIntent().getIntExtra("type", TYPE_ALBUM);
        Intent in;
        if (TYPE_PHONE == type) {
            in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // Passing the type as the request code is how onActivityResult tells a camera result from
        // an album one.
        startActivityForResult(in, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && null != data) {
            // The picked content is opened before the file, so content that cannot be read leaves
            // no file.
            try {
                if (TYPE_PHONE == requestCode) {
                    // Without an output extra the camera returns only a small bitmap under "data",
                    // which is saved as JPEG at quality 100.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    try (OutputStream out = new FileOutputStream(Path)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                } else {
                    try (InputStream in = getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(Path)) {
                        // Copies in 8 KB chunks until read returns -1; a 20000-byte picture takes
                        // writes of 8192, 8192 and 3616 bytes.
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as missing extras, is only logged; the activity still finishes
                // below.
                e.printStackTrace();
            }
        }
        finish();
    }
}
