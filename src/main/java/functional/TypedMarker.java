/*
 * Empty interface with two type parameters that declares no methods.
 */
package functional;

public interface TypedMarker<T1, T2> { }
