/*
 * Builds every service endpoint URL from one root, which comes from the calletix.server system
 * property or else the fixed address, the same source MyRetrofit uses. The API endpoints sit under
 * index.php/services/api_android/, and the image folder sits directly under the root. All values
 * are static finals computed when the class initializes, so setting the property after that has no
 * effect on them.
 */
package com.calletix.constant;

public abstract class server {
    private static final String URL_BASE = System.getProperty("calletix.server", "https://203.0.113.10/");
    private static final String SERVICE_URL_BASE = URL_BASE + "index.php/services/";

    public static final String TOTAL_PENGADUAN_SOSMED_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/totalPengaduanSosmed";
    public static final String TOTAL_ALL_PENGADUAN_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/totalSeluruhPengaduan";

    public static final String LOGIN_USERNAME_OR_EMAIL_URL = SERVICE_URL_BASE + "api_android/Login_Siak_Live/loginUsernameOrEmail";

    public static final String TOTAL_PENGADUAN_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/totalPengaduan";
    public static final String TOTAL_STATUS_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/totalStatus";

    public static final String DETAIL_PENGADUAN = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/detailPengaduan";
    public static final String JAWABAN_LAKSA_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/listJawaban";
    public static final String KIRIM_JAWABAN_LAKSA_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/jawabanLaksa";
    public static final String JAWABAN_BELUM_TERBACA_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/listJawabanBelumTerbaca";
    public static final String UBAH_JAWABAN_TERBACA_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/ubahJawabanTerbaca";

    public static final String USER_URL = SERVICE_URL_BASE + "api_android/Data_Diri_Masyarakat/user";
    public static final String EMAIL_URL = SERVICE_URL_BASE + "api_android/Data_Diri_Masyarakat/email";

    /**
     * Unlike the kabupaten, kecamatan and kelurahan URLs, this one stops at the controller path
     * with no method segment, so callers use it as it stands.
     */
    public static final String PROVINSI_URL = SERVICE_URL_BASE + "api_android/Daerah_Indonesia";
    public static final String KABUPATEN_URL = SERVICE_URL_BASE + "api_android/Daerah_Indonesia/kabupaten";
    public static final String KECAMATAN_URL = SERVICE_URL_BASE + "api_android/Daerah_Indonesia/kecamatan";
    public static final String KELURAHAN_URL = SERVICE_URL_BASE + "api_android/Daerah_Indonesia/kelurahan";

    public static final String PENGADUAN_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/pengaduan";
    public static final String PENGADUAN_USER_URL = SERVICE_URL_BASE + "api_android/Laksa_Pengaduan/dataPengaduanUser";

    public static final String HASTAG_URL = SERVICE_URL_BASE + "api_android/Hastag";

    /**
     * The trailing slash lets a file name be appended directly; for example, "x.jpg" gives the
     * root plus "uploads/laksa/x.jpg".
     */
    public static final String IMAGE_LAKSA_URL = URL_BASE + "uploads/laksa/";

}
