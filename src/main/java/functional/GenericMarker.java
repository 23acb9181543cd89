/*
 * Empty interface with one type parameter that declares no methods.
 */
package functional;

public interface GenericMarker<T> { }
