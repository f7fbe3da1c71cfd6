package unnamed;

/** What a built card shows at the end of its title row. */
public interface TrailingData {
}
