/*
 * Unchecked, message-only exception; callers need not declare or catch it.
 */
package com.drateto.http.message;

public final class PermissionException extends RuntimeException {
    public PermissionException(String message) {
        super(message);
    }
}
