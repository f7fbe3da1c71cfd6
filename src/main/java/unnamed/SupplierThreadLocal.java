package unnamed;

import java.util.function.Supplier;

/** A {@link ThreadLocal} which initializes the values with a {@link Supplier}. */
public final class SupplierThreadLocal<T> extends ThreadLocal<T> {
  public final Supplier<? extends T> supplier;

  public SupplierThreadLocal(Supplier<? extends T> supplier) {
    this.supplier = supplier;
  }

  @Override
  protected T initialValue() {
    // Runs on a thread's first get, and again after remove on that thread.
    return supplier.get();
  }
}
