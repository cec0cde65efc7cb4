/*
 * Empty final class with no members and no behavior.
 */
package com.ixvarex;

public final class Stub {
}
