package j$.util;

import j$.time.Instant;
import java.util.Date;

/** Stand-in for the desugaring library's DateRetargetClass: Date's time methods as statics. */
public final class DateRetargetClass {
    private DateRetargetClass() {}

    public static Instant toInstant(Date date) {
        return Instant.ofEpochMilli(date.getTime());
    }
}
