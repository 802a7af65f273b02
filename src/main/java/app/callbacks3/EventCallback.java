/*
 * Single-method callback interface: onEvent takes no arguments, returns nothing.
 */
package app.callbacks3;

public interface EventCallback { void onEvent(); }
