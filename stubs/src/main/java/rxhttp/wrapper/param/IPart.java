package rxhttp.wrapper.param;

import okhttp3.MultipartBody;

/** Stand-in for rxhttp's multipart parameter (not served by the registries here). */
public interface IPart<P extends Param<P>> {

    P addPart(MultipartBody.Part part);
}
