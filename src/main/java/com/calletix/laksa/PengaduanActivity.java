/*
 * Collects one complaint report and submits it. The unit, category, address and coordinates arrive
 * as intent extras, and the user adds a topic, message, phone number and a photo from the camera
 * or the gallery. The photo is decoded into the bitmap field, scaled so its longest side is 800
 * px, then JPEG-compressed and scaled to 512 px wide for the preview. validasiData checks the
 * photo first and then each text field, shows spotsDialog, and passes the unscaled bitmap and this
 * activity to PengaduanDao.savePengaduan. calbackResult closes the dialog, then either opens the
 * dashboard or shows a timeout toast.
 */
package com.calletix.laksa;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calletix.Dashboard2Activity;
import com.calletix.R;
import com.calletix.laksa.dao.PengaduanDao;
import com.calletix.tools.SharedPrefManager;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PengaduanActivity extends AppCompatActivity {

    /**
     * These are filled from intent extras in onCreate and stay null when no extras are sent,
     * except id_user, which is read from SharedPrefManager only when the form is submitted.
     */
    private String id_user, id_unor,id_kategori, kategori, kode_unor, alamat;
    private float latitude, longitude;

    private EditText etLokasi, etTopik, etPesan, etTelepon;
    private ImageView ivFoto;

    private Button btnKirim;

    private LinearLayout lyKamera, lyGaleri;

    /**
     * onActivityResult checks only for REQUEST_CAMERA, so every other request code reaching it is
     * handled as a gallery pick.
     */
    private static final int PICK_IMAGE_REQUEST = 234;

    /**
     * bitmap holds the full decoded photo, and it is this bitmap that is sent and checked by
     * validasiData. decoded is the JPEG round-trip used only to build the preview.
     */
    private Bitmap bitmap, decoded;

    private Intent intent;
    private Uri fileUri;

    /**
     * Limit in pixels for the longest side passed to getResizedBitmap.
     */
    private int max_resolution_image = 800;

    public final int REQUEST_CAMERA = 0;
    /**
     * JPEG quality for the preview compression, on the 0–100 scale, where 100 keeps the most
     * detail.
     */
    private int bitmap_size = 100;

    private TextView tvError;

    private SpotsDialog spotsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengaduan);
        // Restores the camera target path, so a photo taken while this activity was recreated can
        // still be read in onActivityResult.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }

        etLokasi = findViewById(R.id.et_lokasi);
        etTopik = findViewById(R.id.et_topik_pengaduan);
        etPesan = findViewById(R.id.et_pesan);
        etTelepon = findViewById(R.id.et_telepon);
        lyKamera = findViewById(R.id.ly_kamera);
        lyGaleri = findViewById(R.id.ly_galeri);
        ivFoto = findViewById(R.id.iv_foto);
        btnKirim = findViewById(R.id.btn_kirim);
        tvError = findViewById(R.id.tv_error);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_unor = (String) bundle.get("id_unor");
            id_kategori = (String) bundle.get("id_kategori");
            kategori = (String) bundle.get("kategori");
            kode_unor = (String) bundle.get("kode_unor");
            alamat = (String) bundle.get("alamat");
            // bundle.get returns Object, so these casts unbox a Float. The caller must put both
            // coordinates as float extras, or the cast throws.
            latitude = (float) bundle.get("latitude");
            longitude = (float) bundle.get("longitude");
        }

        spotsDialog = (SpotsDialog) new SpotsDialog.Builder().setContext(this).setTheme(R.style.LoadingDialog).build();

        // If no kategori extra was sent, string concatenation turns the null into the text
        // "#null".
        etTopik.setText("#"+kategori);

        initToolbar();

        lyKamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOpenCamera();
            }
        });

        lyGaleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOpenGaleri();
            }
        });

        etLokasi.setText(alamat);

        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validasiData();
            }
        });

        // allows passing file:// URIs to the camera app
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this activity; its photo is read back from fileUri.
        outState.putParcelable("file_uri", fileUri);
    }

    private void doOpenGaleri() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                PICK_IMAGE_REQUEST);
    }

    /**
     * The camera writes the full-size photo to fileUri instead of returning a thumbnail.
     * onActivityResult reads that same field back, so it is set before the intent starts. If the
     * folder can't be made, the null file makes the URI step throw. The catch below tells the
     * user and no camera opens.
     */
    public void doOpenCamera() {
        try {
            Log.e(getClass().getName(), "doOpenCamera => START");
            fileUri = getOutputMediaFileUri();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Kamera tidak dapat dibuka", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode " + requestCode + ", resultCode " + resultCode);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                Log.e("onActivityResult", "requestCode = REQUEST_CAMERA IF");
                try {
                    // The photo is read from the path the camera was given, not from the result
                    // intent. If decodeFile returns null, getResizedBitmap throws, the catch
                    // swallows it, and no preview is set.
                    bitmap = BitmapFactory.decodeFile(fileUri.getPath());

                    setToImageView(getResizedBitmap(bitmap, max_resolution_image));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("onActivityResult", "requestCode = ELSE");
                // The gallery URI is turned into a file path through the DATA column, then decoded
                // from disk, or from the URI's content when the path gives no image.
                Uri selectedImageUri = data.getData();
                String[] projection = {MediaStore.MediaColumns.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                        null);
                cursor.moveToFirst();
                String selectedImagePath = cursor.getString(cursor
                        .getColumnIndex(projection[0]));
                cursor.close();

                // decodeFile returns null when the path is null or the file can't be decoded. That
                // case falls back to reading the image through the content resolver.
                bitmap = BitmapFactory.decodeFile(selectedImagePath);
                if (bitmap == null) {
                    try (InputStream content = getContentResolver().openInputStream(selectedImageUri)) {
                        bitmap = BitmapFactory.decodeStream(content);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // When neither the file nor the stream decodes, the preview is left unchanged.
                if (bitmap != null) {
                    setToImageView(getResizedBitmap(bitmap, max_resolution_image));
                }
            }
        }
    }

    private void setToImageView(Bitmap bmp) {
        //compress image
        Log.e(getClass().getName(), "setToImageView => START");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is compressed and decoded back so the preview shows the JPEG result at
        // quality bitmap_size.
        bmp.compress(Bitmap.CompressFormat.JPEG, bitmap_size, bytes);
        decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes.toByteArray()));

        //menampilkan gambar yang dipilih dari camera/gallery ke ImageView
        int nh = (int) (decoded.getHeight() * (512.0 / decoded.getWidth()));
        // The width is fixed at 512 and nh keeps the aspect ratio. An 800x600 input gives 512x384.
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, 512, nh, true);
        ivFoto.setImageBitmap(scaled);
    }

    /**
     * Scales the longest side to maxSize and keeps the aspect ratio, which also enlarges small
     * images. With maxSize 800, 1600x1200 has a ratio of 1.333 and becomes 800x600. 1200x1600 has
     * a ratio of 0.75 and becomes 600x800. A square image takes the else branch and becomes
     * 800x800.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;

        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * ---------- Camera ----------
     */
    public Uri getOutputMediaFileUri() {
        return Uri.fromFile(getOutputMediaFile());
    }

    /**
     * Builds a timestamped .jpg path in the public Pictures/Laksamana folder without creating the
     * file. It returns null when the folder can't be made. Two calls within the same second
     * produce the same name.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Laksamana");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Monitoring", "Oops! Failed create "
                        + "Monitoring" + " directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + "DeKa" + "_" + timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * Checks run in a fixed order: photo, then topic, message, phone and location. The first empty
     * field gets an error and focus, and nothing is sent. Only when all checks pass is the
     * full-size bitmap handed to the DAO.
     */
    public void validasiData() {
        id_user = SharedPrefManager.getInstance(getApplicationContext()).getIdUser();

        String topik = etTopik.getText().toString();
        String pesan = etPesan.getText().toString();
        String no_telp = etTelepon.getText().toString();
        String lokasi = etLokasi.getText().toString();
        if (bitmap != null) {
            tvError.setVisibility(View.GONE);
            if (TextUtils.isEmpty(topik)) {
                etTopik.setError(getString(R.string.txt_topik_tidak_boleh_kosong));
                etTopik.requestFocus();
                return;
            } else if (TextUtils.isEmpty(pesan)) {
                etPesan.setError(getString(R.string.txt_pesan_tidak_boleh_kosong));
                etPesan.requestFocus();
                return;
            } else if (TextUtils.isEmpty(no_telp)) {
                etTelepon.setError(getString(R.string.txt_telepon_tidak_boleh_kosong));
                etTelepon.requestFocus();
                return;
            } else if (TextUtils.isEmpty(lokasi)) {
                etLokasi.setError(getString(R.string.txt_lokasi_tidak_boleh_kosong));
                etLokasi.requestFocus();
                return;
            } else {
                Log.e(getClass().getName(), "foto => "+bitmap);
                try {
                    // The dialog is shown before the save call, and calbackResult is where it is
                    // cancelled.
                    spotsDialog.show();
                    PengaduanDao.savePengaduan(getApplicationContext(), id_user, id_unor, topik, pesan,
                            latitude, longitude, lokasi, no_telp, false, id_kategori, kode_unor,
                            "T",bitmap, PengaduanActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // tvError is shown here and hidden again once validasiData finds a photo.
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.txt_foto_tidak_boleh_kosong));
            return;
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Laksamana");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.BLACK);
        // The toolbar back arrow closes this form without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both outcomes cancel the loading dialog. Only success leaves the form, and a failure keeps
     * the entered data for another try.
     */
    public void calbackResult(boolean success) {
        if (success) {
            spotsDialog.cancel();
            doOpenDashboard();
            Toast.makeText(getApplicationContext(), "Pengaduan Berhasil", Toast.LENGTH_LONG).show();
        } else {
            spotsDialog.cancel();
            Toast.makeText(getApplicationContext(), "Oops. Timeout error!", Toast.LENGTH_LONG).show();
        }
    }

    private void doOpenDashboard() {
        Intent intent = new Intent(getApplicationContext(), Dashboard2Activity.class);
        startActivity(intent);
        // finish removes the form from the back stack, so Back from the dashboard doesn't return
        // to a report that was already sent.
        finish();
    }
}
