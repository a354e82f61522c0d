/*
 * Declares MyPrivilegeAdapter as a class with no fields or methods.
 */
package com.ixtalor.hw.adapter.my;

public class MyPrivilegeAdapter
{
}
