package rxhttp.wrapper.param;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Stand-in for rxhttp's multipart parameter (not served by the registries here). */
public interface IPart<P extends Param<P>> {

    P addPart(MultipartBody.Part part);

    default P addPart(RequestBody body) {
        return addPart(MultipartBody.Part.create(body));
    }
}
