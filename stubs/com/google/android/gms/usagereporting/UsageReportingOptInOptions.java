package com.google.android.gms.usagereporting;

/**
 * Stand-in for the services library's UsageReportingOptInOptions: the user's usage-reporting
 * choice, 1 for opted in.
 */
public class UsageReportingOptInOptions {

    /** The opt-in state: 1 opted in, 2 opted out, 0 not asked. */
    public final int a;

    public UsageReportingOptInOptions(int optInState) {
        this.a = optInState;
    }
}
