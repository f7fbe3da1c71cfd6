package unnamed;

public class BlockStoreHelper {
}
