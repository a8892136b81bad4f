/*
 * Declares an empty public class with no fields or methods.
 */
package com.elvilin.sun.plugin;

public class A {
}
