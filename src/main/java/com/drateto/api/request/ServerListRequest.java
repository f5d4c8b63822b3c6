/*
 * Request type answered by ServerListCallback; it adds only a log tag to BaseRequest.
 */
package com.drateto.api.request;

public class ServerListRequest extends BaseRequest {

  private final String tag = ServerListRequest.class.getSimpleName();

}
