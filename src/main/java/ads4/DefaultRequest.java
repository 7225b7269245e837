/*
 * Request that always sets priority 3 after BaseRequest's constructor has run.
 */
package ads4;

import network.RequestCallback;

public class DefaultRequest extends BaseRequest {
    public DefaultRequest(String location, String method, String adId, String type) {
        // Without a callback, the base class receives null.
        super(location, method, adId, type,null);
        this.priority = 3;
    }

    public DefaultRequest(String location, String method, String adId, String type, RequestCallback callback) {
        super(location, method, adId, type, callback);
        this.priority = 3;
    }
}
