package j$.time;

/** Stand-in for the desugaring library's ZoneOffset: a fixed offset from UTC. */
public final class ZoneOffset extends ZoneId {
    public static final ZoneOffset UTC = new ZoneOffset(java.time.ZoneOffset.UTC);

    final java.time.ZoneOffset base;

    private ZoneOffset(java.time.ZoneOffset base) {
        super(base);
        this.base = base;
    }
}
