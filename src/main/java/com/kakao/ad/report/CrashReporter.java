/*
 * Sends crash reports to a report endpoint as a URL-encoded form, keeping them in a local file
 * when the device is offline or the post fails. init must run first with a non-null context,
 * because reportCrash reads the stored context and file store. A non-null report is sent directly.
 * With null, the stored report is loaded, deleted and sent. Sending runs on AsyncTask's executor,
 * and any failure there ends in saveReport, so an unsent report waits for the next call with null.
 */
package com.kakao.ad.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Time;

import com.kakao.ad.log.AdLogger;
import com.kakao.ad.net.TlsSettings;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Handles Crash Report
 * Post Crash Log to server
 *
 */
public final class CrashReporter {

    /**
     * Created eagerly when the class loads and shared through getInstance.
     */
    private static final CrashReporter instance = new CrashReporter();

    /**
     * Makes repeated init calls no-ops; set only at the end of an init that received a context.
     */
    private boolean initialized = false;

    private Context context;
    private SessionInfo session = null;
    private CrashFileStore fileStore = null;

    /**
     * Default endpoint, used when the system property read in postReport is not set.
     */
    private static final String RA_REPORT_URL = "https://put.crash-reports.example/api/put/REPORT_API_KEY";

    /**
     * Joins the entries as key=value pairs separated by "&", each side encoded as UTF-8; an entry
     * with key msg and value "a b" becomes msg=a+b, and pair order follows HashMap iteration, so
     * it is not fixed.
     */
    private String toQueryString(HashMap<String, String> dataMap) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();

        boolean first = true;
        for (Map.Entry<String, String> e : dataMap.entrySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }

            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }

        return sb.toString();
    }

    /**
     * REFERER is left out because postReport sends it as a request header instead; other keys
     * become their field's toString in lower case, and null values become empty strings.
     */
    private static HashMap<String, String> toParamMap(EnumMap<ReportField, String> report) {
        HashMap<String, String> params = new HashMap<>();

        for (Map.Entry<ReportField, String> reportEntry : report.entrySet()) {
            if (reportEntry.getKey() == ReportField.REFERER)
                continue;

            String key = reportEntry.getKey().toString().toLowerCase();
            Object value = reportEntry.getValue();
            params.put(key, (value == null ? "" : value.toString()));
        }

        return params;
    }

    private void postReport(ReportData data) {
        try {
            // A system property can redirect reports; without it the default endpoint is used.
            URL url = new URL(System.getProperty("kakao.ad.report.url", RA_REPORT_URL));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // HTTPS connections get the socket factory from TlsSettings; plain HTTP connections
            // keep the defaults.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(TlsSettings.socketFactory);
            }

            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);

            conn.setRequestProperty("User-Agent", getUserAgent());
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            if (data.getString(ReportField.REFERER) != null) {
                conn.setRequestProperty("REFERER", data.getString(ReportField.REFERER));
            }

            HashMap<String, String> dataMap = toParamMap(data);

            byte[] dataToSend = toQueryString(dataMap).getBytes(StandardCharsets.UTF_8);
            // The body length is set from the UTF-8 byte count, not the string length, so
            // multi-byte characters still match the declared length.
            conn.setFixedLengthStreamingMode(dataToSend.length);

            try {
                DataOutputStream output = new DataOutputStream(conn.getOutputStream());
                try {
                    output.write(dataToSend);
                } finally {
                    try {
                        output.close();
                    } catch (Throwable ignored) {
                        // a failing close does not abort the report
                    }
                }

                int responseCode = conn.getResponseCode();
                // Any status from 200 to 299 counts as success; anything else becomes an
                // IOException, which leads to the report being saved.
                if (!(responseCode == HttpURLConnection.HTTP_OK || 200 <= responseCode && responseCode <= 299)) {
                    throw new IOException("Invalid HTTP response [" + responseCode + ", " + conn.getResponseMessage() + "]");
                }
            } catch (Throwable t) {
                // release the connection before the failure is handled below
                conn.disconnect();
                // Rethrown so the outer handler logs the failure and keeps the report on disk.
                throw t;
            }

            conn.disconnect();
        } catch (Throwable t) {
            AdLogger.instance.error("Failed to send a crash report", t);
            // Covers every failure in the send, including a malformed URL, so the report is kept
            // rather than lost.
            saveReport(data);
        }
    }

    /**
     * Built from the OS release and the default locale's language and country, for example ending
     * in "en-US)".
     */
    private static String getUserAgent() {
        return String.format("MobileReportLibrary (Linux; U; Android %s; %s-%s)",
                Build.VERSION.RELEASE,
                Locale.getDefault().getLanguage(),
                Locale.getDefault().getCountry());
    }

    /**
     * Unregisters receivers with the context stored by init; does nothing if init never completed.
     */
    public void stop() {
        if (!initialized) return;
        ReceiverRegistry.getInstance().unregister(context);
    }

    /**
     * A null context leaves the reporter uninitialized, with context, session and file store still
     * null.
     */
    public void init(Context context) {
        if (initialized) return;
        if(context == null) return;

        this.context = context;

        Time time = new Time();
        time.setToNow();

        // The session is stamped with the time of init.
        session = new SessionInfo(this.context, time);

        fileStore = new CrashFileStore(this.context);

        initialized = true;
    }

    public void saveReport(ReportData report) {
        // Reports without a SERVICE entry are dropped; all saves use the one file name that
        // reportCrash loads.
        if (report.get(ReportField.SERVICE) != null) {
            fileStore.save(report, "crash_info.xml");
        }
    }

    public SessionInfo getSession() {
        return session;
    }

    public void reportCrash(ReportData report) {
        // Checks for an active, connected network before anything is sent; without one, only a
        // supplied report is saved.
        @SuppressLint("MissingPermission") NetworkInfo activeNetworkInfo = ((ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            // no connection
            // save crash info when, report is not null
            if(report != null) {
                getInstance().saveReport(report);
            }
            return;
        }

        ReportData logged;
        // without a report, load the stored crash info and clear it
        if (report == null) {
            // A null load means nothing is stored. The file is deleted before sending, so a failed
            // post stores the report again through postReport.
            if((logged = fileStore.load("crash_info.xml")) == null) return;
            fileStore.delete("crash_info.xml");
        } else {
            logged = report;
        }

        // reports without a service are not sent
        if (logged.getString(ReportField.SERVICE) == null) {
            return;
        }

        final ReportData target = logged;
        // Posting happens off the calling thread; target is copied into a final local so the
        // anonymous Runnable can capture it.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                CrashReporter.this.postReport(target);
            }
        });
    }

    public static CrashReporter getInstance() {
        return instance;
    }
}
