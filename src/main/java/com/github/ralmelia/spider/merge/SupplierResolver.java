/*
 * Calls a CallableSupplier, passing runtime exceptions through unchanged and wrapping checked ones
 * in IllegalStateException.
 */
package com.github.ralmelia.spider.merge;

final class SupplierResolver {

    static Object resolve(CallableSupplier supplier) {
        try {
            return supplier.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
