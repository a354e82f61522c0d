/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtalor.hw.adapter.home;

public class OpenServiceAdapter {
}
