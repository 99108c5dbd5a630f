// Stand-in for RxHttp's rxhttp.wrapper.param.IFile (the library is not served by the registries here): a parameter that takes upload files.
package rxhttp.wrapper.param;

import rxhttp.wrapper.entity.UpFile;

public interface IFile<P extends Param<P>> {

    P addFile(UpFile file);
}
