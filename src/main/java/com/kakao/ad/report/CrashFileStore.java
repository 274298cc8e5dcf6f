/*
 * Saves a report map as a private XML properties file under a given name and reads it back; save
 * keys each non-null field by its enum name, and load keeps only keys matching a current
 * ReportField. All three methods lock the same instance, so calls on one store don't interleave.
 */
package com.kakao.ad.report;

import android.content.Context;

import com.kakao.ad.log.AdLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/** Keeps reports as XML property files in the app's files dir. */
public final class CrashFileStore {
    private final Context context;

    public CrashFileStore(Context context) {
        this.context = context;
    }

    public synchronized void save(ReportData report, String name) {
        Properties props = new Properties();
        for (Map.Entry<ReportField, String> e : report.entrySet()) {
            // Properties rejects null values, so absent fields are left out rather than stored.
            if (e.getValue() != null) props.setProperty(e.getKey().name(), e.getValue());
        }
        // MODE_PRIVATE without append replaces any earlier file of this name.
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            props.storeToXML(out, null);
        } catch (IOException e) {
            // Failures are logged and swallowed, so the caller cannot tell that the save failed.
            AdLogger.instance.error("Failed to save a crash report", e);
        }
    }

    /** Returns null when there is no readable report. */
    public synchronized ReportData load(String name) {
        Properties props = new Properties();
        try (InputStream in = context.openFileInput(name)) {
            props.loadFromXML(in);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            AdLogger.instance.error("Failed to load a crash report", e);
            return null;
        }
        ReportData report = new ReportData();
        for (ReportField field : ReportField.values()) {
            String value = props.getProperty(field.name());
            if (value != null) report.put(field, value);
        }
        return report;
    }

    public synchronized void delete(String name) {
        context.deleteFile(name);
    }
}
