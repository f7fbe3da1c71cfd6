package j$.time;

/** Stand-in for the desugaring library's ZoneId: a time-zone id, on java.time.ZoneId. */
public class ZoneId {
    final java.time.ZoneId base;

    ZoneId(java.time.ZoneId base) {
        this.base = base;
    }

    public static ZoneId systemDefault() {
        return new ZoneId(java.time.ZoneId.systemDefault());
    }

    public static ZoneId of(String zoneId) {
        return new ZoneId(java.time.ZoneId.of(zoneId));
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
