package unnamed;

/** Provides the {@link Item}. */
public interface ItemFactory extends Provider2<Item> {
}
