/*
 * Keys of a crash report; CrashFileStore stores each one by its name().
 */
package com.kakao.ad.report;

public enum ReportField {
    REFERER,
    SERVICE
}
