/*
 * Takes GetBuilder's url, tag, params and headers but sends them as a HEAD request.
 */
package okhttp.builder;

import okhttp.request.OtherRequest;
import okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers).build();
    }
}
