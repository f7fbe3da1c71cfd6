package com.google.android.gms.feedback;

import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for the services library's FeedbackOptions: what a feedback report is started with.
 * The caller sets the fields one by one after building it around an error report.
 */
public class FeedbackOptions {

    public final ApplicationErrorReport errorReport;
    /** The account the report is sent as. */
    public String a;
    /** Product-specific data that may hold personal information. */
    public Bundle b;
    /** The description typed by the user. */
    public String c;
    /** The category tag of the report. */
    public String e;
    /** The screenshot. */
    public Bitmap f;
    /** Files attached to the report. */
    public List h;
    /** Whether only product-specific data is sent, without logs. */
    public boolean i;
    public ThemeSettings j;
    public LogOptions k;
    /** Whether the report is sent in the background. */
    public boolean l;
    /** The package the report is about. */
    public String m;
    /** The session id, "<millis>-<random>". */
    public String n;
    /** Whether screenshots are left out. */
    public boolean o;
    /** The start time in nanoseconds, 0 for none. */
    public long p;
    /** Whether the report is sent without showing the feedback screen. */
    public boolean q;
    /** The app's own survey or trigger id. */
    public String r;
    /** The help center context. */
    public String s;
    /** The callback told when the report is sent. */
    public Object t;

    public FeedbackOptions(ApplicationErrorReport errorReport) {
        this.errorReport = errorReport;
    }
}
