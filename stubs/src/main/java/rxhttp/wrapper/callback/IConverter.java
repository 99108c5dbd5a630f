// Stand-in for RxHttp's IConverter (the library is not served by the registries here): the plug-in only hands it around, so it has no members.
package rxhttp.wrapper.callback;

public interface IConverter {
}
