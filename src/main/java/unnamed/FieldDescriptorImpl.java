/*
 * Maps a stored enum number back to its constant for the enum that kind picks; only kind 1 is
 * handled.
 */
package unnamed;

/**
 * Converts the numbers that a repeated enum field stores to the enum's values. The kind chosen at
 * construction selects the enum: 1 is {@link PendingAttachmentType}.
 */
public final class FieldDescriptorImpl implements iaa {
    private final int kind;

    public FieldDescriptorImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Object stored) {
        // Read before the kind is checked, so a null or non-Number value throws even when the kind
        // is unknown.
        int number = ((Number) stored).intValue();
        switch (kind) {
            case 1:
                // Linear scan in declaration order; the first constant whose a() equals the number
                // wins.
                for (PendingAttachmentType type : PendingAttachmentType.values()) {
                    if (type != PendingAttachmentType.UNRECOGNIZED && type.a() == number) {
                        return type;
                    }
                }
                // Any number that no constant matches ends here, so unknown values never throw.
                return PendingAttachmentType.UNRECOGNIZED;
            default:
                throw new IllegalStateException("Unknown enum kind " + kind);
        }
    }
}
