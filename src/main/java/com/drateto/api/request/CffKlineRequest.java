/*
 * Empty BaseRequest subclass that KLineRequest uses to send cff K-line requests.
 */
package com.drateto.api.request;

final class CffKlineRequest extends BaseRequest {
/** K线请求 */
}
