// Plain stand-in for the AMap navigation SDK: a network reply (or none) for one request of the navigation core.
package com.amap.api.col.navi;

final class ResponseMessage {
    final int requestId;
    final byte[] data;

    ResponseMessage(int requestId, byte[] data) {
        this.requestId = requestId;
        this.data = data;
    }
}
