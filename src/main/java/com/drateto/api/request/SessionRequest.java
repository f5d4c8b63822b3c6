/*
 * Empty BaseRequest subclass whose replies SessionCallback can handle.
 */
package com.drateto.api.request;

public final class SessionRequest extends BaseRequest {}
