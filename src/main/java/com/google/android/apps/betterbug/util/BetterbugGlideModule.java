/*
 * Adds nothing to bjt; all of its behaviour comes from that superclass.
 */
package com.google.android.apps.betterbug.util;

import unnamed.bjt;

public class BetterbugGlideModule extends bjt {}
