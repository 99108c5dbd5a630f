// Stand-in for RxHttp's rxhttp.wrapper.param.Param (the library is not served by the registries here): the request parameter type.
package rxhttp.wrapper.param;

public interface Param<P extends Param<P>> {
}
