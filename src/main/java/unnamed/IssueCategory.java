/*
 * Maps issue-category ids to enum constants in both directions. Each constant holds a fixed int id
 * that getNumber and toString expose, and fromId turns an id back into its constant. Ids fall in
 * bands: 0 for the unspecified constant, 1001–1006 for the APP_ constants, 2001–2029 and 3001–3017
 * for the ANDROID_ constants, and 4001 for the last one. fromId covers every declared id exactly
 * once, so fromId(c.getNumber()) returns c for each of the 54 constants, and any other int gives
 * null.
 */
package unnamed;

/**
 * Implements IdentifiedByCode through getNumber. The declaration order below, not categoryId,
 * decides ordinal(), compareTo and the order of values().
 */
public enum IssueCategory implements IdentifiedByCode {
    /**
     * Id 0 has its own early test in fromId, ahead of every other comparison.
     */
    UNSPECIFIED_ISSUE_CATEGORY_NAME_ID(0),
    /**
     * Ids 1001 to 1006 are declared in numeric order, and fromId finds them in its outer switch.
     */
    APP_ISSUE_CATEGORY_APPLICATION_NOT_RESPONDING(1001),
    APP_ISSUE_CATEGORY_CRASH(1002),
    APP_ISSUE_CATEGORY_DISPLAY_OR_RENDERING_ISSUE(1003),
    APP_ISSUE_CATEGORY_STORAGE_PERMISSION_ISSUE(1004),
    APP_ISSUE_CATEGORY_OTHER_ISSUE(1005),
    APP_ISSUE_CATEGORY_FEATURE_REQUEST(1006),
    /**
     * This band holds 29 constants covering every id from 2001 to 2029 with no gaps, but they are
     * not declared in numeric order. fromId splits them across three nested switches.
     */
    ANDROID_ISSUE_CATEGORY_PIXEL_BUDS(2001),
    ANDROID_ISSUE_CATEGORY_ACCESSIBILITY(2002),
    ANDROID_ISSUE_CATEGORY_ACCOUNTS_PROFILES(2003),
    ANDROID_ISSUE_CATEGORY_AUDIO(2004),
    ANDROID_ISSUE_CATEGORY_BATTERY_CHARGING(2005),
    ANDROID_ISSUE_CATEGORY_BLUETOOTH(2006),
    ANDROID_ISSUE_CATEGORY_CALLS_VOICE_MOBILE_NETWORK(2007),
    ANDROID_ISSUE_CATEGORY_CAMERA(2008),
    ANDROID_ISSUE_CATEGORY_DATA_STALL(2009),
    ANDROID_ISSUE_CATEGORY_DISPLAY_OR_RENDERING(2010),
    ANDROID_ISSUE_CATEGORY_FACE_AUTH(2011),
    ANDROID_ISSUE_CATEGORY_FINGERPRINT_AUTH(2012),
    /**
     * Id 2029 is declared here, between 2012 and 2013, so iterating values() does not visit this
     * band in id order.
     */
    ANDROID_ISSUE_CATEGORY_GEMINI(2029),
    ANDROID_ISSUE_CATEGORY_GOOGLE_ASSISTANT_SEARCH(2013),
    ANDROID_ISSUE_CATEGORY_INPUT_KEYBOARD(2014),
    /**
     * 2026 is declared after 2014. Together with 2028 and 2027 below, these later ids sit among
     * lower ones.
     */
    ANDROID_ISSUE_CATEGORY_LOCATION_GPS(2026),
    ANDROID_ISSUE_CATEGORY_MESSAGING(2015),
    ANDROID_ISSUE_CATEGORY_PAYMENT_NFC(2028),
    ANDROID_ISSUE_CATEGORY_REBOOT_CRASH_OR_DEVICE_HANG(2016),
    ANDROID_ISSUE_CATEGORY_SATELLITE(2027),
    ANDROID_ISSUE_CATEGORY_SETUP_BACKUP_OR_RESTORE(2017),
    ANDROID_ISSUE_CATEGORY_SLOW_PERFORMANCE(2018),
    ANDROID_ISSUE_CATEGORY_SPELLING_GRAMMAR_LOCALIZATION_OR_INCLUSIVE_LANGUAGE(2019),
    ANDROID_ISSUE_CATEGORY_THERMAL_WARM_OR_HOT_DEVICE(2020),
    ANDROID_ISSUE_CATEGORY_TOUCH_GESTURE(2021),
    ANDROID_ISSUE_CATEGORY_USER_INTERFACE(2022),
    ANDROID_ISSUE_CATEGORY_USER_RESTART(2025),
    ANDROID_ISSUE_CATEGORY_WIFI(2023),
    ANDROID_ISSUE_CATEGORY_OTHER_ISSUE(2024),
    /**
     * The 3000 band has 17 constants covering 3001 to 3017, with 3016 and 3015 declared out of
     * order. fromId tests each of the 17 with its own nested if.
     */
    ANDROID_ISSUE_CATEGORY_TABLET_ACCESSORIES(3016),
    ANDROID_ISSUE_CATEGORY_TABLET_ACCOUNTS_PROFILE_MULTI_USER(3001),
    ANDROID_ISSUE_CATEGORY_TABLET_HW_KEYBOARD(3015),
    ANDROID_ISSUE_CATEGORY_TABLET_CAST(3002),
    ANDROID_ISSUE_CATEGORY_TABLET_DOCK_WITH_SPEAKERS(3003),
    ANDROID_ISSUE_CATEGORY_TABLET_DOCK_WITHOUT_SPEAKERS(3004),
    ANDROID_ISSUE_CATEGORY_TABLET_GOOGLE_ASSISTANT(3005),
    ANDROID_ISSUE_CATEGORY_TABLET_KIDS_MODE(3006),
    ANDROID_ISSUE_CATEGORY_TABLET_PRIVACY_SWITCH(3007),
    ANDROID_ISSUE_CATEGORY_TABLET_SEARCH(3008),
    ANDROID_ISSUE_CATEGORY_TABLET_SETTINGS(3009),
    ANDROID_ISSUE_CATEGORY_TABLET_SHARED_LOCKED_SCREEN_EXPERIENCE(3010),
    ANDROID_ISSUE_CATEGORY_TABLET_STYLUS(3011),
    ANDROID_ISSUE_CATEGORY_TABLET_THERMAL(3012),
    ANDROID_ISSUE_CATEGORY_TABLET_USER_INTERFACE_DISPLAY(3013),
    ANDROID_ISSUE_CATEGORY_TABLET_VIDEO(3014),
    ANDROID_ISSUE_CATEGORY_TABLET_MOBILE_NETWORK(3017),
    /**
     * The only id in the 4000s. fromId tests it first, right after 0.
     */
    ANDROID_ISSUE_CATEGORY_APP_EXPERIENCE(4001);

    /**
     * Set at construction and distinct for every constant. getNumber returns it and toString
     * prints it.
     */
    public final int categoryId;

    /**
     * Enum constructors are implicitly private, so the constant declarations above are its only
     * callers.
     */
    private IssueCategory(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the constant whose categoryId equals the argument, or null when none matches. It
     * never throws. The lookup is a fixed chain of comparisons rather than a scan of values(), so
     * a constant added above cannot be found here until a matching branch is added as well.
     */
    public static IssueCategory fromId(int categoryId) {
        // Example: fromId(0) returns the unspecified constant here, before any other comparison
        // runs.
        if (categoryId == 0) {
            return UNSPECIFIED_ISSUE_CATEGORY_NAME_ID;
        }
        // Each nested if below tests for inequality. A match skips that if's body and lands on the
        // return just after its closing brace, so 4001 returns from the method's last line.
        if (categoryId != 4001) {
            // Trace for 3003: the tests against 4001, 3001 and 3002 are true, the != 3003 test is
            // false, and its body is skipped. The id therefore returns TABLET_DOCK_WITH_SPEAKERS
            // from the return that follows that body.
            if (categoryId != 3001) {
                if (categoryId != 3002) {
                    if (categoryId != 3003) {
                        if (categoryId != 3004) {
                            if (categoryId != 3005) {
                                if (categoryId != 3006) {
                                    if (categoryId != 3007) {
                                        if (categoryId != 3008) {
                                            if (categoryId != 3009) {
                                                if (categoryId != 3010) {
                                                    if (categoryId != 3011) {
                                                        if (categoryId != 3012) {
                                                            if (categoryId != 3013) {
                                                                if (categoryId != 3014) {
                                                                    if (categoryId != 3015) {
                                                                        if (categoryId != 3016) {
                                                                            // Only ids other than 0, 4001 and 3001–3017 get this
                                                                            // far. The three switches below handle the 1000 and
                                                                            // 2000 bands.
                                                                            if (categoryId != 3017) {
                                                                                // Outer switch: 2002–2016 and 1001–1006 return
                                                                                // directly, for example 1004 gives
                                                                                // APP_ISSUE_CATEGORY_STORAGE_PERMISSION_ISSUE. 2001
                                                                                // falls through to the return after the switch.
                                                                                // Every other id goes through default into the
                                                                                // middle switch.
                                                                                switch (categoryId) {
                                                                                    default: {
                                                                                        // Middle switch: 2018–2023 return directly, 2017
                                                                                        // falls through to the return after this switch, and
                                                                                        // the default passes the id on.
                                                                                        switch (categoryId) {
                                                                                            default: {
                                                                                                // Inner switch: 2025–2029 return directly, for
                                                                                                // example 2027 gives
                                                                                                // ANDROID_ISSUE_CATEGORY_SATELLITE. 2024 falls
                                                                                                // through to the return after it, and anything else
                                                                                                // reaches default.
                                                                                                switch (categoryId) {
                                                                                                    default: {
                                                                                                        // The final fallback for every id matched nowhere,
                                                                                                        // such as 1007, 2030, 3018, 5000 or any negative
                                                                                                        // number. Callers must check for null.
                                                                                                        return null;
                                                                                                    }
                                                                                                    case 2029: {
                                                                                                        return ANDROID_ISSUE_CATEGORY_GEMINI;
                                                                                                    }
                                                                                                    case 2028: {
                                                                                                        return ANDROID_ISSUE_CATEGORY_PAYMENT_NFC;
                                                                                                    }
                                                                                                    case 2027: {
                                                                                                        return ANDROID_ISSUE_CATEGORY_SATELLITE;
                                                                                                    }
                                                                                                    case 2026: {
                                                                                                        return ANDROID_ISSUE_CATEGORY_LOCATION_GPS;
                                                                                                    }
                                                                                                    case 2025: {
                                                                                                        return ANDROID_ISSUE_CATEGORY_USER_RESTART;
                                                                                                    }
                                                                                                    // This empty last label sends 2024 out of the switch
                                                                                                    // to the return below.
                                                                                                    case 2024: 
                                                                                                }
                                                                                                // Reached only by 2024, because the default above
                                                                                                // always returns.
                                                                                                return ANDROID_ISSUE_CATEGORY_OTHER_ISSUE;
                                                                                            }
                                                                                            case 2023: {
                                                                                                return ANDROID_ISSUE_CATEGORY_WIFI;
                                                                                            }
                                                                                            case 2022: {
                                                                                                return ANDROID_ISSUE_CATEGORY_USER_INTERFACE;
                                                                                            }
                                                                                            case 2021: {
                                                                                                return ANDROID_ISSUE_CATEGORY_TOUCH_GESTURE;
                                                                                            }
                                                                                            case 2020: {
                                                                                                return ANDROID_ISSUE_CATEGORY_THERMAL_WARM_OR_HOT_DEVICE;
                                                                                            }
                                                                                            case 2019: {
                                                                                                return ANDROID_ISSUE_CATEGORY_SPELLING_GRAMMAR_LOCALIZATION_OR_INCLUSIVE_LANGUAGE;
                                                                                            }
                                                                                            case 2018: {
                                                                                                return ANDROID_ISSUE_CATEGORY_SLOW_PERFORMANCE;
                                                                                            }
                                                                                            // This empty last label sends 2017 out of the middle
                                                                                            // switch.
                                                                                            case 2017: 
                                                                                        }
                                                                                        // Reached only by 2017, because the middle switch's
                                                                                        // default block always ends in a return of its own.
                                                                                        return ANDROID_ISSUE_CATEGORY_SETUP_BACKUP_OR_RESTORE;
                                                                                    }
                                                                                    case 2016: {
                                                                                        return ANDROID_ISSUE_CATEGORY_REBOOT_CRASH_OR_DEVICE_HANG;
                                                                                    }
                                                                                    case 2015: {
                                                                                        return ANDROID_ISSUE_CATEGORY_MESSAGING;
                                                                                    }
                                                                                    case 2014: {
                                                                                        return ANDROID_ISSUE_CATEGORY_INPUT_KEYBOARD;
                                                                                    }
                                                                                    case 2013: {
                                                                                        return ANDROID_ISSUE_CATEGORY_GOOGLE_ASSISTANT_SEARCH;
                                                                                    }
                                                                                    case 2012: {
                                                                                        return ANDROID_ISSUE_CATEGORY_FINGERPRINT_AUTH;
                                                                                    }
                                                                                    case 2011: {
                                                                                        return ANDROID_ISSUE_CATEGORY_FACE_AUTH;
                                                                                    }
                                                                                    case 2010: {
                                                                                        return ANDROID_ISSUE_CATEGORY_DISPLAY_OR_RENDERING;
                                                                                    }
                                                                                    case 2009: {
                                                                                        return ANDROID_ISSUE_CATEGORY_DATA_STALL;
                                                                                    }
                                                                                    case 2008: {
                                                                                        return ANDROID_ISSUE_CATEGORY_CAMERA;
                                                                                    }
                                                                                    case 2007: {
                                                                                        return ANDROID_ISSUE_CATEGORY_CALLS_VOICE_MOBILE_NETWORK;
                                                                                    }
                                                                                    case 2006: {
                                                                                        return ANDROID_ISSUE_CATEGORY_BLUETOOTH;
                                                                                    }
                                                                                    case 2005: {
                                                                                        return ANDROID_ISSUE_CATEGORY_BATTERY_CHARGING;
                                                                                    }
                                                                                    case 2004: {
                                                                                        return ANDROID_ISSUE_CATEGORY_AUDIO;
                                                                                    }
                                                                                    case 2003: {
                                                                                        return ANDROID_ISSUE_CATEGORY_ACCOUNTS_PROFILES;
                                                                                    }
                                                                                    case 2002: {
                                                                                        return ANDROID_ISSUE_CATEGORY_ACCESSIBILITY;
                                                                                    }
                                                                                    case 1001: {
                                                                                        return APP_ISSUE_CATEGORY_APPLICATION_NOT_RESPONDING;
                                                                                    }
                                                                                    case 1002: {
                                                                                        return APP_ISSUE_CATEGORY_CRASH;
                                                                                    }
                                                                                    case 1003: {
                                                                                        return APP_ISSUE_CATEGORY_DISPLAY_OR_RENDERING_ISSUE;
                                                                                    }
                                                                                    case 1004: {
                                                                                        return APP_ISSUE_CATEGORY_STORAGE_PERMISSION_ISSUE;
                                                                                    }
                                                                                    case 1005: {
                                                                                        return APP_ISSUE_CATEGORY_OTHER_ISSUE;
                                                                                    }
                                                                                    case 1006: {
                                                                                        return APP_ISSUE_CATEGORY_FEATURE_REQUEST;
                                                                                    }
                                                                                    // This empty last label sends 2001 out of the outer
                                                                                    // switch to the return below.
                                                                                    case 2001: 
                                                                                }
                                                                                // Reached only by 2001: every other outer case
                                                                                // returns directly, and default always returns from
                                                                                // within.
                                                                                return ANDROID_ISSUE_CATEGORY_PIXEL_BUDS;
                                                                            }
                                                                            // Reached when the id is 3017, the last tablet test
                                                                            // in the chain.
                                                                            return ANDROID_ISSUE_CATEGORY_TABLET_MOBILE_NETWORK;
                                                                        }
                                                                        return ANDROID_ISSUE_CATEGORY_TABLET_ACCESSORIES;
                                                                    }
                                                                    return ANDROID_ISSUE_CATEGORY_TABLET_HW_KEYBOARD;
                                                                }
                                                                return ANDROID_ISSUE_CATEGORY_TABLET_VIDEO;
                                                            }
                                                            return ANDROID_ISSUE_CATEGORY_TABLET_USER_INTERFACE_DISPLAY;
                                                        }
                                                        return ANDROID_ISSUE_CATEGORY_TABLET_THERMAL;
                                                    }
                                                    return ANDROID_ISSUE_CATEGORY_TABLET_STYLUS;
                                                }
                                                return ANDROID_ISSUE_CATEGORY_TABLET_SHARED_LOCKED_SCREEN_EXPERIENCE;
                                            }
                                            return ANDROID_ISSUE_CATEGORY_TABLET_SETTINGS;
                                        }
                                        return ANDROID_ISSUE_CATEGORY_TABLET_SEARCH;
                                    }
                                    return ANDROID_ISSUE_CATEGORY_TABLET_PRIVACY_SWITCH;
                                }
                                return ANDROID_ISSUE_CATEGORY_TABLET_KIDS_MODE;
                            }
                            return ANDROID_ISSUE_CATEGORY_TABLET_GOOGLE_ASSISTANT;
                        }
                        return ANDROID_ISSUE_CATEGORY_TABLET_DOCK_WITHOUT_SPEAKERS;
                    }
                    return ANDROID_ISSUE_CATEGORY_TABLET_DOCK_WITH_SPEAKERS;
                }
                return ANDROID_ISSUE_CATEGORY_TABLET_CAST;
            }
            // Reached when the id is 3001, the first tablet test.
            return ANDROID_ISSUE_CATEGORY_TABLET_ACCOUNTS_PROFILE_MULTI_USER;
        }
        // Reached for 4001, whose != test is the first one to be false.
        return ANDROID_ISSUE_CATEGORY_APP_EXPERIENCE;
    }

    /**
     * Returns the raw id. For example, WIFI gives 2023, which fromId maps back to WIFI.
     */
    @Override
    public final int getNumber() {
        return this.categoryId;
    }

    /**
     * Prints the id, not the constant name, so WIFI.toString() gives "2023". name() still returns
     * the constant name, and valueOf("2023") would throw IllegalArgumentException because valueOf
     * matches names.
     */
    @Override
    public final String toString() {
        return Integer.toString(this.categoryId);
    }
}
