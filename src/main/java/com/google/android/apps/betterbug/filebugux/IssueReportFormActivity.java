package com.google.android.apps.betterbug.filebugux;

public class IssueReportFormActivity extends unnamed.BetterBugBaseActivity {
}
