/*
 * Empty BaseRequest subclass that KLineRequest uses to fetch price-adjust factors.
 */
package com.drateto.api.request;

public final class XrStockRequest extends BaseRequest {}
