// Stand-in for RxEasyHttp's GetRequest: params go in the query string.
package com.zhouyou.http.request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String request() throws Exception {
        return readBody(open(queryUrl(), "GET"));
    }
}
