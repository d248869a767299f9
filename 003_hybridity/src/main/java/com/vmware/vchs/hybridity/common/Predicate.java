/*
 * A single-method test that reports whether a given item of type T matches.
 */
package com.vmware.vchs.hybridity.common;

public interface Predicate<T> {
    boolean apply(T item);
}
