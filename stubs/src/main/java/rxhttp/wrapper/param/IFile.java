package rxhttp.wrapper.param;

import rxhttp.wrapper.entity.UpFile;

/** Stand-in for rxhttp's file-upload parameter (not served by the registries here). */
public interface IFile<P extends Param<P>> {

    P addFile(UpFile file);
}
