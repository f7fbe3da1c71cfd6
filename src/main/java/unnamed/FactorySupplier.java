/*
 * Supplier whose kind, fixed at construction, selects what each get() call builds. It builds a
 * fresh ArrayList for kinds 0 to 6 and 9, a date formatter for 7 and 8, AttachmentList2 for 10 and
 * StringSetBuilder for 11. Any other value, negatives included, falls to a HeartBeatStore.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.function.Supplier;

public final class FactorySupplier implements Supplier {
    private final int kind;

    public FactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: return new ArrayList();
            case 1: return new ArrayList();
            case 2: return new ArrayList();
            case 3: return new ArrayList();
            case 4: return new ArrayList();
            case 5: return new ArrayList();
            case 6: return new ArrayList();
            case 7: {
                ClassLogger logger = TimestampUtil.logger;
                // A new SimpleDateFormat is built on every call, so no two callers share one; that
                // class is not thread-safe.
                return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            }
            case 8: {
                ClassLogger logger = TimestampUtil.logger;
                // Same pattern as kind 7 but as an immutable java.time formatter; Locale.ROOT
                // keeps the output independent of the device locale.
                return new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd-HH-mm-ss").toFormatter(Locale.ROOT);
            }
            case 9: return new ArrayList();
            case 10: {
                int flags = AnswerList.flags;
                return new AttachmentList2();
            }
            case 11: return new StringSetBuilder();
            default: {
                DefaultHolder instance = DefaultHolder.INSTANCE;
                return new HeartBeatStore((short[]) null, (char[]) null);
            }
        }
    }
}
