/*
 * Declares an empty class with no fields or methods.
 */
package com.zenmerio.androidX.App;

public class AppOnLine {
}
