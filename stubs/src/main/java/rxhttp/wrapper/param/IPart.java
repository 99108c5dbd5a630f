// Stand-in for RxHttp's rxhttp.wrapper.param.IPart (the library is not served by the registries here): a parameter that takes multipart parts.
package rxhttp.wrapper.param;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IPart<P extends Param<P>> {

    P addPart(MultipartBody.Part part);

    default P addPart(RequestBody body) {
        return addPart(MultipartBody.Part.create(body));
    }
}
