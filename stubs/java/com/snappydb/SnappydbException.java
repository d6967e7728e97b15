/*
 * Stand-in for snappydb's SnappydbException (snappydb's native code cannot run on this host):
 * thrown when a key is missing or a value cannot be read or written.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
