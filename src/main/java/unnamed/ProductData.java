package unnamed;

/**
 * A container for data related to the "product id". It contains a single integer field, "productId".
 */
public final class ProductData {
    // The product id field.
    private final Integer productId;

    public ProductData() {
        throw null;
    }

    // Constructor that takes an integer for the product id.
    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Check that obj is an instance of ProductData.
        if (obj instanceof ProductData) {
            ProductData productData = (ProductData) obj;

            // Check that the product ids are equal.
            return productId.equals(productData.productId);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hash code is multiplied by 1000003 (a prime number) and then XORed with
        // the hash code of the product id.
        int hash = 1;
        hash *= 1000003;
        hash ^= productId.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // Prints the product id value with "ProductData{productId=" prepended
        // and "}" appended.
        return "ProductData{productId=" + productId + "}";
    }
}
