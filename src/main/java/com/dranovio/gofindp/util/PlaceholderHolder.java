/*
 * Declares an empty public class with no fields or methods.
 */
package com.dranovio.gofindp.util;

public class PlaceholderHolder {
}
