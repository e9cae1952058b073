/*
 * A ThreadLocal that gets each thread's starting value from a supplier, and only when that thread
 * first reads it.
 */
package threading;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T> extends ThreadLocal<T> {

    public final java.util.function.Supplier<T> supplier;

    public SupplierThreadLocal(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    /**
     * ThreadLocal runs this on a thread's first get, and again after that thread calls remove, so
     * the supplier may run once per thread or more.
     */
    @Override
    public T initialValue() {
        return supplier.get();
    }
}
