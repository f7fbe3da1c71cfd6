package j$.time;

/** Stand-in for the desugaring library's OffsetDateTime: a date-time with an offset from UTC. */
public final class OffsetDateTime {
    private final java.time.OffsetDateTime base;

    OffsetDateTime(java.time.OffsetDateTime base) {
        this.base = base;
    }

    public LocalDateTime toLocalDateTime() {
        return new LocalDateTime(base.toLocalDateTime());
    }

    @Override
    public String toString() {
        return base.toString();
    }
}
