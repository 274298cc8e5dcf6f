/*
 * Map keyed by ReportField, iterated in the enum's declaration order.
 */
package com.kakao.ad.report;

import java.util.EnumMap;

public final class ReportData extends EnumMap<ReportField, String> {
    public ReportData() {
        super(ReportField.class);
    }

    public String getString(ReportField field) {
        return get(field);
    }
}
