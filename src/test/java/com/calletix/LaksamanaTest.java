/*
 * Covers the Laksamana complaint flow against the stub server: the home totals, the category list,
 * the location screen, the photo paths of the complaint form, and sending a complaint. category()
 * and complaint() build the extras each screen receives from the screen before it, so any screen
 * can be opened on its own. A gallery pick is simulated through Robolectric's content resolver,
 * and a camera shot by writing a JPEG to the file named in the camera intent. The final check
 * compares totals before and after sending, so it relies on the stub server keeping the new
 * complaint.
 */
package com.calletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calletix.laksa.HastagActivity;
import com.calletix.laksa.LaksaMapsActivity;
import com.calletix.laksa.PengaduanActivity;
import com.calletix.laksamana.LaksamanaHomeActivity;
import com.calletix.tools.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class LaksamanaTest extends AppTestCase {

    /**
     * The extras the category list hands on: unit id, category id, unit code and category name,
     * all as Strings.
     */
    private static Intent category() {
        return new Intent().putExtra("id_unor", "10").putExtra("id_kategori", "1")
                .putExtra("kode_unor", "PUPR").putExtra("kategori", "JalanRusak");
    }

    /**
     * Adds what the location screen hands on; the f literals store the coordinates as floats,
     * which is how they are read back with getFloatExtra.
     */
    private static Intent complaint() {
        return category().putExtra("alamat", "Jl. Sultan Syarif Kasim")
                .putExtra("latitude", 0.8028f).putExtra("longitude", 102.0497f);
    }

    private static PengaduanActivity complaintForm() {
        return open(PengaduanActivity.class, complaint());
    }

    /** A small photo, as a camera or the gallery leaves it. */
    private static void writeJpeg(OutputStream out) {
        // A blank 64 by 48 image at JPEG quality 90; its only job is to be a JPEG that decodes.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /** pengaduan, pengaduan_sosmed and seluruh_pengaduan as the home screen shows them. */
    private static int[] totals(Activity home) throws Exception {
        // Only the overall field is awaited, which assumes the other two are filled in the same
        // step; parseInt fails the check if any of the fields holds non-numeric text.
        await(() -> !text(home, R.id.tv_total_seluruh_pengaduan).isEmpty());
        return new int[] {Integer.parseInt(text(home, R.id.tv_total_pengaduan)),
                Integer.parseInt(text(home, R.id.tv_total_pengaduan_sosmed)),
                Integer.parseInt(text(home, R.id.tv_total_seluruh_pengaduan))};
    }

    private static LaksamanaHomeActivity home() {
        return open(LaksamanaHomeActivity.class, null);
    }

    @Test
    public void homeShowsTheTotalsAndItsButtonOpensTheCategories() throws Exception {
        LaksamanaHomeActivity home = home();
        int[] totals = totals(home);
        // The overall total must equal the sum of direct and social-media complaints.
        assertEquals(totals[2], totals[0] + totals[1]);
        assertEquals("Laksamana", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        click(home, R.id.fab_tambah);
        assertEquals(HastagActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesAreListedAndOneOpensTheLocationScreen() throws Exception {
        HastagActivity activity = open(HastagActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.rv_hastag);
        // The list must have four laid-out children and the progress bar must be hidden once the
        // answer is in.
        await(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertFalse(shown(activity.findViewById(R.id.pb_hastag)));
        assertEquals("#Sampah", ((TextView) list.getChildAt(1)).getText().toString());

        // The second category's ids and code go on to the location screen unchanged, with the
        // leading "#" dropped from its name.
        list.getChildAt(1).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaksaMapsActivity.class.getName(), maps.getComponent().getClassName());
        assertEquals("11", maps.getStringExtra("id_unor"));
        assertEquals("2", maps.getStringExtra("id_kategori"));
        assertEquals("DLH", maps.getStringExtra("kode_unor"));
        assertEquals("Sampah", maps.getStringExtra("kategori"));
    }

    @Test
    public void locationScreenHandsThePlaceOnOnlyOnceItIsKnown() {
        LaksaMapsActivity maps = open(LaksaMapsActivity.class, category());
        // Before any location fix, the button only shows a toast and starts nothing.
        click(maps, R.id.btn_pilih_lokasi);
        assertEquals("Lokasi belum ditemukan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maps).getNextStartedActivity());

        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(0.8028);
        place.setLongitude(102.0497);
        // The simulated fix reaches the screen's location listener, and the idle runs what that
        // listener posted before the address is read.
        shadowOf((LocationManager) maps.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.8028, 102.0497", text(maps, R.id.tv_alamat));
        click(maps, R.id.btn_pilih_lokasi);
        Intent form = shadowOf(maps).getNextStartedActivity();
        assertEquals(PengaduanActivity.class.getName(), form.getComponent().getClassName());
        // A delta of 0 demands exact float equality with the literal, which holds because both
        // sides come from the same decimal converted to float.
        assertEquals(0.8028f, form.getFloatExtra("latitude", 0), 0f);
        assertEquals(102.0497f, form.getFloatExtra("longitude", 0), 0f);
        assertEquals(text(maps, R.id.tv_alamat), form.getStringExtra("alamat"));
        assertEquals("JalanRusak", form.getStringExtra("kategori"));
        assertEquals("PUPR", form.getStringExtra("kode_unor"));
    }

    /** Picks the gallery image whose DATA column holds the given path, or no path. */
    private static void pickFromGallery(PengaduanActivity form, String path) {
        // An arbitrary content URI whose cursor answers every column lookup with index 0 and
        // returns the given path, so the form sees that path, or null, as the DATA column.
        Uri picked = Uri.parse("content://com.calletix.test.gallery/images/1");
        shadowOf(form.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                return 0;
            }

            @Override
            public String getString(int columnIndex) {
                return path;
            }

            @Override
            public void close() {
            }
        });
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        writeJpeg(jpeg);
        // The JPEG bytes are registered as the URI's content so that a form given no path can
        // still decode the image from the stream.
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        click(form, R.id.ly_galeri);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the picked URI to the form, as the gallery would after a choice.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void complaintWithoutPhotoIsRefused() {
        PengaduanActivity form = complaintForm();
        // Sending without a photo must show the photo-required error and start no screen.
        click(form, R.id.btn_kirim);
        assertTrue(shown(form.findViewById(R.id.tv_error)));
        assertEquals(form.getString(R.string.txt_foto_tidak_boleh_kosong), text(form, R.id.tv_error));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryImageWithoutAPathIsReadFromItsContent() {
        PengaduanActivity form = complaintForm();
        pickFromGallery(form, null);
        assertNotNull(((ImageView) form.findViewById(R.id.iv_foto)).getDrawable());
    }

    @Test
    public void cameraPhotoOutlivesTheFormBeingRecreated() throws Exception {
        ActivityController<PengaduanActivity> controller = Robolectric.buildActivity(PengaduanActivity.class,
                complaint()).setup();
        click(controller.get(), R.id.ly_kamera);
        // The camera intent names its output file, and the JPEG is written there, as a camera app
        // would.
        Uri output = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            writeJpeg(out);
        }
        // The result reaches the recreated instance with no data, so a photo appears only if the
        // form kept the output path through recreation.
        PengaduanActivity recreated = controller.recreate().get();
        recreated.onActivityResult(recreated.REQUEST_CAMERA, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) recreated.findViewById(R.id.iv_foto)).getDrawable());
    }

    @Test
    public void cameraWithoutItsFolderIsTold() throws Exception {
        // a file where the Pictures folder goes, so no folder can be made under it
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The parent folder must exist so a plain file can be created in the Pictures folder's
        // place.
        assertTrue(pictures.getParentFile().mkdirs() || pictures.getParentFile().isDirectory());
        if (pictures.exists()) {
            // Any existing Pictures tree is deleted deepest first, since reverse order puts each
            // folder after its contents and a folder can only be deleted once it is empty.
            try (Stream<Path> tree = Files.walk(pictures.toPath())) {
                tree.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        assertTrue(pictures.createNewFile());
        try {
            PengaduanActivity form = complaintForm();
            click(form, R.id.ly_kamera);
            assertEquals("Kamera tidak dapat dibuka", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        } finally {
            pictures.delete();
        }
    }

    @Test
    public void homeOutlivesAFailedTotalsRequest() throws Exception {
        // Any exception that reaches this thread's uncaught handler while the server is down is
        // recorded instead of ending the thread, and the previous handler is restored before
        // checking that none arrived.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            withServerDown(() -> {
                home();
                settle();
            });
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }

    @Test
    public void complaintWithGalleryPhotoReachesTheServer() throws Exception {
        int[] before = totals(home());
        // A user id is stored in the fresh SharedPrefManager made for this test before the form
        // opens.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).saveIdUser("1");

        PengaduanActivity form = complaintForm();
        // The form fills the topic from the category name with a "#" prefix, and the location from
        // the address extra.
        assertEquals("#JalanRusak", text(form, R.id.et_topik_pengaduan));
        assertEquals("Jl. Sultan Syarif Kasim", text(form, R.id.et_lokasi));
        // A real file in the cache folder gives the gallery cursor a path that can be read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "jalan.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            writeJpeg(out);
        }
        pickFromGallery(form, photo.getPath());
        assertNotNull(((ImageView) form.findViewById(R.id.iv_foto)).getDrawable());

        type(form, R.id.et_pesan, "Jalan berlubang di depan pasar");
        type(form, R.id.et_telepon, "0812000000");
        click(form, R.id.btn_kirim);
        // A successful send starts the dashboard and shows a success toast.
        assertEquals(Dashboard2Activity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertEquals("Pengaduan Berhasil", ShadowToast.getTextOfLatestToast());

        // A new home screen must show one more direct complaint, the same social-media count, and
        // one more overall.
        int[] after = totals(home());
        assertEquals(before[0] + 1, after[0]);
        assertEquals(before[1], after[1]);
        assertEquals(before[2] + 1, after[2]);
    }
}
